/*
 * Each method takes the calling activity where the channel needs one. Most return nothing, and
 * their results reach the game through the FsListener that BaseAdapter forwards to.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import org.json.JSONObject;

/** What the game and PayManagement call on the current channel's adapter. */
public interface IAdapter {

    void initSDK(Activity mainActivity);
    void login(Activity mainActivity, String platformName);
    void logout(Activity mainActivity);
    void pay(Activity mainActivity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject exts);
    void exit(Activity mainActivity);
    void showFloatView(Activity mainActivity, boolean isShow);
    void submitGameRoleInfo(Activity mainActivity, GameRoleInfo gameRoleInfo);
    /**
     * When this is true, MainActivity's back key calls exit; otherwise the normal back behaviour
     * runs.
     */
    boolean isShowExitDialog();
    String getPayTokens();
    void onResume(Activity mainActivity);
    void onPause(Activity mainActivity);
    void onDestroy(Activity mainActivity);
    void onStart(Activity mainActivity);
    void onStop(Activity mainActivity);
    void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
}
