/*
 * Robolectric tests for the two bill screens reached from the item list. They cover a fully paid
 * item, the order detail screen each confirm button leads to, the timeout notice when the server
 * is unreachable, and an institution notice. Each test drives the app through Host, so every
 * screen is built from the answers at houtai.url before anything is checked.
 */
package com.altelio.sipay.zhangjk;

import static com.altelio.sipay.zhangjk.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.altelio.sipay.zhangjk.view.Zhangmua;
import com.altelio.sipay.zhangjk.view.Zhangmub;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivitya;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivityb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import utils.houtai;

import static org.robolectric.Shadows.shadowOf;

/** WXPayEntryActivitya and b: the bills of an item, and their confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BillScreenTest {

    @Test
    public void paidBillsShowZeroAndAGreyButtonThatDoesNothing() throws Exception {
        // This person's first item has nothing left to pay, so the button reads "已 缴 费" and the
        // due amount 0.00; texts joins view texts with '|', which replace removes.
        WXPayEntryActivitya paid = item(WANGWU, 0, WXPayEntryActivitya.class);
        Button button = paid.findViewById(R.id.querena);
        assertEquals("已 缴 费", button.getText().toString());
        assertEquals("0.00", texts(paid.findViewById(R.id.yingjiaojinea)).replace("|", ""));
        button.performClick();
        // The condition never holds, so this runs to its 1000 ms limit, giving any asynchronous
        // start time to appear before asserting that none happened.
        waitFor(() -> false, 1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmingShowsTheOrderDetails() throws Exception {
        // Position 0 opens WXPayEntryActivitya and position 1 WXPayEntryActivityb, and each
        // confirm leads to its own detail screen, Zhangmua or Zhangmub.
        item(ZHANGSAN, 0, WXPayEntryActivitya.class).findViewById(R.id.querena).performClick();
        Zhangmua demo = next(Zhangmua.class);
        assertEquals("张三|", texts(demo.findViewById(R.id.zmxingmingaa)));
        assertEquals("650.50|", texts(demo.findViewById(R.id.zmyingjiaojine)));
        // Both business numbers of the item appear comma-joined in one field.
        assertEquals("D2025001,D2026001|", texts(demo.findViewById(R.id.liushui)));

        item(ZHANGSAN, 1, WXPayEntryActivityb.class).findViewById(R.id.querenb).performClick();
        Zhangmub cxjm = next(Zhangmub.class);
        assertEquals("朝阳区第一社区|", texts(cxjm.findViewById(R.id.zmbdanwei)));
        assertEquals("380.00|", texts(cxjm.findViewById(R.id.zmbyingjiaojine)));
        assertEquals("C2026001|", texts(cxjm.findViewById(R.id.liushuib)));
        // ShadowLog holds everything logged during the test, so this checks the ID-card number was
        // never logged.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(ZHANGSAN)));
    }

    @Test
    public void confirmingWithNoAnswerShowsATimeout() throws Exception {
        WXPayEntryActivitya demo = item(ZHANGSAN, 0, WXPayEntryActivitya.class);
        WXPayEntryActivityb cxjm = item(ZHANGSAN, 1, WXPayEntryActivityb.class);
        String url = houtai.url;
        houtai.url = "http://127.0.0.1:9/payproxy";
        try {
            demo.findViewById(R.id.querena).performClick();
            cxjm.findViewById(R.id.querenb).performClick();
            waitFor(() -> !notice(demo).isEmpty() && !notice(cxjm).isEmpty());
            assertEquals("网络连接超时|", notice(demo));
            assertEquals("网络连接超时|", notice(cxjm));
        } finally {
            // houtai.url is static and shared by all tests, so it is restored even when an
            // assertion fails.
            houtai.url = url;
        }
    }

    @Test
    public void institution130740ShowsItsNotice() throws Exception {
        WXPayEntryActivitya bills = item(LISI, 0, WXPayEntryActivitya.class);
        // getString reads the notice from resources, so the check follows strings.xml; the other
        // person's bill screen yields no text in tishia.
        assertEquals(bills.getString(R.string.ts130740) + "|", texts(bills.findViewById(R.id.tishia)));
        assertEquals("", texts(item(ZHANGSAN, 0, WXPayEntryActivitya.class).findViewById(R.id.tishia)));
    }
}
