/*
 * Shows the payment result screen. Its back action closes only itself, while its button finishes
 * every activity registered with AppManager and then this one, leaving the item list open.
 */
package com.altelio.sipay.zhangjk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.altelio.sipay.zhangjk.R;

import utils.AppManager;
import utils.Title;

/**
 * Shown when a payment went through; its button closes the payment screens, back to the items.
 */
public class SuccessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        Title title = findViewById(R.id.a);
        title.settitleName("人社缴费");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAllActivity finishes every registered screen and empties the list;
                // ZhangmuTest shows this closes Zhangmua and WXPayEntryActivitya but not
                // ThirdActivity.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
        });
    }
}
