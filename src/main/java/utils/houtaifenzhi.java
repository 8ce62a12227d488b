/*
 * Holds one shared, mutable URL that starts null.
 */
package utils;

public class houtaifenzhi {
    public static String url;
}
