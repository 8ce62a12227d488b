/*
 * Shows the items held in the static list2 with their total, and on confirmation fetches the order
 * details and opens Zhangmua with them. onCreate reads the trade state from the intent, binds the
 * views, builds an AdapterWX over list2 and sizes the ListView to fit every row. When the trade
 * state is "03", the screen gets a paid look and no click handler. Otherwise, setshuju fills in
 * the amount and the button runs xiangqing. xiangqing posts the joined bizNo values through
 * Retrofit, then either shows an error snackbar or forwards the response fields as extras.
 */
package com.altelio.sipay.zhangjk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altelio.sipay.zhangjk.R;
import com.altelio.sipay.zhangjk.view.ThirdActivity;
import com.altelio.sipay.zhangjk.view.Zhangmua;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

import utils.Adapter;
import utils.AdapterWX;
import utils.AppManager;
import utils.Bean;
import utils.BeanNewpay;
import utils.Beanlibiao;
import utils.Beanxiangqing;
import utils.Retorfit;
import utils.Shareprefrence;
import utils.SnackBar;
import utils.SysApplication;
import utils.Title;
import utils.houtai;
import utils.houtaifenzhi;

public class WXPayEntryActivitya extends Activity {
    private Title title;
    boolean FLAG = false;
    private String WXtradeState;
    private String WXYwcode;
    private ImageView tiaotubiao;
    private TextView yingjiaojine;
    private TextView tiaowenzi;
    private Button queren;
    private ListView listView;
    private String szImei;
    /**
     * Static handle to the live instance; onCreate sets it and onDestroy clears it only if it
     * still points at this one.
     */
    public static WXPayEntryActivitya wxPayEntryActivity;
    /**
     * Nothing in this class adds to this shared static list; the adapter, setshuju and xiangqing
     * all read it.
     */
    public static List<Bean> list2 = new ArrayList<>();
    private TextView tishi;
    private List<BeanNewpay.ChannelsBean> channels;
    public int b = 0;
    private Double aDouble;
    public boolean next;
    public static String url;
    public static String  a;
    public static List<Beanlibiao> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxPayEntryActivity =this;
        setContentView(R.layout.wxpaya);
        AppManager.getAppManager().addActivity(this);
        shilihua();//实例化
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and throws a SecurityException without
        // it.
        szImei = TelephonyMgr.getDeviceId();
        //得到intent
        Intent intent = getIntent();
        //得到传过来的bundle对象
        Bundle bundle = intent.getExtras();
        //得到bundle对象包含的内容
        WXtradeState = bundle.getString("TtradeState");
        // Both values come from the launching bundle, which must exist, or the reads above throw.
        WXYwcode = bundle.getString("Ywcode");
        setStyle();
        queren = findViewById(R.id.querena);//确认缴费

        AdapterWX adapter = new AdapterWX(list2, this);

        // AdapterWX.sum is static, so it is cleared before this screen's adapter is used; setshuju
        // later shows whatever it holds after the rows have been measured.
        AdapterWX.sum=0.00;//重新把和值清零
        aDouble = adapter.getSum();
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Must run after setAdapter, because it reads the adapter back from the ListView.
        setListViewHeightBasedOnChildren(listView);

