/*
 * A custom title bar that inflates a layout holding a title, a back button and a close button, and
 * adds it as its only child. Both constructors run init, which wires each button to forward its
 * taps to the listener registered through onback or onclose. Each listener must be registered
 * before its button is tapped. The close button stays as the layout defines it until settitleClose
 * sets its text and color and makes it visible.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altelio.sipay.R;

/**
 * 页面Title
 */
public class Title extends RelativeLayout {

    private TextView mTitleName;
    private TextView mBackBtn;
    private TextView mCloseBtn;
    private View view;
    private TextView namet;
    private TextView shenfenzhengt;
    onchenck backListener;
    onclose closeListener;

    public Title(Context context) {
        super(context);
        init(context);
    }


    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(final Context context) {
        // The layout is inflated with a null parent, so the layout root's own layout params are
        // dropped, and addView below gives it default ones.
        view = LayoutInflater.from(context).inflate(R.layout.title_bar_normal, null);


        mTitleName = view.findViewById(R.id.title_name);
        mCloseBtn = view.findViewById(R.id.webclose);
        shenfenzhengt = view.findViewById(R.id.shenfenzhengt);
        mBackBtn = view.findViewById(R.id.back_btn);


        addView(view);
        onclic();
    }

    /**
     * 设置标题
     *
     * @param name
     */
    public void settitleName(String name) {
        mTitleName.setText(name);
    }

    public void settitleClose(String zi, String color) {
        mCloseBtn.setText(zi);
        // Color.parseColor accepts forms such as #RRGGBB or a named color, and throws
        // IllegalArgumentException on anything else.
        mCloseBtn.setTextColor(Color.parseColor(color));
        mCloseBtn.setVisibility(View.VISIBLE);
    }

    private void onclic() {
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.back(v);
            }
        });
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.close(v);
            }
        });
    }

    public void onback(onchenck back) {
        this.backListener = back;
    }

    public void onclose(onclose close) {
        this.closeListener = close;
    }

    public interface onchenck {
        public void back(View v);
    }

    public interface onclose {
        public void close(View v);
    }
}
