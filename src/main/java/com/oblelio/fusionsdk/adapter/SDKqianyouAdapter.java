/*
 * Bridges the fusion layer's adapter calls to QYManager: initSDK registers one SDKListener whose
 * callbacks turn result codes into the afterInitSDK, afterLoginSDK, afterLogoutSDK and
 * afterExitSDK notifications, while login, pay, role reporting and the lifecycle methods forward
 * to QYManager.getInstace(). Two flags carry state between calls. isInTheGame is cleared by login
 * and set once a role report is sent, so a later successful login callback is reported upward as a
 * logout. isSendLogin limits the extra login-type role report to one per adapter instance.
 * Callbacks only reach the fusion layer after initSDK has registered the listener.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.JyLog;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKqianyouAdapter extends BaseAdapter {

    /**
     * False after login() and true after submitGameRoleInfo sends a recognised report; onLogin
     * reads it to choose between a new login and a logout.
     */
    boolean isInTheGame = false;
    /**
     * Never reset in this class, so the duplicate infoType 1 report in submitGameRoleInfo happens
     * once per adapter instance.
     */
    boolean isSendLogin = false;

    @Override
    public void initSDK(Activity mainActivity) {
        SdkInitInfo sdkInitInfo = new SdkInitInfo();
        sdkInitInfo.setmCtx(mainActivity);
        // Every callback treats code 0 as success.
        QYManager.getInstace().init(sdkInitInfo,
                new SDKListener() {
                    // Left empty, so payment results are not forwarded to the fusion layer from
                    // here.
                    @Override
                    public void onPay(int code) {
                    }

                    @Override
                    public void onLogout(int code) {
                        // A non-zero logout code is dropped without any callback.
                        if (0 == code) {
                            afterLogoutSDK();
                        }
                    }

                    @Override
                    public void onLogin(Object obj, int code) {
                        //登陆回调
                        if (0 == code) {
                            // A successful login that arrives after role data was reported is
                            // passed up as a logout, not as a login.
                            if (isInTheGame) {
                                afterLogoutSDK();
                            } else {
                                // With code 0 the object is cast to CallbackInfo, and its fields
                                // are copied as they are, null included, into the extras map.
                                CallbackInfo callbackInfo = (CallbackInfo) obj;
                                HashMap<String, String> fsLoginExts = new HashMap<>();
                                fsLoginExts.put("user_id", callbackInfo.userId);
                                fsLoginExts.put("platform_user_id", callbackInfo.platformUserId);
                                fsLoginExts.put("platform_id", callbackInfo.platfromId);
                                fsLoginExts.put("desc", callbackInfo.desc);
                                fsLoginExts.put("time_stamp", callbackInfo.timestamp);
                                fsLoginExts.put("sign", callbackInfo.sign);
                                JyLog.i("callbackInfo.platfromId = " + callbackInfo.platfromId);
                                // The same platfromId value is stored under both platform_id and
                                // child_channel_id.
                                fsLoginExts.put("child_channel_id", callbackInfo.platfromId);
                                // The extras are saved locally and also passed, with the user id,
                                // into the ApiLoginAccount handed to afterLoginSDK.
                                FsLocalSaveHelper.getInstance().setFsLoginExts(fsLoginExts);
                                ApiLoginAccount account = new ApiLoginAccount(callbackInfo.userId, fsLoginExts);
                                afterLoginSDK(account);
                            }
                        } else {
                            // The failure message ends with the raw code, for example 登录失败:-1 for
                            // code -1.
                            afterLoginSDKFailed(code, "登录失败:" + code);
                        }
                    }

                    @Override
                    public void onInit(int code) {
                        if (0 == code) {
                            afterInitSDK();
                        } else {
                            afterInitSDKFailed(code, "初始化失败:" + code);
                        }
                    }

                    @Override
                    public void onExit(int code) {
                        //退出游戏
                        if (0 == code) {
                            // The SDK is destroyed before the exit is reported; onDestroy below
                            // calls sdkDestroy as well.
                            QYManager.getInstace().sdkDestroy();
                            afterExitSDK();
                        }
                    }
                });
    }

    @Override
    public void login(Activity mainActivity, String platformName) {
        // Cleared so that the next successful onLogin is treated as a fresh login and not as a
        // logout.
        isInTheGame = false;
        QYManager.getInstace().login();
    }

    @Override
    public void logout(Activity mainActivity) {
        QYManager.getInstace().logout();
    }

    @Override
    public void pay(Activity mainActivity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject exts) {
        // An amount such as 0.5 is rejected with a toast, and the method returns without any pay
        // callback.
        if (fsOrderInfo.getPayMoney() < 1) {
            Toast.makeText(mainActivity, "充值金额至少为一元", Toast.LENGTH_LONG).show();
            return;
        }

        QYPayInfo payInfo = new QYPayInfo();
        // The bill number is used as the callback string, the cp order id and, at setExStr, the
        // extra string.
        payInfo.setCallBackStr(fsOrderInfo.getFsBillNo());
        payInfo.setCpOrderId(fsOrderInfo.getFsBillNo());
        // The game gold field receives the goods name.
        payInfo.setGameGold(fsOrderInfo.getGoodsName());
        payInfo.setMoreCharge(0);

        payInfo.setNoticeUrl(fsOrderInfo.getFsNotifyUrl());
        payInfo.setPayType(1);
        // The cast truncates, so 18.9 becomes 18 and gets the fixed product name, while 17.99
        // becomes 17 and keeps the goods name; setMoney truncates the same way, so 18.9 is sent as
        // 18.
        if ((int) fsOrderInfo.getPayMoney() == 18) {
            payInfo.setProductName("至尊成长礼包");
        } else {
            payInfo.setProductName(fsOrderInfo.getGoodsName());
        }
        JyLog.i("qianyou orderInfo.getGoodsName() = " + fsOrderInfo.getGoodsName());
        JyLog.i("qianyou paymentInfo productName = " + payInfo.getProductName());
        payInfo.setRate(fsOrderInfo.getExchangeGoldRate());
        payInfo.setRoleId(gameRoleInfo.getRoleID() + "");
        payInfo.setRoleName(gameRoleInfo.getRoleName());
        payInfo.setMoney((int) fsOrderInfo.getPayMoney());
        payInfo.setExStr(fsOrderInfo.getFsBillNo());
        QYManager.getInstace().pay(payInfo);
    }

    @Override
    public void exit(Activity mainActivity) {
        QYManager.getInstace().sdkExit();
    }

    @Override
    public void showFloatView(Activity mainActivity, boolean isShow) {
    }

    @Override
    public void submitGameRoleInfo(Activity mainActivity, GameRoleInfo gameRoleInfo) {
        // Maps dataType 1 to 0, 2 to 2 and 3 to 1; any other value leaves -1, so nothing is sent
        // and isInTheGame stays unchanged.
        int type = -1;
        switch (gameRoleInfo.getDataType()) {
            case 1:
                type = 0; // 登录
                break;
            case 2:
                type = 2; // 创建
                break;
            case 3:
                type = 1;// 升级
                break;
        }
        JyLog.i("submitGameRoleInfo type = " + type);

        if (type >= 0) {
            RoleInfos roleInfo = new RoleInfos();
            roleInfo.setInfoType(type);
            roleInfo.setRoleId(gameRoleInfo.getRoleID());
            roleInfo.setRoleLevel(gameRoleInfo.getRoleLevel() + "");
            roleInfo.setServerId(gameRoleInfo.getServerID() + "");
            roleInfo.setRoleName(gameRoleInfo.getRoleName());
            roleInfo.setServerName(gameRoleInfo.getServerName());
            roleInfo.setCreateRoleTime(gameRoleInfo.getCreateRoleTime() + "");
            roleInfo.setBalance(gameRoleInfo.getCoinNum());
            roleInfo.setPartyName(gameRoleInfo.getFamilyName());
            roleInfo.setRoleUpLevelTime(gameRoleInfo.getLevelupTime() + "");

            roleInfo.setVip(gameRoleInfo.getVipLevel() + "");
            QYManager.getInstace().sdkRoleInfo(roleInfo);
            // 首次登录时再额外上报一次 infoType 1
            if (type == 0 && !isSendLogin) {
                JyLog.i("submitGameRoleInfo type = 1");
                roleInfo.setInfoType(1);
                QYManager.getInstace().sdkRoleInfo(roleInfo);
                isSendLogin = true;
            }

            // Set after any sent report, which makes a later successful onLogin count as a logout.
            isInTheGame = true;
        }
    }

    @Override
    public boolean isShowExitDialog() {
        //千游自己显示Exit Dialog
        return true;
    }

    @Override
    public void onResume(Activity mainActivity) {
        // Each lifecycle hook runs the base class first and then forwards to QYManager.
        super.onResume(mainActivity);
        QYManager.getInstace().onResume(mainActivity);
    }

    @Override
    public void onPause(Activity mainActivity) {
        super.onPause(mainActivity);
        QYManager.getInstace().onPause(mainActivity);
    }

    @Override
    public void onDestroy(Activity mainActivity) {
        super.onDestroy(mainActivity);
        QYManager.getInstace().sdkDestroy();
    }

    @Override
    public void onStart(Activity mainActivity) {
        super.onStart(mainActivity);
        QYManager.getInstace().onStart(mainActivity);
    }

    @Override
    public void onStop(Activity mainActivity) {
        super.onStop(mainActivity);
        QYManager.getInstace().onStop(mainActivity);
    }

    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(mainActivity, requestCode, resultCode, data);
        QYManager.getInstace().onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This hook receives no Activity, so it passes the one returned by getAppActivity().
        QYManager.getInstace().onNewIntent(getAppActivity(), intent);
    }
}
