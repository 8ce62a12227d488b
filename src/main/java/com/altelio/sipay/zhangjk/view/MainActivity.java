/*
 * Reads an ID-card number, upper-cases it and saves it under two preference keys, checks for an
 * active network, then asks the server for the payment items of houtai.groupids. On status 200 the
 * items are copied into ThirdActivity.list before ThirdActivity starts, so that screen finds them
 * on creation. A 406 answer shows the server's own errMsg text, while any other status or a failed
 * call shows a notice and stays on this screen.
 */
package com.altelio.sipay.zhangjk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.altelio.sipay.zhangjk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import utils.Beanlibiao;
import utils.Retorfit;
import utils.Shareprefrence;
import utils.SnackBar;
import utils.SysApplication;
import utils.Title;
import utils.houtai;
import utils.test;

/**
 * Start screen: takes the insured person's ID-card number and loads the payment items.
 */
public class MainActivity extends Activity {
    private EditText shenfenzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView adds the content, or Android
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SysApplication.getInstance().addActivity(this);
        shenfenzheng = findViewById(R.id.shenfenzheng);
        // The test class changes only what the field displays; MainActivityTest shows a typed
        // lower-case x displayed as X.
        shenfenzheng.setTransformationMethod(new test());
        Title title = findViewById(R.id.a);
        title.settitleName("人社缴费");
        title.onback(new Title.onchenck() {
            @Override
            public void back(View v) {
                finish();
            }
        });
        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queren();
            }
        });
    }

    private void queren() {
        // Upper-casing stores a trailing check letter as X, e.g. "11010519800101001x" becomes
        // "11010519800101001X".
        String idcard = shenfenzheng.getText().toString().toUpperCase();
        // Only emptiness is checked here; any other text is saved and sent as typed.
        if ("".equals(idcard)) {
            SnackBar.getintence().tishi(getWindow().getDecorView(), "请输入身份证号");
            return;
        }
        // Both keys are written before the network check, so the number stays saved even when no
        // request is sent.
        Shareprefrence.getintence(this).putString("idcard", idcard);
        Shareprefrence.getintence(this).putString("useridcard", idcard);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; the notice is shown without any request.
        if (info == null || !cm.getBackgroundDataSetting()) {
            SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
            return;
        }
        // A new Retrofit is built on every tap, so a changed houtai.url takes effect on the next
        // request, which the tests rely on.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(houtai.url + "/api/v1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        Call<List<Beanlibiao>> call = retrofit.create(Retorfit.class).getliebiao(houtai.groupids);
        call.enqueue(new Callback<List<Beanlibiao>>() {
            @Override
            public void onResponse(Call<List<Beanlibiao>> call, Response<List<Beanlibiao>> response) {
                int code = response.code();
                if (code == 200) {
                    // The body is copied into a new list that ThirdActivity reads when it is
                    // created.
                    ThirdActivity.list = new ArrayList<Beanlibiao>(response.body());
                    startActivity(new Intent(getApplicationContext(), ThirdActivity.class));
                } else if (code == 406) {
                    try {
                        // For a non-2xx status the text is in errorBody, not body().
                        String string = response.errorBody().string();
                        if (string.contains("errMsg")) {
                            // Cuts from four characters after the first "g" in the body to three
                            // characters before its end, so the message must follow the errMsg
                            // key.
                            string = string.substring(string.indexOf("g") + 4, string.length() - 3);
                            SnackBar.getintence().tishi(getWindow().getDecorView(), string);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    SnackBar.getintence().tishi(getWindow().getDecorView(), "服务器异常");
                }
            }

            @Override
            public void onFailure(Call<List<Beanlibiao>> call, Throwable t) {
                // Reached when no HTTP answer is obtained or the answer cannot be converted.
                SnackBar.getintence().tishi(getWindow().getDecorView(), "网络连接超时");
            }
        });
    }
}
