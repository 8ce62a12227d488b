/*
 * Stand-in for the TSnackbar library (not served by any registry here): a small working
 * replacement with only the members the app calls. It shows the message as a bar at the top of
 * the given view group, with an action button, and removes it after the duration or on dismiss.
 */
package com.trycatch.mysnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private final int duration;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        message = new TextView(parent.getContext());
        message.setId(R.id.snackbar_text);
        message.setText(text);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    /**
     * appearDirection is ignored: this stub always puts the bar at the top, unlike TSnackbar,
     * which uses it to slide the bar in from the top or the bottom.
     */
    public static TSnackbar make(ViewGroup parent, String text, int duration, int appearDirection) {
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setTextColor(int color) {
        message.setTextColor(color);
        return this;
    }

    public TSnackbar setMessageTextSize(int size) {
        message.setTextSize(size);
        return this;
    }

    public TSnackbar setMinHeight(int height, int messageHeight) {
        float density = parent.getResources().getDisplayMetrics().density;
        view.setMinimumHeight((int) (height * density));
        message.setMinHeight((int) (messageHeight * density));
        return this;
    }

    public View getView() {
        return view;
    }

    public TSnackbar setAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Duration is taken as plain milliseconds, unlike TSnackbar, whose manager maps its length
        // constants to times.
        view.postDelayed(hide, duration);
    }

    public void dismiss() {
        view.removeCallbacks(hide);
        parent.removeView(view);
    }
}
