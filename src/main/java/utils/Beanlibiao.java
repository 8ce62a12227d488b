package utils;

/**
 * One payment item of getliebiao: its name and the business code that picks its screens.
 */
public class Beanlibiao {

    private String ywname;
    private String ywcode;

    public String getYwname() {
        return ywname;
    }

    public String getYwcode() {
        return ywcode;
    }
}
