/*
 * Plain holder for eight String values: a bizNo, a payMethod and six terminal fields. Each field
 * has one getter and one setter that read or write it directly with no checks, so every value
 * starts null and stays as last set.
 */
package utils;

public class Bean4 {

    private String bizNo;
    private String payMethod;
    private String terminalCode;
    private String terminalIp;
    private String terminalPos;
    /**
     * terminalPosx and terminalPoxy are separate fields with their own accessors; their names
     * differ by one letter, so take care which one is set.
     */
    private String terminalPosx;
    private String terminalPoxy;
    private String terminalType;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public String getTerminalPos() {
        return terminalPos;
    }

    public void setTerminalPos(String terminalPos) {
        this.terminalPos = terminalPos;
    }

    public String getTerminalPosx() {
        return terminalPosx;
    }

    public void setTerminalPosx(String terminalPosx) {
        this.terminalPosx = terminalPosx;
    }

    public String getTerminalPoxy() {
        return terminalPoxy;
    }

    public void setTerminalPoxy(String terminalPoxy) {
        this.terminalPoxy = terminalPoxy;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
