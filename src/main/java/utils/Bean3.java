/*
 * Result of Retorfit.getzhifuxiadan, the POST to "pay": the order's identifiers and signing
 * values, kept in private fields behind one getter and one setter each. Nothing here checks or
 * derives a value, so each field holds exactly what was last set.
 */
package utils;

public class Bean3 {

    /**
     * Every String field is null until set; only expires_in has a non-null default.
     */
    private String clientId;
    private String appcode;
    private String ywcode;
    private String institution;
    private String sign;
    private String nonceStr;
    private String bizNo;
    private String preTradeNo;
    /**
     * A primitive int, so it reads 0 rather than null when it was never set.
     */
    private int expires_in;
    private String ppurl;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getYwcode() {
        return ywcode;
    }

    public void setYwcode(String ywcode) {
        this.ywcode = ywcode;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getPreTradeNo() {
        return preTradeNo;
    }

    public void setPreTradeNo(String preTradeNo) {
        this.preTradeNo = preTradeNo;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getPpurl() {
        return ppurl;
    }

    public void setPpurl(String ppurl) {
        this.ppurl = ppurl;
    }
}
