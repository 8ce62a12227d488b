package utils;

/**
 * Alipay answer of getzfb: callApp is the order string handed to PayTask.
 */
public class BeanZfb {

    private String callApp;

    public String getCallApp() {
        return callApp;
    }
}
