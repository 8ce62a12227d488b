/*
 * Stand-in for the phone: Robolectric plays it, with a phone's host defaults (background data on)
 * and the app's servers pointed at the stand-in Server on 127.0.0.1. Run as the README's start
 * command, it launches MainActivity and prints what the screen shows; given -Didcard=N it types
 * the number, confirms and prints the screen that follows. The tests use its helpers too.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altelio.sipay.zhangjk.R;
import com.altelio.sipay.zhangjk.view.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Phone {

    /** Starts the stand-in once for the JVM, before utils.houtai reads its setting. */
    public static void on() throws Exception {
        if (System.getProperty("houtai.url") == null) {
            Server server = new Server(0);
            System.setProperty("houtai.url", server.url());
            System.setProperty("houtai.ppurl", server.ppurl());
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Every text shown under the view, joined by '|'; empty ones left out. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void show(Activity screen) throws InterruptedException {
        waitFor(() -> false, 500);
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(texts(screen.getWindow().getDecorView()).replace('|', '\n'));
    }

    @Test
    public void run() throws Exception {
        on();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        String idcard = System.getProperty("idcard");
        if (idcard != null) {
            ((EditText) main.findViewById(R.id.shenfenzheng)).setText(idcard);
            main.findViewById(R.id.queren).performClick();
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || main.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null, 10000);
            show(started[0] == null ? main : Robolectric.buildActivity(
                    Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get());
        }
    }
}
