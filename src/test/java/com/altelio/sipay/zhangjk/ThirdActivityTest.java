/*
 * Tests the item list screen. Tapping an item opens the bill screen of its business with its
 * records and total, and the trade state is taken from the first record. The bill button shows the
 * history grouped by year, and notices are checked for an empty record list, a server message,
 * another error status and an unreachable server.
 */
package com.altelio.sipay.zhangjk;

import static com.altelio.sipay.zhangjk.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.altelio.sipay.zhangjk.view.BillActivity;
import com.altelio.sipay.zhangjk.view.ThirdActivity;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivitya;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivityb;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import utils.houtai;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {

    @Test
    public void anItemOpensTheBillsOfItsBusiness() throws Exception {
        WXPayEntryActivitya demo = item(ZHANGSAN, 0, WXPayEntryActivitya.class);
        String bills = texts(demo.findViewById(R.id.lvWXa));
        // texts joins the row views, so each business number is followed by the person's name.
        assertTrue(bills, bills.contains("D2025001|张三|") && bills.contains("D2026001|张三|"));
        assertEquals("650.50", texts(demo.findViewById(R.id.yingjiaojinea)).replace("|", ""));

        WXPayEntryActivityb cxjm = item(ZHANGSAN, 1, WXPayEntryActivityb.class);
        assertTrue(texts(cxjm.findViewById(R.id.lvWXb)).contains("C2026001|张三|"));
        assertEquals("380.00", texts(cxjm.findViewById(R.id.yingjiaojineb)).replace("|", ""));
    }

    @Test
    public void theTradeStateIsTheFirstRecordsOr04() throws Exception {
        item(ZHANGSAN, 0, WXPayEntryActivitya.class);
        // After the first item opens, the state is "01"; for another person's second item the test
        // expects "04".
        assertEquals("01", ThirdActivity.getjiaofeizhuangtai());
        tap(items(WANGWU).findViewById(R.id.lv), 1);
        assertEquals("04", ThirdActivity.getjiaofeizhuangtai());
    }

    @Test
    public void theBillButtonListsPastPaymentsUnderOneHeaderAYear() throws Exception {
        items(ZHANGSAN).findViewById(R.id.webclose).performClick();
        BillActivity bills = next(BillActivity.class);
        // The list fills asynchronously, so the wait targets text from its last row.
        waitFor(() -> texts(bills.findViewById(R.id.lvbill)).contains("2024.11.20"));
        // A year header comes before each year's rows: two 2025 payments, then one 2024 payment,
        // each with its date, time, item, name and amount.
        assertEquals("2025|2025.12.15|08:10|城乡居民养老保险|张三|300.00|"
                + "2025.11.05|14:30|城乡居民医疗保险|张三|350.00|"
                + "2024|2024.11.20|09:30|城乡居民养老保险|张三|280.00|", texts(bills.findViewById(R.id.lvbill)));
        ListView list = bills.findViewById(R.id.lvbill);
        // Child 1 is a 2025 row without a header; reused for position 2, the first 2024 row, it
        // must show the header again.
        View reused = list.getAdapter().getView(2, list.getChildAt(1), list);
        assertEquals("2024|2024.11.20|", texts(reused).substring(0, 16));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(ZHANGSAN)));
    }

    @Test
    public void anEmptyRecordListIsNoRecord() throws Exception {
        // Port 0 lets the system choose a free port, and the handler answers "[]" with status 200
        // on every path.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] answer = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        empty.start();
        // The items are loaded from the usual address before switching, so only the record request
        // reaches the empty server.
        ThirdActivity third = items(ZHANGSAN);
        String url = houtai.url;
        houtai.url = "http://127.0.0.1:" + empty.getAddress().getPort() + "/payproxy";
        try {
            tap(third.findViewById(R.id.lv), 0);
            waitFor(() -> !notice(third).isEmpty());
            // An empty record list is reported with the same notice as a server error.
            assertEquals("服务器异常|", notice(third));
            // Even with atradeState set to "01", after an empty record list getjiaofeizhuangtai
            // returns "04".
            ThirdActivity.atradeState = "01";
            assertEquals("04", ThirdActivity.getjiaofeizhuangtai());
        } finally {
            houtai.url = url;
            empty.stop(0);
        }
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        // For an unknown ID-card number the server's own message is shown.
        ThirdActivity unknown = items("110101190001010000");
        tap(unknown.findViewById(R.id.lv), 0);
        waitFor(() -> !notice(unknown).isEmpty());
        assertEquals("无此人员信息|", notice(unknown));

        ThirdActivity noRecords = items(WANGWU);
        tap(noRecords.findViewById(R.id.lv), 1);
        waitFor(() -> !notice(noRecords).isEmpty());
        assertEquals("服务器异常|", notice(noRecords));

        String url = houtai.url;
        houtai.url = "http://127.0.0.1:9/payproxy";
        try {
            tap(noRecords.findViewById(R.id.lv), 0);
            // The earlier notice is still on screen, so the wait looks for the new text; both then
            // read in order.
            waitFor(() -> notice(noRecords).contains("网络连接超时"));
            assertEquals("服务器异常|网络连接超时|", notice(noRecords));
        } finally {
            houtai.url = url;
        }
    }
}
