/*
 * Runs a payment: fusionSdkPay asks the server through JyApiManager.callPayRequest for pay
 * arguments, sending the current adapter's tokens, and its callback decodes those arguments and
 * hands an FsOrderInfo to the adapter's pay through pay4Adapter. Failures reach the game through
 * afterPaySDKFailed, which calls the FsListener held by FsLocalSaveHelper. On the MSDK platform a
 * pre-check can skip the server request and call the adapter's pay with a fixed JSON object
 * instead. createManagement stores the activity statically and initialises FusionConfigHelper,
 * whose getSdkName the MSDK check reads.
 */
package com.oblelio.fusionsdk.fspyment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.define.FusionPlatform;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.CryptAES;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManagement {

    /**
     * Server pay_type value that routes the order to pay4Adapter.
     */
    public static final int FUSION_PAY_TYPE_OBLELIO = 1; //招游方式:使用招游的支付方式

    /**
     * Has no branch of its own; type 2 falls to the final else and also goes to pay4Adapter.
     */
    public static final int FUSION_PAY_TYPE_SDK_SELF = 2;//第三方SDK自身的充值方式
    /**
     * Type 3 only shows a toast, and no failure callback is made.
     */
    public static final int FUSION_PAY_TYPE_3RD_SDK = 3;//第三方自己的方式

    public static final String SWIFTPASS_WXPAY_URL = "https://paya.swiftpass.cn/pay/gateway";

    /**
     * Set by createManagement.
     */
    public static Activity activityInstance = null;
    public static String WXPackageName = "com.tencent.mm";

    public static void createManagement(final Activity mainActivity) {
        activityInstance = mainActivity;
        FusionConfigHelper.getInstance().init(mainActivity);
    }

    private static void afterPaySDKFailed(int errCode, String msg) {
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener != null) {
            // The first argument is always 2 for failures reported from this class.
            fsListener.onPayFailed(2, errCode, msg);
        } else {
            JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
        }
    }


    public static void fusionSdkPay(final Activity mainActivity, String fsOrderId, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo) {
        String adapterTokens = getAdapterPayTokens();
        // True only on MSDK when the tokens lack pfkey; in that case no server request is made.
        boolean isCancelAuthorization = isCancelAuthorization4MSDK(mainActivity);
        if (!isCancelAuthorization)
            JyApiManager.getInstance().callPayRequest(mainActivity, fsOrderId, fsPayParams, gameRoleInfo, adapterTokens, new ApiPayRequestCallback() {
                @Override
                public void onPayRequestCallback(Map<String, Object> map) {
                    // A null map ends the flow with no failure callback.
                    if (map == null) {
                        return;
                    }
                    // Code 0 continues to payment, 1018 is the re-login case, and any other code
                    // is reported with the server's msg.
                    int code = (Integer) map.get("code");
                    if (code == 0) {
                        int payType = (Integer) map.get("pay_type");
                        String payArgs;
                        String encType = (String) map.get("enc_type");
                        String fsBillNo = (String) map.get("fs_bill_no");
                        // With enc_type AES, pay_args must be a string and is decrypted with a
                        // fixed key; otherwise it must be a JSONObject, which is serialised back
                        // to text.
                        if (!TextUtils.isEmpty(encType) && encType.equals("AES")) {
                            payArgs = CryptAES.AES_Decrypt("YOUR_PAY_ARGS_AES_KEY", ((String) map.get("pay_args")));
                        } else {
                            payArgs = ((JSONObject) map.get("pay_args")).toString();
                        }
                        try {
                            // Reached only with code 0, so the listener gets errCode 0 together
                            // with the message.
                            if (TextUtils.isEmpty(payArgs)) {
                                JyLog.e("onPayRequestCallback,api error,payArgs is empty");
                                afterPaySDKFailed(code, "充值API参数不能为空！");
                                return;
                            }
                            JSONObject payArgsObj = new JSONObject(payArgs);
                            // Every pay_type except 3 ends in pay4Adapter.
                            if (FUSION_PAY_TYPE_OBLELIO == payType) {
                                pay4Adapter(mainActivity, fsBillNo, payArgsObj, fsPayParams, gameRoleInfo);
                            } else if (FUSION_PAY_TYPE_3RD_SDK == payType) {
                                Toast.makeText(mainActivity, "无third方式,请联系客服.", Toast.LENGTH_LONG).show();
                            } else {
                                pay4Adapter(mainActivity, fsBillNo, payArgsObj, fsPayParams, gameRoleInfo);
                            }
                        } catch (JSONException e) {
                            JyLog.e("fusionSdkPay exception=" + e.getMessage(), e);
                            afterPaySDKFailed(code, e.getMessage());
                        }
                    } else if (code == 1018) {// 重新登录后再进行充值
                        try {
                            String result = ((JSONObject) map.get("pay_args")).toString();
                            JSONObject obj = new JSONObject(result);
                            if (obj.optInt("need_relogin") == 1) {
                                IAdapter needReloginAdapterPay = AdapterManager.getAdapter();
                                if (needReloginAdapterPay != null) {
                                    needReloginAdapterPay.pay(mainActivity, new FsOrderInfo(), new GameRoleInfo(), obj);
                                }
                            } else {
                                afterPaySDKFailed(code, (String) map.get("msg"));
                            }
                        } catch (Exception e) {
                            JyLog.e(e.getMessage());
                            afterPaySDKFailed(code, e.getMessage());
                        }
                    } else {
                        afterPaySDKFailed(code, (String) map.get("msg"));
                    }

                }
            });
    }


    /**
     * Returns an empty string when no adapter is set.
     */
    private static String getAdapterPayTokens() {
        String tokens = "";
        IAdapter payAdapter = AdapterManager.getAdapter();
        if (payAdapter != null) {
            tokens = payAdapter.getPayTokens();
        }
        return tokens;
    }

    // MSDK 下若支付凭证中缺少 pfkey，则先通过适配器发起一次支付流程并取消本次充值
    private static boolean isCancelAuthorization4MSDK(Activity mainActivity) {
        if (FusionPlatform.SDK_MSDK.equals(FusionConfigHelper.getInstance().getSdkName())) {
            try {
                // With no adapter the tokens are an empty string, the JSONObject constructor
                // throws, the exception is caught, and the method returns false.
                JSONObject customConfigTokensJsonObj = new JSONObject(getAdapterPayTokens());
                JyLog.e(customConfigTokensJsonObj.toString());
                // A missing pfkey triggers an adapter pay with need_pay 1, pay_gold 1 and zoneid
                // "1", and the order is cancelled by returning true.
                if (TextUtils.isEmpty(customConfigTokensJsonObj.optString("pfkey"))) {
                    JSONObject object = new JSONObject();
                    object.put("need_pay", 1);
                    object.put("pay_gold", 1);
                    object.put("zoneid", "1");
                    IAdapter adapterPay = AdapterManager.getAdapter();
                    if (adapterPay != null) {
                        adapterPay.pay(mainActivity, new FsOrderInfo(), new GameRoleInfo(), object);
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                JyLog.e(e.getMessage());
            }
        } else {
            return false;
        }
        return false;
    }

    private static void pay4Adapter(final Activity mainActivity, String fsBillNo, JSONObject payArgsObj, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo) {
        JyLog.i("pay4Adapter");
        // With no adapter, nothing is paid and no failure callback is made.
        IAdapter adapterPay = AdapterManager.getAdapter();
        if (adapterPay != null) {
            // optString yields an empty string when the key is absent, so the notify url can be
            // empty.
            String payArgNotifyUrl = payArgsObj.optString("fs_notify_url");
            JyLog.i("fsNotifyUrl=" + payArgNotifyUrl);
            JyLog.i("fsBillNo=" + fsBillNo);
            String payArgGoodsId = payArgsObj.optString("fs_goods_id");
            String goodsId = fsPayParams.getGoodsId();
            // A non-empty fs_goods_id from the server replaces the goods id the game supplied.
            if (payArgGoodsId != null && payArgGoodsId.length() > 0) {
                goodsId = payArgGoodsId;
                JyLog.i("PayManager fs_goods_id = " + payArgGoodsId);
            }
            // Money, name and description come from the game's parameters, while the bill number
            // and notify url come from the server.
            FsOrderInfo fsOrderInfo = new FsOrderInfo(fsPayParams.getPayMoney(), fsPayParams.getGoodsName(), fsPayParams.getGoodsDesc(),
                    goodsId, fsBillNo, payArgNotifyUrl);
            fsOrderInfo.setCpExt(fsPayParams.getCpExt());
            fsOrderInfo.setIsSandbox(fsPayParams.getIsSandbox());
            fsOrderInfo.setExchangeGoldRate(fsPayParams.getExchangeGoldRate());
            fsOrderInfo.setGoodsCount(fsPayParams.getGoodsCount());
            // The whole server argument object is passed to the adapter as exts.
            adapterPay.pay(mainActivity, fsOrderInfo, gameRoleInfo, payArgsObj);
        }
    }
}
