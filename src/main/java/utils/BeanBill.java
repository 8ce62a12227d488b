/*
 * Gson fills one bill-history row from JSON keys that match the field names.
 */
package utils;

/**
 * One past payment of getzhangdan; timeEnd is yyyyMMddHHmmss.
 */
public class BeanBill {

    private String ywName;
    private String iconUrl;
    /**
     * In the yyyyMMddHHmmss format, a value such as 20241120093000 appears in the bill list as
     * 2024.11.20 and 09:30.
     */
    private String timeEnd;
    private String tradeUserRealName;
    private String totalAmountPaid;

    public String getYwName() {
        return ywName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getTradeUserRealName() {
        return tradeUserRealName;
    }

    public String getTotalAmountPaid() {
        return totalAmountPaid;
    }
}
