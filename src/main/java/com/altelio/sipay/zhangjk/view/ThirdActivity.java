/*
 * Lists payable items from the static list and, on a tap, fetches that item's order records and
 * opens one of two payment screens. Records go to the target screen through its static list2, and
 * the first record's trade state goes as an extra. A title-bar button fetches bills for the stored
 * ID card number and opens BillActivity. Two flags, sign for items and sign2 for bills, block
 * repeat taps while a request is in flight. Each error path reopens its flag; after a successful
 * request it stays closed until onStop. getjiaofeizhuangtai later reads the path segment and ID
 * card left in static fields by this screen.
 */
package com.altelio.sipay.zhangjk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altelio.sipay.zhangjk.R;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivitya;
import com.altelio.sipay.zhangjk.wxapi.WXPayEntryActivityb;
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
import utils.Bean;
import utils.BeanBill;
import utils.Beanlibiao;
import utils.Retorfit;
import utils.Shareprefrence;
import utils.SnackBar;
import utils.SysApplication;
import utils.Title;
import utils.houtai;
import utils.houtaifenzhi;

public class ThirdActivity extends Activity{
	public	static  List<Beanlibiao> 	list = new ArrayList<Beanlibiao>();
    public 	static  int zhifulie = 100;
	public  static  String atradeState;
	private Retrofit retrofit;
	private List<Bean> body1;
    public  static  List<BeanBill> billlist;
	private String TtradeState;
	private TextView text;
	public static String shenfenzhengend;
	private ListView lv;
	private Boolean sign = true ;
	private Boolean sign2 = true;
	public static ThirdActivity thirdActivity;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
	   // Points to the newest instance; onDestroy clears it only while it still points to this
	   // one.
	   ThirdActivity.thirdActivity = this;
		SysApplication.getInstance().addActivity(this);
		// The stored ID card number becomes part of every request URL built below.
		shenfenzhengend = Shareprefrence.getintence(ThirdActivity.this).getString("idcard");
		shilihua();
		setStyle();
		// The adapter wraps the shared static list itself; nothing here fills it, so it shows
		// whatever other code put there.
		final Adapter adapter = new Adapter(list,this);
		adapter.notifyDataSetChanged();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("进来了",sign+"");
				// While sign is false a request is already pending, so further taps are ignored.
				if (sign) {
					item(position);
				}

			}
		});

	}
