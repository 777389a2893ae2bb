// Stand-in for the channel's sign-in and billing SDK.
package com.pgame.sdkall.listener;

/** The channel SDK's answers; code 0 is success. */
public interface SDKListener {

    void onInit(int code);

    void onLogin(Object obj, int code);

    void onLogout(int code);

    void onPay(int code);

    void onExit(int code);
}
