/*
 * Gson maps the payment answer into these fields by name. WeChat payments use the nested callApp
 * fields, and the web channel uses payUrl; a missing key leaves its field null.
 */
package utils;

/**
 * Answer of getwx: callApp holds WeChat's signing fields; payUrl the web cashier's page.
 */
public class Bean6jieshou {

    private CallAppBean callApp;
    /**
     * ZhangmuTest shows the cashier URL begins with the houtai.ppurl property and "/cashier/".
     */
    private String payUrl;

    /**
     * The nested class is static, so Gson can create it without an enclosing Bean6jieshou
     * instance.
     */
    public static class CallAppBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }

    public CallAppBean getCallApp() {
        return callApp;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
