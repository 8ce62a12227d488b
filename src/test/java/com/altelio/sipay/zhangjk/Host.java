/*
 * Test helpers that walk the app as a user would: start MainActivity, enter an ID-card number, tap
 * a list row, confirm bills and place an order. Each step waits for the next screen the app starts
 * and builds it with Robolectric from the intent that screen was sent. Notices are read from
 * snackbar views in the window, and view text goes through Phone.texts. The three constants are
 * the ID-card numbers that select each test's server answers.
 */
package com.altelio.sipay.zhangjk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altelio.sipay.zhangjk.view.MainActivity;
import com.altelio.sipay.zhangjk.view.ThirdActivity;
import com.altelio.sipay.zhangjk.view.Zhangmua;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivitya;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Phone;

/** The phone's host defaults and the steps a person takes, on the stand-in server. */
public final class Host {
    public static final String ZHANGSAN = "11010519800101001X";
    public static final String LISI = "130700199001012345";
    public static final String WANGWU = "440106198505056789";

    /**
     * A 10000 ms default, long enough for conditions that wait on network answers.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Phone.waitFor(condition, 10000);
    }

    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        Phone.waitFor(condition, millis);
    }

    public static String texts(View view) {
        return Phone.texts(view);
    }

    /** Waits for the screen the app starts next, checks it is the expected one and opens it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each open consumes one started
        // screen; an earlier start that was never checked is returned here first.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", started[0]);
        // Class names are compared, so a different screen fails the test instead of being opened.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // setup runs create, start and resume, and the captured intent gives the screen the extras
        // its caller set.
        return Robolectric.buildActivity(screen, started[0]).setup();
    }

    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        return open(screen).get();
    }

    public static MainActivity start() throws Exception {
        Phone.on();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static ThirdActivity items(String idcard) throws Exception {
        MainActivity main = start();
        ((EditText) main.findViewById(R.id.shenfenzheng)).setText(idcard);
        // Runs MainActivity's item request; next then waits for ThirdActivity to be started.
        main.findViewById(R.id.queren).performClick();
        return next(ThirdActivity.class);
    }

    /** The bill screen of the item at position: WXPayEntryActivitya (DEMO) or b (CXJM). */
    public static <T extends Activity> T item(String idcard, int position, Class<T> screen) throws Exception {
        ThirdActivity third = items(idcard);
        // The tap waits until the row exists, since the list fills only after the record answer
        // arrives.
        tap(third.findViewById(R.id.lv), position);
        return next(screen);
    }

    /** Confirms the two DEMO bills and places the order: Zhangmua with its channel popup shown. */
    public static ActivityController<Zhangmua> order(String idcard) throws Exception {
        // Position 0 is the item whose bill screen is WXPayEntryActivitya; its confirm button
        // opens Zhangmua.
        item(idcard, 0, WXPayEntryActivitya.class).findViewById(R.id.querena).performClick();
        ActivityController<Zhangmua> zhangmua = open(Zhangmua.class);
        // zmqueren places the order, and the popup appears only after that, so the helper waits
        // until it is showing.
        zhangmua.get().findViewById(R.id.zmqueren).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        return zhangmua;
    }

    public static PopupWindow popup() {
        // The last PopupWindow shown anywhere in the app, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void tap(ListView list, int position) throws InterruptedException {
        // Rows exist only once the list is filled and laid out; a position at or past the row
        // count makes this wait time out.
        waitFor(() -> list.getChildCount() > position);
        // The position is passed as the row id as well.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The notices that SnackBar shows on the screen, joined by '|'. */
    public static String notice(Activity screen) {
        StringBuilder text = new StringBuilder();
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        // Only the direct children of the decor view are searched; each notice text is followed by
        // '|', so two notices read "a|b|".
        for (int i = 0; i < root.getChildCount(); i++) {
            View shown = root.getChildAt(i).findViewById(R.id.snackbar_text);
            if (shown != null) {
                text.append(((TextView) shown).getText()).append('|');
            }
        }
        return text.toString();
    }
}
