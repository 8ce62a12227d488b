/*
 * Shares one lazily created instance whose tishi method builds, styles and shows a TSnackbar with
 * a button that dismisses it.
 */
package utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altelio.sipay.R;
import com.trycatch.mysnackbar.TSnackbar;

public class SnackBar {
    static SnackBar snackBar;
    static ViewGroup viewGroup;

    public static SnackBar getintence() {
        if (snackBar == null) {
            snackBar = new SnackBar();
        }
        return snackBar;
    }

    public void tishi(View view, String neirong) {
        // The passed view must be or contain the android.R.id.content view, or findViewById
        // returns null; the bar attaches to that view's root.
        viewGroup = (ViewGroup) (view.findViewById(android.R.id.content)).getRootView();
        final TSnackbar s = TSnackbar.make(viewGroup, neirong, 5000, 0).setBackgroundColor(Color.parseColor("#44ade8"))
                .setTextColor(Color.parseColor("#ffffffff"))
                .setMessageTextSize(16)
                .setMinHeight(45, 35);
        TextView snacktext = s.getView().findViewById(R.id.snackbar_text);
        // Lets a long message wrap onto up to ten lines instead of being cut off.
        snacktext.setMaxLines(10);
        s.setAction("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s.dismiss();
            }
        }).show();
    }
}
