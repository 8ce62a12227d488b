/*
 * Shows a payment confirmation page filled from the launching intent, then runs a three-stage
 * checkout against the backend. Tapping confirm places an order and keeps the returned preTradeNo.
 * It then fetches the channels for that trade and lists them in a popup, where tapping a row
 * updates the static channelCode. Tapping OK, which only acts once next is true, sends preTradeNo
 * and the channel to the pay endpoint. It then hands off to WXPayEntryActivity for "102", to the
 * Alipay SDK on a worker thread for "101", or to ForthWebActivity with a returned URL for any
 * other code. Alipay results return through mHandler; a stored errCode is checked on each create
 * and resume.
 */
package com.altelio.sipay.zhangjk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.altelio.sipay.zhangjk.R;
import com.altelio.sipay.zhangjk.popwin;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

import utils.Adapter;
import utils.AppManager;
import utils.Bean3;
import utils.Bean4;
import utils.Bean5fasong;
import utils.Bean6jieshou;
import utils.BeanNewpay;
import utils.BeanZfb;
import utils.LxAdapter;
import utils.PayResult;
import utils.Retorfit;
import utils.Shareprefrence;
import utils.SnackBar;
import utils.Title;
import utils.houtai;
import utils.houtaifenzhi;

public class Zhangmua extends AppCompatActivity {


    private Title title;
    private Button queren;
    private popwin popwin_2;
    private View view1;
    private ListView lxlv;
    /**
     * Business number from the intent; it is sent in the order request and shown on the
     * serial-number line.
     */
    private String bizNo;
    /**
     * Static, so any other code that reads this class sees it too. It is set to the first channel
     * when the list loads and replaced on each row tap.
     */
    public static String channelCode;
    /**
     * Static amount shown on the page. The zonge extra read in getdate is kept separately in zonge
     * and is not the value displayed.
     */
    public static String zonge2;
    private String jiaonaniandu;
    private String jigou;
    private String shenfenzheng;
    private String xingming;
    private String productType;
    private String zonge;
    private String bianhao;
    /**
     * Gate for the popup's OK button. It is set true only when the order call returns 200, and set
     * false when that call or the channel fetch returns any other code.
     */
    public boolean next;
    /**
     * Trade number from the last successful order. It forms the channel-list URL and is the key
     * every pay request sends.
     */
    private String preTradeNo;
    boolean FLAG = false;
    private static final int SDK_PAY_FLAG = 1;

    private TextView zmxingmingaa;
    private TextView zmshenfenzhengaa;
    private TextView zmjiaofeiniandu;
    private TextView zmjigouaa;
    private TextView zmjifeileixing;
    private TextView zmyingjiaojine;
    private TextView liushui;
    private TextView zmtiaowenzi;
    private ImageView zmtiaotubiao;
    private  String  url;
    private  String  orderInfo;
    private TextView dabiaoti;
    /**
     * Replaced by the server's callApp value before it is passed to WXPayEntryActivity.
     */
    private  String  appid="123456789";
    private  String  partnerid;
    private  String  prepayid;
    private  String  noncestr;
    private  String  timestamp;
    private  String  sign;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map returned by PayTask.payV2; messages with any other
                    // what value are ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Finishing removes this page from the back stack once payment succeeds.
                        // Any other status keeps the page open with a failure notice so another
                        // attempt can be made.
                        startActivity(new Intent(getApplicationContext(), SuccessActivity.class));
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        SnackBar.getintence().tishi(getWindow().getDecorView(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangmu);
        AppManager.getAppManager().addActivity(this);
        // Order matters: getdate and shilihua must both run before setshuju, which writes the
        // extras into the views they provide. huidiao runs last to show any stored WeChat error.
        getdate();
        shilihua();
        setshuju();
        setStyle();
        huidiao();
    }

    private void huidiao() {
        //判断回调错误信息
        if (Shareprefrence.getintence(this).getint("errCode")==-1){
            SnackBar.getintence().tishi(this.getWindow().getDecorView(),"微信服务器错误");
            Shareprefrence.getintence(this).putint("errCode",100);
        }
    }

