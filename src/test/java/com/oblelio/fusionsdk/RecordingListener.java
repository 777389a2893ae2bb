package com.oblelio.fusionsdk;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.listener.FsListener;
import com.pgame.sdkall.QYManager;

import java.util.ArrayList;
import java.util.List;

/** A game's listener that writes down each callback it hears. */
class RecordingListener implements FsListener {

    final List<String> heard = new ArrayList<>();

    @Override
    public void onInitSuccess() { heard.add("initSuccess"); }

    @Override
    public void onInitFailed(int code, String msg) { heard.add("initFailed " + code + " " + msg); }

    @Override
    public void onLoginSuccess(ApiLoginAccount account) { heard.add("login " + account.getUserId()); }

    @Override
    public void onLoginFailed(int code, String msg) { heard.add("loginFailed " + code + " " + msg); }

    @Override
    public void onLogout() { heard.add("logout"); }

    @Override
    public void onExit() { heard.add(QYManager.getInstace().destroyed ? "exit after destroy" : "exit"); }

    @Override
    public void onPayFailed(int type, int errCode, String msg) { heard.add("payFailed " + type + " " + errCode + " " + msg); }
}
