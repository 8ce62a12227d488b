/*
 * Static settings shared across the app: server URLs that system properties can override, fixed
 * identifiers, and location fields.
 */
package utils;

public class houtai {
    public static String url = System.getProperty("houtai.url", "http://203.0.113.10:9090/payproxy");
    public static String ppurl = System.getProperty("houtai.ppurl", "http://203.0.113.10:9090/pay");
    public static String groupids = "zhangjk";
    /**
     * These four fields start null and keep that value until some code assigns them.
     */
    public static String jingdu;
    public static String weidu;
    public static String Add;
    public static String city;
    public static String bundleName = "sipay-zhangjk-chic";
    public static String osType = "android";
    public static String deviceType = "phone";
    public static String Update = "https://update.host.example/cloudserver";
}
