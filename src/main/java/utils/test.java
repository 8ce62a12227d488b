/*
 * Shows each lowercase x in a TextView as an uppercase X by matching the two arrays by index,
 * while the underlying text stays unchanged.
 */
package utils;

import android.text.method.ReplacementTransformationMethod;

public class test extends ReplacementTransformationMethod {
    @Override
    protected char[] getOriginal() {
        char[] aa = {'x'};
        return aa;
    }

    @Override
    protected char[] getReplacement() {
        char[] cc = {'X'};
        return cc;
    }
}
