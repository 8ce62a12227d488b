/*
 * Collects the bill details passed in the launching Intent and shows them on a confirmation
 * screen. The user can then place an order and pay through a channel chosen in a popup. Confirming
 * calls xiadan, which registers the order and stores the returned preTradeNo. It then fetches the
 * payment channels for that trade and fills the popup list. The popup's OK button uses the selected
 * channelCode to start the WeChat, Alipay or web-page payment request, each of which sends
 * preTradeNo to the pay API. Alipay results come back from a worker thread through mHandler.
 */
package com.altelio.sipay.zhangjk.view;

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

/**
 * Activity for confirming one payment. Fields hold the Intent extras, the popup views and the
 * state shared between the order call and the pay calls.
 */
public class Zhangmub extends AppCompatActivity{
     /**
      * Starting value only; pay_money_wx overwrites it from the server response before it is
      * forwarded to WXPayEntryActivity.
      */
     private String appid="123456789";
     private String partnerid;
     private String noncestr;
     private String prepayid;
     private String timestamp;
     private String sign;
    /**
     * The what code that marks an Alipay result message, so mHandler can tell it apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String orderInfo;
    private String bizNo;
    private String zonge;//总额
    public static String zonge2;

    public static int errCode;
    /**
     * Shared static state. xiadan sets it to the first channel's code and then to whichever list
     * row is tapped, and the popup's OK handler reads it to choose the pay flow.
     */
    public   static String channelCode;//渠道代号
    boolean FLAG = false;
    private String bianhao;
    private Title title;
    private View view1;
    private popwin popwin_2;
    private ListView lxlv;
    private Button queren;
    private TextView dabiaoti;
    private String productType;
    private String danwei;
    private TextView zmxingmingaa,zmshenfenzhengaa,zmjiaofeiniandu,
            zmjigouaa,zmjifeileixing,zmyingjiaojine,zmtiaowenzi,zmbdanwei,liushuib;
    private String xingming;
    private String shenfenzheng;
    private String jiaonaniandu;
    private String jigou;
    private ImageView zmtiaotubiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangmub);
        AppManager.getAppManager().addActivity(this);
        getdate( );
        shilihua();
        setshuju();
        setStyle();
        huidiao();
    }
    /**
     * Reads the errCode that another screen stored in shared preferences. When it is -1, a WeChat
     * server error notice is shown and the value is reset to 100, so the notice appears once and
     * not on every later onResume.
     */
    private  void huidiao(){
         int errCode=Shareprefrence.getintence(this).getint("errCode");
        if (errCode==-1){
            SnackBar.getintence().tishi(getWindow().getDecorView(),"微信服务器错误");
          Shareprefrence.getintence(this).putint("errCode",100);
        }

    }

    /**
     * Copies the Intent values into the views; the institution is shown as "name(number)", for
     * example "X(001)". The amount comes from the static zonge2, and the item label comes from
     * ThirdActivity's static list at index zhifulie, so both must be set before this screen opens.
     */
    private void setshuju() {
        zmxingmingaa.setText(xingming);
        liushuib.setText(bizNo);
        zmshenfenzhengaa.setText(shenfenzheng);
        zmjiaofeiniandu.setText(jiaonaniandu);
        zmjigouaa.setText(jigou+"("+bianhao+")");
        zmjifeileixing.setText(productType);
        zmbdanwei.setText(danwei);
        zmyingjiaojine.setText(zonge2);
        Log.e("总额2",zonge2);
        // The icon on the next line is always image index 1 of Adapter, whatever the item is.
        zmtiaowenzi.setText(ThirdActivity.list.get(ThirdActivity.zhifulie).getYwname());
        zmtiaotubiao.setImageResource(Adapter.image[1]);
    }

    /**
     * Every extra is read with getStringExtra, so any key the caller did not put in stays null and
     * later shows as empty text in setshuju.
     */
    private void getdate() {
        Intent intent = getIntent();
        xingming=intent.getStringExtra("xingming");
        shenfenzheng= intent.getStringExtra("shenfenzheng");
        jiaonaniandu= intent.getStringExtra("jiaonaniandu");
        jigou= intent.getStringExtra("jigou");
        productType = intent.getStringExtra("productType");
        zonge= intent.getStringExtra("zonge");
        bizNo= intent.getStringExtra("bizNo");
        danwei= intent.getStringExtra("danwei");
        bianhao= intent.getStringExtra("bianhao");
    }

    /**
     * Must run before setshuju, because it binds every view that setshuju writes to. It also
     * creates the popup with onClickListener, so the popup's OK button reaches the channel
     * dispatch below. The confirm button only starts xiadan; the popup itself is shown later from
     * xiadan's callback.
     */
    private void shilihua() {
       popwin_2 = new popwin(this, onClickListener);
        view1 = popwin_2.popview();
        lxlv= view1.findViewById(R.id.lxlv);
        dabiaoti=view1.findViewById(R.id.dabiaoti);
        zmxingmingaa= findViewById(R.id.zmbxingmingaa);
        zmshenfenzhengaa=findViewById(R.id.zmbshenfenzhengaa);
        zmjiaofeiniandu=findViewById(R.id.zmbjiaofeiniandu);
        zmjigouaa=findViewById(R.id.zmbjigouaa);
        zmjifeileixing=findViewById(R.id.zmbjifeileixing);
        zmyingjiaojine=findViewById(R.id.zmbyingjiaojine);
        zmtiaowenzi=findViewById(R.id.zmbtiaowenzi);
        zmbdanwei=findViewById(R.id.zmbdanwei);
        liushuib= findViewById(R.id.liushuib);
        zmtiaotubiao= findViewById(R.id.zmbtiaotubiao);
        queren=findViewById(R.id.zmbqueren);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiadan();
            }
        });
    }


    /**
     * Becomes true once the order call returns 200, and false when either the order call or the
     * channel lookup returns an error; the popup's OK handler pays only while it is true.
     */
    public boolean next;
    //弹出窗口确认按钮的监听
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the popup's OK button is handled; clicks on any other view id fall through and
            // do nothing.
            switch (v.getId()) {
                case R.id.ok:
                    if (next) {//下单成功后才可支付
                        //根据渠道代码调用相应的支付方式
                        if ("102".equals(channelCode)) {
                            //微信
                            popwin_2.dismiss();
                            // Channel "102" goes to the WeChat flow, "101" to the Alipay SDK flow,
                            // and any other code to the web-page flow. In each case the popup is
                            // dismissed first.
                            try {
                                pay_money_wx(  );
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if ("101".equals(channelCode)) {
                            popwin_2.dismiss();
                            pay_money_zfb(channelCode);
                        } else {
                            popwin_2.dismiss();
                            pay_money_sbk(channelCode);
                            Log.e("此时channelCode的值", "" + channelCode);
                        }
                    }
                    break;
            }
        }

    };
   /**
    * The preTradeNo from a successful xiadan call; all three pay methods send it as the trade
    * number.
    */
   private String preTradeNo;
    /**
     * Requests WeChat payment parameters for the current trade and passes them to
     * WXPayEntryActivity, which starts the client payment. The result of that activity is read
     * back later through the stored errCode in huidiao.
     */
    public void pay_money_wx( ) throws InterruptedException {
        ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // Stops before any request when there is no active network or background data is turned
        // off, showing a timeout notice instead.
        if (activeNetInfo==null||(!cm.getBackgroundDataSetting())){
            SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
            return;
        }
        Bean5fasong pp=new Bean5fasong();
        pp.setPreTradeNo(preTradeNo);
        pp.setChannelCode("102");
        Log.e("ppurl  102",preTradeNo);
//设置Gson解析器
        Gson gson =new Gson();
        String json=gson.toJson(pp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The base URL ends with "/", which Retrofit requires, and the endpoint path from Retorfit
        // is resolved against it.
        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(houtai.ppurl+"/api/v1/pay/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retorfit retorfit=retrofit.create(Retorfit.class);
        Call<Bean6jieshou> getwx= retorfit.getwx(body);
        getwx.enqueue(new Callback<Bean6jieshou>() {
            @Override
            public void onResponse(Call<Bean6jieshou> call,  Response<Bean6jieshou> response) {
                int code=response.code();
                Log.e("CODE", "" + code);
                // On 200 the six signing fields are taken from getCallApp() and copied into Intent
                // extras with the same key names.
                if (code == 200) {
                    appid=response.body().getCallApp().getAppid();
                    partnerid=response.body().getCallApp().getPartnerid();
                    prepayid=response.body().getCallApp().getPrepayid();
                    noncestr=response.body().getCallApp().getNoncestr();
                    timestamp=response.body().getCallApp().getTimestamp();
                    sign=response.body().getCallApp().getSign();
                    Intent intent= new Intent(getApplicationContext(), WXPayEntryActivity.class);
                    //传值
                    intent.putExtra("appid",appid);
                    intent.putExtra("partnerid",partnerid);
                    intent.putExtra("prepayid",prepayid);
                    intent.putExtra("noncestr",noncestr);
                    intent.putExtra("timestamp",timestamp);
                    intent.putExtra("sign",sign);
                    //开启activity
                    startActivity(intent);

                } else {
                    // A 406 carries a server message in the error body. The text is cut from four
                    // characters after the first 'g' (the one in "errMsg") up to three characters
                    // before the end, which is meant to drop the JSON quoting around the value.
                    // Any other non-200 code shows a generic server error.
                    if (code == 406) {
                        try {
                            String string = response.errorBody().string();
                            if (string.contains("errMsg")){
                                int     start=string.indexOf("g");
                                String  substring1 =string.substring(start+4,string.length()-3);
                                SnackBar.getintence().tishi(getWindow().getDecorView(),substring1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        SnackBar.getintence().tishi(getWindow().getDecorView(),"服务器异常");
                    }}
            }

            @Override
            public void onFailure(Call<Bean6jieshou> call, Throwable t) {
                SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");

            }
        });
    }


    /**
     * Fetches a signed Alipay order string for the current trade with the channel code given in
     * canshua, then hands it to the Alipay SDK.
     */
    private void pay_money_zfb(String canshua) {
        ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo==null||(!cm.getBackgroundDataSetting())){
            SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
            return;
        }


        Bean5fasong pp=new Bean5fasong();
        pp.setPreTradeNo(preTradeNo);
        pp.setChannelCode(canshua);
//设置Gson解析器
        Gson gson =new Gson();
        String json=gson.toJson(pp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(houtai.ppurl+"/api/v1/pay/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retorfit retorfit=retrofit.create(Retorfit.class);
        Call<BeanZfb> getzfb= retorfit.getzfb(body);
        getzfb.enqueue(new Callback<BeanZfb>() {
            @Override
            public void onResponse(Call<BeanZfb> call, Response<BeanZfb> response) {
                int code=response.code();
                if (code == 200) {
                    // getCallApp() here is the full order-info string that PayTask expects, not an
                    // object like the WeChat response.
                    orderInfo=response.body().getCallApp();
                    Log.e("支付宝订单参数",orderInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the user finishes or cancels, so it runs on a new
                            // thread. Its result map is posted as a SDK_PAY_FLAG message for
                            // mHandler to handle on the main thread.
                            PayTask alipay = new PayTask(Zhangmub.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    // The popup was already dismissed in the OK handler; dismissing it again here
                    // covers this callback path as well.
                    popwin_2.dismiss();
                    FLAG=true;

                } else {
                    if (code == 406) {
                        try {
                            String string = response.errorBody().string();
                            if (string.contains("errMsg")){
                                int     start=string.indexOf("g");
                                String  substring1 =string.substring(start+4,string.length()-3);
                                SnackBar.getintence().tishi(getWindow().getDecorView(),substring1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        SnackBar.getintence().tishi(getWindow().getDecorView(),"服务器异常");
                    }}
            }

            @Override
            public void onFailure(Call<BeanZfb> call, Throwable t) {
                SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
            }
        });
    }



    private String url;
    /**
     * Asks the pay API for a payment page for the chosen channel and opens it in ForthWebActivity.
     * It uses the same getwx endpoint and Bean6jieshou response type as WeChat, but reads
     * getPayUrl() in place of the signing fields.
     */
    private void pay_money_sbk(String canshua) {

        ConnectivityManager cm= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo==null||(!cm.getBackgroundDataSetting())){
            SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
            return;
        }


        Bean5fasong pp=new Bean5fasong();
        pp.setPreTradeNo(preTradeNo);
        pp.setChannelCode(canshua);
//设置Gson解析器
        Gson gson =new Gson();
        String json=gson.toJson(pp);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Retrofit retrofit= new Retrofit.Builder()
                .baseUrl(houtai.ppurl+"/api/v1/pay/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Retorfit retorfit=retrofit.create(Retorfit.class);
        Call<Bean6jieshou> getwx= retorfit.getwx(body);
        getwx.enqueue(new Callback<Bean6jieshou>() {
            @Override
            public void onResponse(Call<Bean6jieshou> call,  Response<Bean6jieshou> response) {
                int code=response.code();
                if (code == 200) {
                   // The page address is passed under the "URL" extra key, which ForthWebActivity
                   // reads.
                   url=response.body().getPayUrl();
                    Intent intent = new Intent(getApplicationContext(), ForthWebActivity.class);
                    intent.putExtra("URL", url);
                    Log.e("具体网址",url);
                    startActivity(intent);
                    popwin_2.dismiss();
                    FLAG=true;
                } else {
                    if (code == 406) {
                        try {
                            String string = response.errorBody().string();
                            if (string.contains("errMsg")){
                                int     start=string.indexOf("g");
                                String  substring1 =string.substring(start+4,string.length()-3);
                                SnackBar.getintence().tishi(getWindow().getDecorView(),substring1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        SnackBar.getintence().tishi(getWindow().getDecorView(),"服务器异常");
                    }}
            }

            @Override
            public void onFailure(Call<Bean6jieshou> call, Throwable t) {
                SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");

            }
        });
    }

    /**
     * Binds the shared title bar, sets its text, and makes its back action close this screen.
     */
    private void setStyle() {
        title= findViewById(R.id.a);
        title.settitleName("人社缴费");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View view) {
                finish();
            }
        });
    }

    /**
     * Places the order for bizNo. On success it chains a second request for the trade's channel
     * list and shows the channel popup, so the popup appears only after an order exists. The
     * terminal fields (type, method, IP, code) are fixed values, and the position fields come from
     * houtai's static city and coordinates.
     */
    private void xiadan() {
        Bean4 bean4=new Bean4();
        bean4.setBizNo(bizNo);
        bean4.setTerminalType("104");
        bean4.setPayMethod("03");
        bean4.setTerminalIp("10.19.92.143");
        bean4.setTerminalCode("szImei" );
        bean4.setTerminalPos(houtai.city );
        bean4.setTerminalPosx(houtai.jingdu);
         bean4.setTerminalPoxy(houtai.weidu );
//设置Gson解析器

        Gson gson =new Gson();
        String json=gson.toJson(bean4);
        //创建请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The base URL is built from houtai.url, houtaifenzhi.url and the stored "idcard", with a
        // trailing "/" so Retrofit accepts it.
        Retrofit retrofit= new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(houtai.url+houtaifenzhi.url+Shareprefrence.getintence(this).getString("idcard")+"/")
                .build();

        Retorfit retorfit=retrofit.create(Retorfit.class);
        // The stored "useridcard" is sent as the second argument of the order call, next to the
        // JSON body.
        Call<Bean3> getzhifuxiadan= retorfit.getzhifuxiadan(body,Shareprefrence.getintence(this).getString("useridcard"));
        getzhifuxiadan.enqueue(new Callback<Bean3>() {
            @Override
            public void onResponse(Call<Bean3> call, Response<Bean3> response) {
                int code= response.code();
                Log.e("下单失败",""+code);
                if (code == 200) {
                    // The flag is set before the channel lookup finishes; if that lookup then
                    // fails, it is cleared again in the error branch.
                    next = true;
                    // Both the pay calls and the channel URL below depend on this value, so it
                    // must be stored before the second request is built.
                    preTradeNo= response.body().getPreTradeNo();
                    Log.e("ppurl",preTradeNo);
                    //创建另一个retrofit
                    Retrofit retrofit= new Retrofit.Builder()
                            .baseUrl(houtai.ppurl+"/api/v1/trade/"+preTradeNo+"/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    // Queries the trade's channel list at ppurl/api/v1/trade/{preTradeNo}/.
                    Retorfit retorfit=retrofit.create(Retorfit.class);
                    Call<BeanNewpay> getxuanze=retorfit.getxuanze();
                    getxuanze.enqueue(new Callback<BeanNewpay>() {
                        @Override
                        public void onResponse(Call<BeanNewpay> call, Response<BeanNewpay> response) {

                            int code1 = response.code();

                            if (code1 == 200) {
                              // The list and adapter are final because the row click listener
                              // below captures them; the subject text becomes the popup heading.
                              final List<BeanNewpay.ChannelsBean> channels = response.body().getChannels();
                                dabiaoti.setText(response.body().getSubject());
                                //设置其默认值
                                channelCode = channels.get(0).getChannelCode();//得到channelCode是动态的，
                                // LxAdapter shows the channels in the popup list. A row tap marks
                                // that row checked, updates channelCode to its channel code, and redraws the
                                // list so only the new choice is highlighted.
                                final LxAdapter lxadapter = new LxAdapter(channels, getApplicationContext());
                                lxlv.setAdapter(lxadapter);
                                //监听每个条目
                                lxlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        lxadapter.setChecked(position);
                                        channelCode = channels.get(position).getChannelCode();//得到channelCode是动态的，
                                        Log.e("此时channelCode的值", "" + channelCode);
                                        lxadapter.notifyDataSetChanged();
                                    }
                                });

                                // The popup is not shown if the activity is already finishing,
                                // since the callback can arrive after the user has left the
                                // screen.
                                if (!isFinishing()) {
                                    popwin_2.showAtLocation((View) findViewById(R.id.zhangmujiemian), Gravity.CENTER, 0, 0);
                                }
                            } else {
                                {
                                    // A failed channel lookup blocks payment even though the order
                                    // call succeeded.
                                    next = false;
                                    if (code1 == 406) {
                                        try {
                                            String string = response.errorBody().string();
                                            if (string.contains("errMsg")) {
                                                int start = string.indexOf("g");
                                                String substring1 = string.substring(start + 4, string.length() - 3);
                                                SnackBar.getintence().tishi(getWindow().getDecorView(), substring1);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                                    }
                                }
                            }}
                        // A network failure on the channel lookup shows the timeout notice, and the
                        // popup is not opened.
                        @Override
                        public void onFailure(Call<BeanNewpay> call, Throwable t) {
                            SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
                        }
                    });
                    }

                else {
                     // An order error is handled the same way as the other calls: a parsed 406
                     // message or a generic server error. The 406 body is also logged first.
                     next = false;
                    if (code == 406) {
                        try {
                            String string = response.errorBody().string();
                            Log.e("406",string);
                            if (string.contains("errMsg")) {
                                int start = string.indexOf("g");
                                String substring1 = string.substring(start + 4, string.length() - 3);
                                SnackBar.getintence().tishi(getWindow().getDecorView(), substring1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                    }
                }}
            @Override
            public void onFailure(Call<Bean3> call, Throwable t) {
               SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");

            }
        });
    }
    /**
     * Created as a field while the activity is built on the main thread, so the messages posted
     * from the Alipay thread are handled on the UI thread, where starting activities and showing
     * notices is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" is treated as paid: it opens SuccessActivity and
                    // closes this screen. Any other status, including a user cancel, shows a
                    // payment failure notice and leaves the screen open for another try.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(getApplicationContext(), SuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        SnackBar.getintence().tishi(getWindow().getDecorView(),"支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        huidiao();

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