        // Trade state "03": the screen shows the entry name and icon, an amount of 0.00 and a grey
        // "已 缴 费" button; no click listener is attached, so the button does nothing.
        if("03".equals(WXtradeState)){
            tiaowenzi.setText(ThirdActivity.list.get(ThirdActivity.zhifulie).getYwname());
            tiaotubiao.setImageResource(Adapter.image[0]);
            yingjiaojine.setText("0.00");
            queren.setText("已 缴 费");
            queren.setBackgroundColor(Color.parseColor("#9d9d9d"));
        }else{
            setshuju();
            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!"03".equals(WXtradeState)){
                        xiangqing();
                    }
                }
            });
        }

    }

    private void xiangqing() {

        String s="";
        // Joins the bizNo values with commas, e.g. items "A1", "B2", "C3" give "A1,B2,C3"; an
        // empty list2 sends an empty string.
        for (int i = 0; i < list2.size(); i++) {
            if(s == ""){
                s = list2.get(i).getBizNo();
            }else{
                s=s+","+list2.get(i).getBizNo();
            }
        }
        Log.e("s",s);
        Log.e("地址", houtai.url+ houtaifenzhi.url);
        // A new Retrofit instance is built on each click; the base URL ends with the stored idcard
        // plus "/", since Retrofit requires base URLs to end in a slash.
        Retrofit re = new Retrofit.Builder()
                .baseUrl(houtai.url + houtaifenzhi.url+Shareprefrence.getintence(this).getString("idcard")+"/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retorfit retorfit = re.create(Retorfit.class);

        Call<Beanxiangqing> call = retorfit.getxiangqing(s);
        call.enqueue(new Callback<Beanxiangqing>() {

            @Override
            public void onResponse(Call<Beanxiangqing> call, Response<Beanxiangqing> response) {
                //对返回结果进行处理
                int code = response.code();
                Log.e("OOOO",code+"");
                // Any non-200 status clears next; 406 shows the server's own message, and every
                // other status shows a generic server-error snackbar.
                if (code != 200){
                    WXPayEntryActivitya.this.next = false;
                    if(code == 406){
                        try {
                            String erro = response.errorBody().string();
                            if(erro.contains("errMsg")){
                                // Cuts the message out of the raw error body by position, from
                                // four characters after the first 'g' to three characters before
                                // the end, so it depends on the exact layout of the body.
                                erro = erro.substring(erro.indexOf("g")+4, erro.length()-3);
                                SnackBar.getintence().tishi(WXPayEntryActivitya.this.getWindow().getDecorView(),erro);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        SnackBar.getintence().tishi(WXPayEntryActivitya.this.getWindow().getDecorView(),"服务器异常");
                    }
                }else if(code == 200){
                    // Only a non-null body goes on; a null body ends the callback without any
                    // message.
                    if (!"".equals(response.body()) && response.body() != null) {
                        String xingming = response.body().getTradeUserRealName();
                        String shenfenzheng = response.body().getTradeUserIdcard();
                        String jiaonaniandu = response.body().getBatchNo();
                        String jigou = response.body().getInstitutionName();
                        String jigoubianhao = response.body().getInstitution();
                        String productType = response.body().getProductType();
                        String bizNo = response.body().getBizNo();
                        String zonge = response.body().getTotalAmount();
                        // Sets errCode to 100 in preferences before opening Zhangmua, which
                        // receives the detail fields as extras.
                        Shareprefrence.getintence(WXPayEntryActivitya.this).putint("errCode",100);
                                Intent intent = new Intent(getApplicationContext(), Zhangmua.class);

                                intent.putExtra("xingming",xingming);
                                intent.putExtra("shenfenzheng",shenfenzheng);
                                intent.putExtra("jiaonaniandu",jiaonaniandu);
                                intent.putExtra("jigou",jigou);
                                intent.putExtra("productType",productType);
                                intent.putExtra("bizNo",bizNo);
                                intent.putExtra("zonge",zonge);
                                intent.putExtra("bianhao",jigoubianhao);

                                startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<Beanxiangqing> call, Throwable t) {
                // Retrofit calls this on network errors such as no connection or a timeout, and
                // also when the body cannot be converted.
                SnackBar.getintence().tishi(WXPayEntryActivitya.this.getWindow().getDecorView(),"网络连接超时");
            }
        });
    }

    /**
     * Sets the ListView height to the sum of its rows plus dividers, so the list shows every row
     * without scrolling on its own.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A MeasureSpec of 0 means UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }


    private void setshuju() {
        // list2.get(0) throws if the list is empty; institution "130740" gets its own tip text.
        if("130740".equals(list2.get(0).getInstitution())){
            tishi.setText(R.string.ts130740);//设置提示文件
        }
        tiaowenzi.setText(ThirdActivity.list.get(ThirdActivity.zhifulie).getYwname());
        tiaotubiao.setImageResource(Adapter.image[0]);
       // Reads the static total left by the adapter; the same two-decimal string (1234.5 becomes
       // "1234.50") is also stored in Zhangmua.zonge2 for the next screen.
       Double h = AdapterWX.sum;
        if (h != null) {
            yingjiaojine.setText(String.format("%.2f", h));
            Zhangmua.zonge2 = String.format("%.2f", h);
        }
    }

    /**
     * 实例化控件
     */
    private void shilihua() {
        ScrollView scrollView= findViewById(R.id.scrollViewa);
        scrollView.smoothScrollTo(0,20);
        SysApplication.getInstance().addActivity(this);
        yingjiaojine = findViewById(R.id.yingjiaojinea);
        tiaowenzi = findViewById(R.id.tiaowenzia);
        tiaotubiao = findViewById(R.id.tiaotubiaoa);
        tishi = findViewById(R.id.tishia);
        listView = findViewById(R.id.lvWXa);


    }

    private void setStyle() {
        title = findViewById(R.id.a);
        title.settitleName("人社缴费");
        // The title bar's back action only finishes this activity.
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released with the screen, so the static field keeps no destroyed activity.
        if (wxPayEntryActivity == this) {
            wxPayEntryActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause for Umeng analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
