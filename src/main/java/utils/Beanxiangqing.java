/*
 * Gson fills the order details from JSON keys that match the field names. Only getters are
 * offered, and any key absent from the answer leaves its field null.
 */
package utils;

/**
 * Order details of getxiangqing for the chosen business numbers.
 */
public class Beanxiangqing {

    private String tradeUserRealName;
    private String tradeUserIdcard;
    private String batchNo;
    private String institutionName;
    private String institution;
    private String productType;
    private String bizNo;
    /**
     * Kept as text, e.g. "650.50" for two bills together, so it is shown as received.
     */
    private String totalAmount;
    private String attach;

    public String getTradeUserRealName() {
        return tradeUserRealName;
    }

    public String getTradeUserIdcard() {
        return tradeUserIdcard;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitution() {
        return institution;
    }

    public String getProductType() {
        return productType;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getAttach() {
        return attach;
    }
}
