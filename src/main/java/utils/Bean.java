/*
 * Gson fills the private fields by matching JSON keys to field names. The getters are the only
 * access, and any key missing from the answer leaves its field null.
 */
package utils;

/**
 * One payment record of getjiaofeixx: the person, the year, the institution, the amount and its
 * trade state ("03" paid).
 */
public class Bean {

    private String name;
    private String idcard;
    private String batchNo;
    private String institution;
    private String institutionName;
    /**
     * Kept as text such as "650.50", so any sum has to parse it first.
     */
    private String totalAmount;
    private String bizNo;
    private String unitName;
    /**
     * Compared as a string code, not as a number.
     */
    private String tradeState;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getInstitution() {
        return institution;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTradeState() {
        return tradeState;
    }
}