    private void getdate() {
        xingming = getIntent().getStringExtra("xingming");
        shenfenzheng = getIntent().getStringExtra("shenfenzheng");
        jiaonaniandu = getIntent().getStringExtra("jiaonaniandu");
        jigou = getIntent().getStringExtra("jigou");
        productType = getIntent().getStringExtra("productType");
        zonge = getIntent().getStringExtra("zonge");
        bizNo = getIntent().getStringExtra("bizNo");
        bianhao=getIntent().getStringExtra("bianhao");
    }

    private void setshuju() {
        zmxingmingaa.setText(xingming);
        zmshenfenzhengaa.setText(shenfenzheng);
        zmjiaofeiniandu.setText(jiaonaniandu);
        // Example: jigou "A" and bianhao "01" display as "A(01)".
        zmjigouaa.setText(jigou + "(" + bianhao + ")");
        zmjifeileixing.setText(productType);
        zmyingjiaojine.setText(zonge2);
        liushui.setText(bizNo);
        // The channel label comes from ThirdActivity's static list at its static index zhifulie,
        // so both must be set before this page opens. The icon is always the first entry of
        // Adapter.image.
        zmtiaowenzi.setText(ThirdActivity.list.get(ThirdActivity.zhifulie).getYwname());
        zmtiaotubiao.setImageResource(Adapter.image[0]);

    }


