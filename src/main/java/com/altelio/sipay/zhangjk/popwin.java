package com.altelio.sipay.zhangjk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The payment channel popup: a title, the channel list and an OK button that goes to the
 * listener.
 */
public class popwin extends PopupWindow {
    private View view;

    public popwin(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popwin, null);
        view.findViewById(R.id.ok).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public View popview() {
        return view;
    }
}
