/*
 * Checks the channel rows that LxAdapter builds from Gson-parsed channels: the note view and three
 * tag views in each row, and their reset when a row view is reused.
 */
package com.altelio.sipay.zhangjk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.BeanNewpay;
import utils.LxAdapter;

@RunWith(RobolectricTestRunner.class)
public class LxAdapterTest {

    /** The note and the three tag views of the row, as "text" when shown, "-" gone, "." invisible. */
    private static String row(LxAdapter adapter, int position, View reused) {
        // Passing a row built for another position as reused checks that getView resets every view
        // and keeps no old state.
        View row = adapter.getView(position, reused, null);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.lxdaijiao, R.id.lxa, R.id.lxb, R.id.lxc}) {
            TextView view = row.findViewById(id);
            // Each view gives one mark, its text when visible, "-" when gone or "." when
            // invisible, each followed by '|'.
            shown.append(view.getVisibility() == View.GONE ? "-" : view.getVisibility() == View.INVISIBLE ? "." : view.getText()).append('|');
        }
        return shown.toString();
    }

    @Test
    public void tagsAreSplitOnHashAndPayer01IsNotedAsNoProxyPayment() {
        // Five channels: tags "a" with payer "01", then "a#b", "a#b#c", an empty tag string, and
        // one with no fields at all.
        List<BeanNewpay.ChannelsBean> channels = new Gson().fromJson("[{\"channelTags\":\"a\",\"payer\":\"01\"},"
                + "{\"channelTags\":\"a#b\"},{\"channelTags\":\"a#b#c\"},{\"channelTags\":\"\"},{}]",
                new TypeToken<List<BeanNewpay.ChannelsBean>>() { }.getType());
        LxAdapter adapter = new LxAdapter(channels, RuntimeEnvironment.getApplication());
        // Payer "01" shows the note; the single tag "a" fills the first tag view and the other two
        // are gone.
        assertEquals("(不支持代缴)|a|-|-|", row(adapter, 0, null));
        assertEquals("-|a|b|-|", row(adapter, 1, null));
        assertEquals("-|a|b|c|", row(adapter, 2, null));
        // An empty tag string makes all tag views gone, while an absent channelTags leaves them
        // invisible, as row 4 shows.
        assertEquals("-|-|-|-|", row(adapter, 3, null));
        assertEquals("-|.|.|.|", row(adapter, 4, null));
        // A row first built for "a#b" and reused at position 0 must hide its second tag and show
        // the note again.
        assertEquals("(不支持代缴)|a|-|-|", row(adapter, 0, adapter.getView(1, null, null)));
    }
}
