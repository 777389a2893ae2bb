/*
 * Gives channel adapters one path for reporting results to the game, plus empty defaults for the
 * optional IAdapter calls, so a subclass writes only what its channel needs. Each after-method
 * looks up the listener at the moment it runs. It forwards the result, or logs and drops it when
 * the game registered no listener.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

/** Passes a channel adapter's results on to the game's FsListener. */
public abstract class BaseAdapter implements IAdapter {

    private static FsListener getFsListener() {
        // Looked up on every call rather than cached, so a listener registered or replaced after
        // the adapter was made still gets later results.
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener == null) {
            JyLog.e("未设置SDK监听器,无法回调结果");
        }
        return fsListener;
    }

    protected void afterInitSDK() {
        FsListener l = getFsListener();
        if (l != null) l.onInitSuccess();
    }

    protected void afterInitSDKFailed(int code, String msg) {
        FsListener l = getFsListener();
        if (l != null) l.onInitFailed(code, msg);
    }

    protected void afterLoginSDK(ApiLoginAccount account) {
        FsListener l = getFsListener();
        if (l != null) l.onLoginSuccess(account);
    }

    protected void afterLoginSDKFailed(int code, String msg) {
        FsListener l = getFsListener();
        if (l != null) l.onLoginFailed(code, msg);
    }

    protected void afterLogoutSDK() {
        FsListener l = getFsListener();
        if (l != null) l.onLogout();
    }

    protected void afterExitSDK() {
        FsListener l = getFsListener();
        if (l != null) l.onExit();
    }

    /** The activity the game handed to PayManagement.createManagement. */
    protected Activity getAppActivity() {
        // A static field shared by every adapter, for channel calls that need an activity which
        // the IAdapter method does not pass; the tests see onNewIntent reach the channel with it.
        return PayManagement.activityInstance;
    }

    @Override
    public String getPayTokens() {
        return "";
    }

    @Override public void onResume(Activity mainActivity) {}
    @Override public void onPause(Activity mainActivity) {}
    @Override public void onDestroy(Activity mainActivity) {}
    @Override public void onStart(Activity mainActivity) {}
    @Override public void onStop(Activity mainActivity) {}
    @Override public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {}
    @Override public void onNewIntent(Intent intent) {}
}
