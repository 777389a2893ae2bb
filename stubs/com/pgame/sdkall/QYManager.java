// Stand-in for the channel's sign-in and billing SDK: it signs in a stand-in account, takes no
// money and keeps what it was handed.
package com.pgame.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.util.ArrayList;
import java.util.List;

public class QYManager {

    private static final QYManager INSTANCE = new QYManager();

    private SDKListener listener;
    public QYPayInfo lastPay;
    public final List<String> roleReports = new ArrayList<>();
    public Activity lastActivity;
    public Intent lastIntent;
    public boolean destroyed;

    public static QYManager getInstace() {
        return INSTANCE;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        this.listener = listener;
        destroyed = false;
        listener.onInit(info.getmCtx() != null ? 0 : 1);
    }

    public void login() {
        CallbackInfo account = new CallbackInfo();
        account.userId = "qy_user_1";
        account.platformUserId = "qy_platform_user_1";
        account.platfromId = "qy";
        account.desc = "stand-in account";
        account.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        account.sign = Integer.toHexString((account.userId + account.timestamp).hashCode());
        listener.onLogin(account, 0);
    }

    public void logout() {
        listener.onLogout(0);
    }

    public void pay(QYPayInfo payInfo) {
        lastPay = payInfo;
        listener.onPay(1);
    }

    public void sdkRoleInfo(RoleInfos roleInfo) {
        roleReports.add(roleInfo.toString());
    }

    public void sdkExit() {
        listener.onExit(0);
    }

    public void sdkDestroy() {
        destroyed = true;
    }

    public void onResume(Activity activity) { lastActivity = activity; }
    public void onPause(Activity activity) { lastActivity = activity; }
    public void onStart(Activity activity) { lastActivity = activity; }
    public void onStop(Activity activity) { lastActivity = activity; }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastActivity = activity;
        lastIntent = data;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        lastActivity = activity;
        lastIntent = intent;
    }
}
