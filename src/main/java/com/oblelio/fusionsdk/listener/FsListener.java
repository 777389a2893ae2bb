/*
 * Game-side callbacks; BaseAdapter looks up the registered one at each result and skips the call
 * when none is set.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;

/** Implemented by the game to hear the SDK's results. */
public interface FsListener {

    void onInitSuccess();

    void onInitFailed(int code, String msg);

    void onLoginSuccess(ApiLoginAccount account);

    void onLoginFailed(int code, String msg);

    void onLogout();

    void onExit();

    void onPayFailed(int type, int errCode, String msg);
}
