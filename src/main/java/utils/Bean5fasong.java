/*
 * Carries a channelCode and a preTradeNo through plain getters and setters; both are null until
 * set.
 */
package utils;

public class Bean5fasong {

    private String channelCode;
    private String preTradeNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPreTradeNo() {
        return preTradeNo;
    }

    public void setPreTradeNo(String preTradeNo) {
        this.preTradeNo = preTradeNo;
    }
}