@Override
protected void onStop() {
	super.onStop();
	// Successful requests leave both guards closed while the next screen is shown; leaving this
	// screen reopens them.
	sign = true;
	sign2 = true;
}

    public void item(final int position){
        sign = false;
        // The tapped index is kept in a static field, readable after this method returns.
        zhifulie = position;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A request is made only with an active network and background data enabled; otherwise a
        // timeout message is shown and the guard reopened.
        if (info != null && cm.getBackgroundDataSetting()) {

		// The path segment is chosen by the tapped item's ywcode. No screen serves any other
		// code, so nothing is sent for it and the guard is reopened.
		if("DEMO".equals(list.get(position).getYwcode())){
			houtaifenzhi.url ="/api/demo/v1/person/";
		}
		else if("CXJM".equals(list.get(position).getYwcode())){
			houtaifenzhi.url ="/api/cxjm/v1/person/";
		}
		else {
			sign = true;
			return;
		}

        // The base URL nests the ID card between the chosen path and "/orderinfo/", e.g. the CXJM
        // path gives "/api/cxjm/v1/person/" + ID + "/orderinfo/"; it ends in a slash, which
        // Retrofit requires of a base URL.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(houtai.url + houtaifenzhi.url+shenfenzhengend +"/orderinfo/")
                .build();
        Retorfit retorfit = retrofit.create(Retorfit.class);
        final Call<List<Bean>> getjiaofeixx = retorfit.getjiaofeixx();
        getjiaofeixx.enqueue(new Callback<List<Bean>>() {
            @Override
            public void onResponse(Call<List<Bean>> call, Response<List<Bean>> response) {
				int code = response.code();
				Log.e("code222",String.valueOf(code));
				if (code  != 200) {
					sign=true;
					if(code  == 406){
						try {
						String string = response.errorBody().string();
							if (string.contains("errMsg")) {
								// The message is cut from four characters past the first "g" to
								// three before the end; with errMsg as the first key, that start
								// lands just after its closing quote, colon and opening quote.
								string = string.substring(string.indexOf("g") + 4, string.length() - 3);
								SnackBar.getintence().tishi(getWindow().getDecorView(), string);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					else{
						SnackBar.getintence().tishi(getWindow().getDecorView(),"服务器异常");
					}
				}

            else if (code == 200 && !"".equals(response.body()) && response.body() != null && !response.body().isEmpty()) {
                body1 = new ArrayList<Bean>();
                body1.addAll(response.body());
                Log.e("长度",body1.size()+"");
                // Only the first record's state is passed on, though all records are copied.
                TtradeState =response.body().get(0).getTradeState();//获得交费状态
                Log.e("支付状态",TtradeState);
				// The same ywcode test that chose the URL picks the target screen.
				if("DEMO".equals(list.get(position).getYwcode())){
					tiaozhuana();
				}
				else if("CXJM".equals(list.get(position).getYwcode())){
					tiaozhuanb();
				}
				Log.e("类型",list.get(position).getYwcode());


            }
            else {
				// A 200 without records is answered as the 204 above is, and the guard reopened.
				sign=true;
				SnackBar.getintence().tishi(getWindow().getDecorView(),"服务器异常");
            }
        }

			@Override
            public void onFailure(Call<List<Bean>> call, Throwable t) {
                sign=true;
                SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
            }
        });
    }
        else{
        SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
        sign = true;
    }
}

public void tiaozhuana() {
    // The records are copied into the target screen's static list before it starts, so they are
    // there when it is created.
    WXPayEntryActivitya.list2  = new ArrayList<Bean>(body1);
    Intent i =new Intent(getApplicationContext(), WXPayEntryActivitya.class);
    i.putExtra("TtradeState",TtradeState);
    startActivity(i);
}

    public void tiaozhuanb() {
        WXPayEntryActivityb.list2  = new ArrayList<Bean>(body1);
        Intent i =new Intent(getApplicationContext(), WXPayEntryActivityb.class);
        i.putExtra("TtradeState",TtradeState);
        startActivity(i);
    }

@Override
protected void onRestart() {
	super.onRestart();
}
	/**
	 * Must run before the adapter is attached in onCreate, since lv is used there.
	 */
	private void shilihua() {
	   text = findViewById(R.id.textq);
		lv = findViewById(R.id.lv);
	}
	/**
	 * Runs the call on a new thread, then joins it, so the network call happens off the caller's
	 * thread while the caller still blocks until it ends. The answer goes through the static
	 * atradeState. The URL uses the path last set by item and the ID card read in onCreate, so
	 * those must already be set.
	 */
	public static String getjiaofeizhuangtai() throws IOException, InterruptedException {
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
		Retrofit retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(houtai.url + houtaifenzhi.url+shenfenzhengend +"/orderinfo/")
				.build();
		Retorfit retorfit = retrofit.create(Retorfit.class);
		Call<List<Bean>> getjiaofeixx = retorfit.getjiaofeixx();
        try {
            Response<List<Bean>> execute = getjiaofeixx.execute();//获取交费详细信息
			// A null body and an empty list are both treated as no record.
			if (execute.body() == null || execute.body().isEmpty()) {
				// An empty body or list is taken to mean no record and is reported as "04".
				ThirdActivity.atradeState = "04";//如果返回为空 说明没有记录
			}
			else {
                ThirdActivity.atradeState = execute.body().get(0).getTradeState();//获得交费状态
            }
        } catch (IOException e) {
            // On an IOException no state is known, so the caller gets null.
            ThirdActivity.atradeState = null;
            e.printStackTrace();
        }
		}
		};
		thread.start();
		thread.join();
		return atradeState;
		}


	private void setStyle() {
		Title title = findViewById(R.id.a);
		title.settitleName("人社缴费");
		title.settitleClose("账单","#ff9224");
		title.onback(new Title.onchenck() {
			@Override
			public void back(View v) {
			finish();
			}
		});
		title.onclose(new Title.onclose() {
			@Override
			public void close(View v) {
				// sign2 false means a bill request is pending, so the tap is dropped.
				if (sign2) {
				getzhangdan();
			}}
		});

	}

	private void getzhangdan() {
		sign2 = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
				.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && cm.getBackgroundDataSetting()) {

        Retorfit	retorfit;
		// Unlike the order lookup, the bill endpoint has a fixed base, and the ID card is passed
		// as an argument to getzhangdan.
		Retrofit build = new Retrofit.Builder().baseUrl (houtai.url+"/api/v1/").addConverterFactory(GsonConverterFactory.create()).build();
		retorfit =	 build.create(Retorfit.class);
		Call<List<BeanBill>> getzhangdan = retorfit.getzhangdan(shenfenzhengend);
		Log.e("地址",houtai.url+"/api/v1/");
		getzhangdan.enqueue(new Callback<List<BeanBill>>() {

			@Override
			public void onResponse(Call<List<BeanBill>> call, Response<List<BeanBill>> response) {
				int code = response.code();
				if (code != 200) {
					sign2 = true;
					if (code == 406) {
						try {
							String string = response.errorBody().string();
							if (string.contains("errMsg")) {
								string = string.substring(string.indexOf("g") + 4, string.length() - 3);
								SnackBar.getintence().tishi(getWindow().getDecorView(), string);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
					}
				} else {

					// The bills are kept in this screen's static field and a separate copy is
					// handed to BillActivity before it starts.
					billlist = new ArrayList<BeanBill>();
					billlist.addAll(response.body());
					BillActivity.list = new ArrayList<BeanBill>(billlist);
					startActivity(new Intent(getApplicationContext(), BillActivity.class));
				}
			}

			@Override
			public void onFailure(Call<List<BeanBill>> call, Throwable t) {
				SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
				sign2 = true;
			}
		});
	}else{
			SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
			sign2 = true;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released with the screen, so the static field keeps no destroyed activity.
		if (thirdActivity == this) {
			thirdActivity = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions are opened here and closed in onPause, so the calls stay paired
		// across the screen's visible lifetime.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
