/*
 * Shows past payments in a ListView through BillAdapter, reading the static list once in onCreate,
 * so that list must be assigned before this activity starts. The title bar's back action finishes
 * the screen.
 */
package com.altelio.sipay.zhangjk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.altelio.sipay.zhangjk.R;

import java.util.List;

import utils.BeanBill;
import utils.BillAdapter;
import utils.Title;

/**
 * The past payments that ThirdActivity put in list.
 */
public class BillActivity extends Activity {
    /**
     * Static hand-off from the screen that opens this one; reassigning it after onCreate does not
     * change the list the adapter already holds.
     */
    public static List<BeanBill> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        Title title = findViewById(R.id.a);
        title.settitleName("账单");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lvbill);
        listView.setAdapter(new BillAdapter(this, list));
    }
}
