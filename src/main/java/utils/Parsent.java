/*
 * Holds the Retorfit service passed in, in a public field.
 */
package utils;

public class Parsent {
    public Retorfit retorfit;

    public Parsent(Retorfit retorfit) {
        this.retorfit = retorfit;
    }
}
