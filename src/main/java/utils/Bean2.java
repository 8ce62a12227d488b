/*
 * Holds one payment channel from the list returned by Retorfit.getzhifufangshi, with a getter and
 * a setter per field and no other logic. It carries the same fields as BeanNewpay.ChannelsBean,
 * except that payer is typed String here.
 */
package utils;

public class Bean2 {

    private String channelCode;
    private String channelName;
    /**
     * Typed Object so it can hold a value of any shape; readers must convert it themselves, for
     * instance with toString.
     */
    private Object channelTags;
    private Object channelLabel;
    private String showNo;
    private String payer;
    private String iconUrl;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Object getChannelTags() {
        return channelTags;
    }

    public void setChannelTags(Object channelTags) {
        this.channelTags = channelTags;
    }

    public Object getChannelLabel() {
        return channelLabel;
    }

    public void setChannelLabel(Object channelLabel) {
        this.channelLabel = channelLabel;
    }

    public String getShowNo() {
        return showNo;
    }

    public void setShowNo(String showNo) {
        this.showNo = showNo;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
