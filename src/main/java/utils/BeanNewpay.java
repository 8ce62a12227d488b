/*
 * Response of Retorfit.getxuanze: one trade's summary plus the payment channels the user may
 * choose from. The top-level fields are all Strings, and channels holds ChannelsBean entries that
 * LxAdapter shows one per row. Every accessor reads or writes its field directly, so channels is
 * null, not empty, if it was never set.
 */
package utils;

import java.util.List;

public class BeanNewpay {

    private String subject;
    private String preTradeNo;
    private String bizNo;
    private String tradeState;
    private String timeStart;
    /**
     * Kept as text, so callers must parse it before doing arithmetic with it.
     */
    private String billAmount;
    private List<ChannelsBean> channels;

    /**
     * One selectable channel; it is a static nested class, so it can be created without a
     * BeanNewpay instance.
     */
    public static class ChannelsBean {

        private String channelCode;
        private String channelName;
        /**
         * LxAdapter calls toString on this value and splits it on '#', so "a#b" gives two tags,
         * and null shows none.
         */
        private Object channelTags;
        private Object channelLabel;
        private String showNo;
        /**
         * Typed Object: LxAdapter tests "01".equals(payer), which is true only for the String "01"
         * and not for a number such as 1.
         */
        private Object payer;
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

        public Object getPayer() {
            return payer;
        }

        public void setPayer(Object payer) {
            this.payer = payer;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }



    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPreTradeNo() {
        return preTradeNo;
    }

    public void setPreTradeNo(String preTradeNo) {
        this.preTradeNo = preTradeNo;
    }

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Returns the list the field holds, so an adapter built on it sees later changes made to it.
     */
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }
}
