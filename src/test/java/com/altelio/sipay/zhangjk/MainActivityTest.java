/*
 * Robolectric tests of the start screen. A lower-case ID-card number loads both items and is
 * stored upper-cased under both keys, while an empty field only shows a notice. The field also
 * displays the check letter in upper case.
 */
package com.altelio.sipay.zhangjk;

import static com.altelio.sipay.zhangjk.Host.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.altelio.sipay.zhangjk.view.MainActivity;
import com.altelio.sipay.zhangjk.view.ThirdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.Shareprefrence;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void anIdCardNumberLoadsBothItems() throws Exception {
        // Lower-casing the letter X shows that queren upper-cases the number before saving it.
        ThirdActivity third = items(ZHANGSAN.toLowerCase());
        waitFor(() -> texts(third.findViewById(R.id.lv)).contains("城乡居民医疗保险"));
        assertEquals("城乡居民养老保险|城乡居民医疗保险|", texts(third.findViewById(R.id.lv)));
        assertEquals(ZHANGSAN, Shareprefrence.getintence(third).getString("idcard"));
        assertEquals(ZHANGSAN, Shareprefrence.getintence(third).getString("useridcard"));
    }

    @Test
    public void anEmptyFieldShowsANoticeAndSendsNothing() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.queren).performClick();
        assertEquals("请输入身份证号|", notice(main));
        // getString returns "" for a missing key, so this shows nothing was stored.
        assertEquals("", Shareprefrence.getintence(main).getString("idcard"));
    }

    @Test
    public void theFieldShowsXInUpperCase() throws Exception {
        EditText field = start().findViewById(R.id.shenfenzheng);
        field.setText("11010519800101001x");
        // Only the displayed text changes; the field's own text keeps the lower-case x.
        assertEquals("11010519800101001X", field.getTransformationMethod().getTransformation(field.getText(), field).toString());
    }
}
