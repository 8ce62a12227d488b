/*
 * Tests the order screen Zhangmua and its channel popup, starting from an order placed through
 * Host.order. They cover the popup's title and rows, the tick that follows the tapped channel, and
 * OK doing nothing before an order exists. Three payment paths are checked: WeChat through
 * WXPayEntryActivity and its answer codes, Alipay through PayTask's status, and the web cashier
 * through ForthWebActivity. The success button must close the payment screens but keep the item
 * list.
 */
package com.altelio.sipay.zhangjk;

import static com.altelio.sipay.zhangjk.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.altelio.sipay.zhangjk.view.ForthWebActivity;
import com.altelio.sipay.zhangjk.view.SuccessActivity;
import com.altelio.sipay.zhangjk.view.ThirdActivity;
import com.altelio.sipay.zhangjk.view.Zhangmua;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivity;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivitya;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.alipay.sdk.app.PayTask;

/** Zhangmua: the order, the channel popup and the three ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class ZhangmuTest {

    private static ListView channels() {
        // The channel list is inside the popup's content view, not the activity's layout.
        return popup().getContentView().findViewById(R.id.lxlv);
    }

    private static void pay(int channel) throws InterruptedException {
        // A row is picked before OK so the payment uses it: 0 is WeChat, 1 Alipay and 2 the web
        // cashier, in the order the rows appear.
        tap(channels(), channel);
        popup().getContentView().findViewById(R.id.ok).performClick();
    }

    private static PayResp answer(int errCode) {
        // Only errCode is set, which is enough for onResp: below, 0 means paid, -1 an error and -2
        // cancelled.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void theOrderShowsTheTradesChannelsAndATapMovesTheTick() throws Exception {
        order(ZHANGSAN);
        assertEquals("城乡居民养老保险|", texts(popup().getContentView().findViewById(R.id.dabiaoti)));
        // Each channel name is followed by its tags, and the web cashier row also shows the note
        // LxAdapter adds for payer "01".
        assertEquals("微信支付|推荐|支付宝|快捷|安全|网上收银台|(不支持代缴)|银行卡|信用卡|云闪付|",
                texts(channels()));
        tap(channels(), 2);
        waitFor(() -> channels().getChildAt(2).findViewById(R.id.lxduihao).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, channels().getChildAt(0).findViewById(R.id.lxduihao).getVisibility());
        assertEquals(View.VISIBLE, channels().getChildAt(2).findViewById(R.id.lxduihao).getVisibility());
        // Tapping row 2 sets the static channelCode to that channel's code, "301".
        assertEquals("301", Zhangmua.channelCode);
    }

    @Test
    public void okBeforeAnOrderExistsPaysNothing() throws Exception {
        item(ZHANGSAN, 0, WXPayEntryActivitya.class).findViewById(R.id.querena).performClick();
        Zhangmua zhangmua = next(Zhangmua.class);
        // The popup is a private field, so reflection reaches its OK button before zmqueren has
        // placed an order.
        Field popwin = Zhangmua.class.getDeclaredField("popwin_2");
        popwin.setAccessible(true);
        ((popwin) popwin.get(zhangmua)).popview().findViewById(R.id.ok).performClick();
        waitFor(() -> false, 1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", notice(zhangmua));
    }

    @Test
    public void weChatGetsTheSigningFieldsAndItsAnswerIsFollowed() throws Exception {
        ActivityController<Zhangmua> zhangmua = order(ZHANGSAN);
        pay(0);
        WXPayEntryActivity weChat = next(WXPayEntryActivity.class);
        Intent intent = weChat.getIntent();
        for (String key : new String[] {"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) {
            // Each of the six WeChat signing fields must arrive as a non-empty extra.
            assertFalse(key, intent.getStringExtra(key).isEmpty());
        }

        // Code -2 closes the WeChat screen and starts nothing else.
        weChat.onResp(answer(-2));
        assertTrue(weChat.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        weChat.onResp(answer(-1));
        // Pausing and resuming twice checks that the error notice from -1 appears once, not once
        // per resume.
        zhangmua.pause().resume();
        zhangmua.pause().resume();
        assertEquals("微信服务器错误|", notice(zhangmua.get()));
    }

    @Test
    public void weChatSuccessOpensTheSuccessScreenWhoseButtonClosesThePayment() throws Exception {
        Zhangmua zhangmua = order(ZHANGSAN).get();
        pay(0);
        next(WXPayEntryActivity.class).onResp(answer(0));
        SuccessActivity success = next(SuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("缴费成功"));
        success.findViewById(R.id.fanhui).performClick();
        // The success button closes Zhangmua and the bill screen, but ThirdActivity stays open.
        assertTrue(zhangmua.isFinishing() && WXPayEntryActivitya.wxPayEntryActivity.isFinishing() && success.isFinishing());
        assertFalse(ThirdActivity.thirdActivity.isFinishing());
    }

    @Test
    public void alipayFailsUnpaidAndSucceedsPaid() throws Exception {
        Zhangmua zhangmua = order(ZHANGSAN).get();
        pay(1);
        waitFor(() -> !notice(zhangmua).isEmpty());
        assertEquals("支付失败|", notice(zhangmua));

        Field status = PayTask.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        // PayTask's static resultStatus is set to "9000", the paid status that PayResult reads,
        // and set back to "6001" so later tests see a failed payment.
        status.set(null, "9000");
        try {
            // The popup is still showing after the failed attempt, so OK can be pressed again.
            popup().getContentView().findViewById(R.id.ok).performClick();
            next(SuccessActivity.class);
            assertTrue(zhangmua.isFinishing());
        } finally {
            status.set(null, "6001");
        }
    }

    @Test
    public void aWebChannelOpensTheCashierPage() throws Exception {
        order(ZHANGSAN);
        pay(2);
        ForthWebActivity web = next(ForthWebActivity.class);
        String url = web.getIntent().getStringExtra("URL");
        // The URL must start with the houtai.ppurl system property plus "/cashier/", and the
        // WebView must load exactly that URL.
        assertTrue(url, url.startsWith(System.getProperty("houtai.ppurl") + "/cashier/"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