    private void shilihua() {
        // The popup is built once and reused for every order. Its list and title views are looked
        // up here so xiadan can fill them later, and its button clicks go to onClickListener.
        popwin_2 = new popwin(this, onClickListener);
        view1 = popwin_2.popview();
        lxlv = view1.findViewById(R.id.lxlv);
        dabiaoti = view1.findViewById(R.id.dabiaoti);

        zmxingmingaa = findViewById(R.id.zmxingmingaa);
        zmshenfenzhengaa = findViewById(R.id.zmshenfenzhengaa);
        zmjiaofeiniandu = findViewById(R.id.zmjiaofeiniandu);
        zmjigouaa = findViewById(R.id.zmjigouaa);
        zmjifeileixing = findViewById(R.id.zmjifeileixing);
        zmyingjiaojine = findViewById(R.id.zmyingjiaojine);
        zmtiaowenzi = findViewById(R.id.zmtiaowenzi);
        liushui = findViewById(R.id.liushui);
        zmtiaotubiao = findViewById(R.id.zmtiaotubiao);

        queren = findViewById(R.id.zmqueren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap places a new order and so fetches a fresh preTradeNo and channel list.
                xiadan();
            }
        });



    }

    /**
     * 微信支付
     * @throws InterruptedException
     */
    public void pay_money_wx() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actNet = cm.getActiveNetworkInfo();
        // A request is made only when there is an active network and background data is allowed;
        // otherwise the timeout notice is shown at once.
        if (actNet != null && cm.getBackgroundDataSetting()) {
            Bean5fasong bean5fasong = new Bean5fasong();
            bean5fasong.setPreTradeNo(preTradeNo);
            // This route always sends "102" rather than reading channelCode, which holds the same
            // value when the OK handler calls it.
            bean5fasong.setChannelCode("102");
            Log.e("ppurl  102", preTradeNo);
            Gson gson = new Gson();
            String postInfoStr = gson.toJson(bean5fasong);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        //Creating object for our interface
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(houtai.ppurl+"/api/v1/pay/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // The base URL ends with "/" because Retrofit rejects a base URL without a trailing
            // slash; the getwx path is resolved against it.
            Retorfit retorfit = retrofit.create(Retorfit.class);
        //定义调用对象
            Call<Bean6jieshou> getwx = retorfit.getwx(body);
            getwx.enqueue(new Callback<Bean6jieshou>() {
                @Override
                public void onResponse(Call<Bean6jieshou> call, Response<Bean6jieshou> response) {
                    int code = response.code();
                    Log.e("CODE",""+code);
                    if (code != 200) {
                        if (code == 406){
                            try {
                                String string = response.errorBody().string();
                                // For a 406 the error body is read once. If it mentions errMsg,
                                // the text shown runs from four characters after the first "g" to
                                // three characters before the end. For a body beginning
                                // {"errMsg":" the first g ends the key, so the skip passes the
                                // closing quote, colon and opening quote. Without errMsg nothing
                                // is shown. Any other non-200 code shows a generic server error.
                                if (string.contains("errMsg")){
                                    int i = string.indexOf("g");
                                    String substring =string.substring(i+4,string.length()-3);
                                    SnackBar.getintence().tishi(getWindow().getDecorView(), substring);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                        }

                    } else {
                       // The six callApp values are copied into fields and forwarded as extras
                       // under the same names. huidiao later checks a stored errCode when this
                       // page resumes.
                       appid = response.body().getCallApp().getAppid();
                       partnerid = response.body().getCallApp().getPartnerid();
                       prepayid = response.body().getCallApp().getPrepayid();
                       noncestr = response.body().getCallApp().getNoncestr();
                       timestamp = response.body().getCallApp().getTimestamp();
                       sign = response.body().getCallApp().getSign();

                        Intent intent = new Intent(getApplicationContext(), WXPayEntryActivity.class);
                        intent.putExtra("appid",appid);
                        intent.putExtra("partnerid",partnerid);
                        intent.putExtra("prepayid",prepayid);
                        intent.putExtra("noncestr",noncestr);
                        intent.putExtra("timestamp",timestamp);
                        intent.putExtra("sign",sign);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<Bean6jieshou> call, Throwable t) {
                    // A transport failure with no response at all shows the same timeout notice as
                    // having no network.
                    SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
                }
            });
        }else {
            SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
        }
    }

    /**
     * 支付宝
     */
    private void pay_money_zfb(final String canshua) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actNet = cm.getActiveNetworkInfo();
        if (actNet != null && cm.getBackgroundDataSetting()) {
            Bean5fasong bean5fasong = new Bean5fasong();
            bean5fasong.setPreTradeNo(preTradeNo);
            // Here the channel code is the one chosen in the popup, which is "101" when the OK
            // handler calls this method.
            bean5fasong.setChannelCode(canshua);
            Gson gson = new Gson();
            String postInfoStr = gson.toJson(bean5fasong);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
            //Creating object for our interface
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(houtai.ppurl+"/api/v1/pay/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Retorfit retorfit = retrofit.create(Retorfit.class);
            //定义调用对象
            Call<BeanZfb> getzfb = retorfit.getzfb(body);
            getzfb.enqueue(new Callback<BeanZfb>() {
                @Override
                public void onResponse(Call<BeanZfb> call, Response<BeanZfb> response) {
                    int code = response.code();
                    if (code != 200) {
                        if (code == 406){
                            try {
                                String string = response.errorBody().string();
                                if (string.contains("errMsg")){
                                    // Same 406 message extraction as in pay_money_wx.
                                    int i = string.indexOf("g");
                                    String substring =string.substring(i+4,string.length()-3);
                                    SnackBar.getintence().tishi(getWindow().getDecorView(), substring);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                        }
                    } else {
                        // For Alipay, callApp is a single order string that is passed unchanged to
                        // payV2.
                        orderInfo = response.body().getCallApp();
                        Log.e("支付宝订单参数",orderInfo);
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // its own thread. The true argument asks the SDK to show its
                                // loading indicator.
                                PayTask alipay = new PayTask(Zhangmua.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                // The result map is posted to mHandler so it is handled on the
                                // main thread.
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        popwin_2.dismiss();
                        FLAG = true;
                    }
                }

                @Override
                public void onFailure(Call<BeanZfb> call, Throwable t) {
                    SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
                }
            });
        }else {
            SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
        }
    }
    /**
     * Sends the same request through the same getwx endpoint and response type as the WeChat
     * route, but with the chosen channel code. From the response it uses only payUrl, which it
     * opens in ForthWebActivity under the "URL" extra.
     */
    private void pay_money_sbk(final String canshua) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo actNet = cm.getActiveNetworkInfo();
        if (actNet != null && cm.getBackgroundDataSetting()) {
            Bean5fasong bean5fasong = new Bean5fasong();
            bean5fasong.setPreTradeNo(preTradeNo);
            bean5fasong.setChannelCode(canshua);
            Gson gson = new Gson();
            String postInfoStr = gson.toJson(bean5fasong);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
            //Creating object for our interface
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(houtai.ppurl+"/api/v1/pay/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Retorfit retorfit = retrofit.create(Retorfit.class);
            //定义调用对象
            Call<Bean6jieshou> getwx = retorfit.getwx(body);
            getwx.enqueue(new Callback<Bean6jieshou>() {
                @Override
                public void onResponse(Call<Bean6jieshou> call, Response<Bean6jieshou> response) {
                    int code = response.code();
                    if (code != 200) {
                        if (code == 406){
                            try {
                                String string = response.errorBody().string();
                                if (string.contains("errMsg")){
                                    // Same 406 message extraction as in pay_money_wx.
                                    int i = string.indexOf("g");
                                    String substring =string.substring(i+4,string.length()-3);
                                    SnackBar.getintence().tishi(getWindow().getDecorView(), substring);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                        }

                    } else {
                        url = response.body().getPayUrl();
                        Intent intent = new Intent(getApplicationContext(), ForthWebActivity.class);
                        intent.putExtra("URL",url);
                        Log.e("具体网址",url);
                        startActivity(intent);
                        popwin_2.dismiss();
                        FLAG = true;
                    }
                }

                @Override
                public void onFailure(Call<Bean6jieshou> call, Throwable t) {
                    SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
                }
            });
        }else {
            SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
        }
    }

    private void setStyle() {
        title = findViewById(R.id.a);
        // The back action in the custom title bar simply finishes this page.
        title.settitleName("人社缴费");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
    }



    private void xiadan() {





        Bean4 bean4 = new Bean4();
        // The order body is bizNo from the intent plus fixed terminal type, pay method, IP and
        // terminal-code literals; the three position fields come from static values in houtai.
        bean4.setBizNo(bizNo);
        bean4.setTerminalType("104");
        bean4.setPayMethod("03");
        bean4.setTerminalIp("10.19.92.143");
        bean4.setTerminalCode("szImei");
        bean4.setTerminalPos(houtai.city);
        bean4.setTerminalPosx(houtai.jingdu);
        bean4.setTerminalPoxy(houtai.weidu);

        Gson gson = new Gson();
        String postInfoStr = gson.toJson(bean4);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postInfoStr);
        //Creating object for our interface
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(houtai.url+houtaifenzhi.url+ Shareprefrence.getintence(this).getString("idcard")+"/")
                .build();
        // The base URL is built from houtai.url, the houtaifenzhi path and the stored idcard
        // followed by "/". The stored useridcard is passed separately as the second argument of
        // getzhifuxiadan.
        Retorfit retorfit = retrofit.create(Retorfit.class);
        //定义调用对象
        Call<Bean3> getzhifuxiadan = retorfit.getzhifuxiadan(body, Shareprefrence.getintence(this).getString("useridcard"));
        getzhifuxiadan.enqueue(new Callback<Bean3>() {
            @Override
            public void onResponse(Call<Bean3> call, Response<Bean3> response) {
                int code1 = response.code();
                Log.e("下单失败",""+code1);
                if (code1 != 200) {
                    // Clearing next makes OK do nothing until a later order succeeds.
                    next = false;

                    if (code1 == 406){
                        try {
                            String string = response.errorBody().string();
                            if (string.contains("errMsg")){
                                // Same 406 message extraction as in pay_money_wx.
                                int i = string.indexOf("g");
                                String substring =string.substring(i+4,string.length()-3);
                                SnackBar.getintence().tishi(getWindow().getDecorView(), substring);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                    }

                } else {
                    next=true;
                    // The channel fetch is chained inside this success branch, so it never starts
                    // without a current preTradeNo.
                    preTradeNo = response.body().getPreTradeNo();
                    Log.e("ppurl", preTradeNo);
                    //Creating object for our interface
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(houtai.ppurl+"/api/v1/trade/"+preTradeNo+"/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    // The channel URL embeds preTradeNo as a path segment, with the trailing "/"
                    // Retrofit requires.
                    Retorfit retorfit = retrofit.create(Retorfit.class);
                    //定义调用对象
                    Call<BeanNewpay> getxuanze = retorfit.getxuanze();
                    getxuanze.enqueue(new Callback<BeanNewpay>() {
                        // Kept in this callback so the click listener reads the same list the
                        // adapter displays.
                        private List<BeanNewpay.ChannelsBean> channels;
                        @Override
                        public void onResponse(Call<BeanNewpay> call, Response<BeanNewpay> response) {
                            int code = response.code();
                            if (code != 200) {
                                next = false;
                                if (code == 406){
                                    try {
                                        String string = response.errorBody().string();
                                        if (string.contains("errMsg")){
                                            // Same 406 message extraction as in pay_money_wx.
                                            int i = string.indexOf("g");
                                            String substring =string.substring(i+4,string.length()-3);
                                            SnackBar.getintence().tishi(getWindow().getDecorView(), substring);
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                                }

                            } else {
                                channels = response.body().getChannels();
                                dabiaoti.setText(response.body().getSubject());
                                // The first channel is preselected so OK works without a tap. The
                                // list must hold at least one channel, because get(0) throws on an
                                // empty list.
                                channelCode =channels.get(0).getChannelCode();
                                final LxAdapter lxadapter = new LxAdapter(channels, getApplicationContext());
                                lxlv.setAdapter(lxadapter);
                                lxlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        lxadapter.setChecked(position);
                                        // The static field channelCode is the only record of the
                                        // chosen channel. The OK handler reads it to pick wx ("102"),
                                        // Alipay ("101"), or the web flow for any other code.
                                        channelCode =channels.get(position).getChannelCode();
                                        Log.e("此时channelCode的值",""+channelCode);
                                        lxadapter.notifyDataSetChanged();
                                    }
                                });
                                // The response may arrive after the page has started finishing.
                                // Showing a popup over a finishing page's window can fail, so the
                                // popup is shown only while the page is live.
                                if (!isFinishing()){
                                    popwin_2.showAtLocation((View) findViewById(R.id.zhangmujiemian),
                                            Gravity.CENTER,0,0);
                                }

                            }
                        }
                        // A failure while fetching channels shows the timeout notice, and the
                        // popup is not opened.
                        @Override
                        public void onFailure(Call<BeanNewpay> call, Throwable t) {
                            SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<Bean3> call, Throwable t) {
                // A transport failure on the order call leaves preTradeNo and the popup contents
                // as they were and shows the timeout notice.
                SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
            }
        });


    }


    /**
     * Handles clicks from the popup's views; only R.id.ok does anything.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    // Routing by channelCode: "102" goes to pay_money_wx, "101" goes to
                    // pay_money_zfb, and any other code goes to pay_money_sbk. The popup is
                    // dismissed before each request.
                    if (next){
                        if ("102".equals(channelCode)){
                            popwin_2.dismiss();
                            try {
                                pay_money_wx();
                            } catch (InterruptedException e) {
                                // pay_money_wx declares InterruptedException; if it is thrown, it
                                // is only logged.
                                e.printStackTrace();
                            }
                        }else if ("101".equals(channelCode)){
                            popwin_2.dismiss();
                            pay_money_zfb(channelCode);
                        }else {
                            popwin_2.dismiss();
                            pay_money_sbk(channelCode);
                            Log.e("此时channelCode的值", "" + channelCode);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng analytics resume and pause calls are paired across onResume and onPause.
        // Calling huidiao here catches an errCode stored while another page was in front.
        MobclickAgent.onResume(this);
        huidiao();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
