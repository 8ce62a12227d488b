/*
 * Starts a WeChat Pay payment from order fields carried in the launching intent, then handles the
 * result. onCreate calls pay_money_wx. When a network is available, pay_money_wx registers the app
 * ID, fills a PayReq from the intent extras and sends it through the api field. WeChat later
 * returns to this activity through onNewIntent, which passes the intent back to that same api so
 * the SDK calls onResp. For every payment response, onResp opens the success screen on success,
 * records errCode -1 in preferences on other errors, and then finishes.
 */
package com.altelio.sipay.zhangjk.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.altelio.sipay.zhangjk.R;
import com.altelio.sipay.zhangjk.view.SuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import utils.Shareprefrence;
import utils.SnackBar;

public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler {
    /**
     * The "appid" extra overwrites this value in pay_money_wx before registration, so the initial
     * value is never passed to the SDK.
     */
    private String appid="123456789";
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private IWXAPI api;
    private PayReq request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            pay_money_wx();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);
        // Uses the api created in pay_money_wx; the SDK parses the returned intent and calls onReq
        // or onResp on this activity.
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tip);
            if(resp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
                Log.e("回调-2","回调-2");
                finish();
            }
            else if(resp.errCode==BaseResp.ErrCode.ERR_OK){
                startActivity(new Intent(getApplicationContext(), SuccessActivity.class));
                finish();
            }
            // -1 and every other error code
            else {
                // Error codes other than cancel store -1 under "errCode"; the cancel branch leaves
                // that key unchanged.
                Shareprefrence.getintence(this).putint("errCode",-1);
                finish();
            }
        }
    }




    public void pay_money_wx() throws InterruptedException {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Proceeds only with an active network and background data allowed; otherwise a snackbar
        // reports a timeout and no request is sent.
        if (activeNetworkInfo != null && connectivityManager.getBackgroundDataSetting()) {
            appid = getIntent().getStringExtra("appid");
            partnerid = getIntent().getStringExtra("partnerid");
            prepayid = getIntent().getStringExtra("prepayid");
            noncestr = getIntent().getStringExtra("noncestr");
            timestamp = getIntent().getStringExtra("timestamp");
            sign = getIntent().getStringExtra("sign");
            // registerApp must run with the extra's app ID before sendReq; handleIntent on the
            // launching intent lets the SDK dispatch any response it already carries to onResp.
            api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
            api.registerApp(appid);
            api.handleIntent(getIntent(), this);

            request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            // Fixed package value used by WeChat app payments; every other field is copied
            // unchanged from the extras, so the sign extra must match them.
            request.packageValue = "Sign=WXPay";
            request.timeStamp = timestamp;
            request.nonceStr = noncestr;
            request.prepayId = prepayid;

            request.sign = sign;
            api.sendReq(request);


        } else {
            SnackBar.getintence().tishi(getWindow().getDecorView(),"网络连接超时");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics records the time this screen spends
        // in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
