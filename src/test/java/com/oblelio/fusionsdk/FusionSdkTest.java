/*
 * Tests the qianyou adapter under Robolectric, with the test class acting as the game's listener.
 * Every callback appends a line to heard, and each test compares that list or what QYManager
 * recorded. Setup registers a bare activity with PayManagement, registers the listener and inits
 * the adapter. It then clears all records, so each test starts after a successful init with
 * nothing heard. The pay tests also start a local fusion server and poll the main looper until its
 * answer has been handled.
 */
package com.oblelio.fusionsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.adapter.SDKqianyouAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.pgame.sdkall.QYManager;
import com.sun.net.httpserver.HttpServer;

import fusionserver.FusionServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x1.SdkSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FusionSdkTest implements FsListener {

    private final List<String> heard = new ArrayList<>();
    /**
     * A process-wide singleton, so its records carry over between tests unless setup clears them.
     */
    private final QYManager channel = QYManager.getInstace();
    private Activity activity;
    private IAdapter adapter;

    @Before
    public void startSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManagement.createManagement(activity);
        FsLocalSaveHelper.getInstance().setFsListener(this);
        adapter = AdapterManager.getAdapter();
        adapter.initSDK(activity);
        // Cleared after initSDK so that its initSuccess is not counted.
        heard.clear();
        channel.roleReports.clear();
        channel.lastPay = null;
    }

    @Override public void onInitSuccess() { heard.add("initSuccess"); }
    @Override public void onInitFailed(int code, String msg) { heard.add("initFailed " + code + " " + msg); }
    @Override public void onLoginSuccess(ApiLoginAccount account) { heard.add("login " + account.getUserId()); }
    @Override public void onLoginFailed(int code, String msg) { heard.add("loginFailed " + code + " " + msg); }
    @Override public void onLogout() { heard.add("logout"); }
    /**
     * Records whether sdkDestroy ran before the exit callback, which the exit test uses to check
     * the order.
     */
    @Override public void onExit() { heard.add(channel.destroyed ? "exit after destroy" : "exit"); }
    @Override public void onPayFailed(int type, int errCode, String msg) { heard.add("payFailed " + type + " " + errCode + " " + msg); }

    /**
     * Leaves roleLevel at 0, which the role report check expects.
     */
    static GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.setDataType(dataType);
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setVipLevel(5);
        return role;
    }

    @Test
    public void startGivesTheAdapterTheSettingNamesWhoseInitTellsTheGameFailureOrSuccess() {
        // The class name is built from FS_SDK_NAME, so this also checks the test manifest's
        // setting.
        assertTrue(adapter instanceof SDKqianyouAdapter);
        // Without an activity the channel's init reports code 1, which comes back as initFailed
        // with that code; the next init succeeds.
        adapter.initSDK(null);
        adapter.initSDK(activity);
        assertEquals(asList("initFailed 1 初始化失败:1", "initSuccess"), heard);
    }

    @Test
    public void loginSavesExtsAndALoginAfterARoleReportIsALogout() {
        adapter.login(activity, "qianyou");
        Map<String, String> exts = FsLocalSaveHelper.getInstance().getFsLoginExts();
        assertEquals("qy_user_1", exts.get("user_id"));
        assertEquals(exts.get("platform_id"), exts.get("child_channel_id"));
        adapter.submitGameRoleInfo(activity, role(2));
        channel.login(); // the account is switched from the channel's own UI
        adapter.login(activity, "qianyou");
        // The middle entry is a logout: a channel-side login after a role report reaches the game
        // as a logout, and only the adapter's own login call gives a login again.
        assertEquals(asList("login qy_user_1", "logout", "login qy_user_1"), heard);
    }

    @Test
    public void logoutAndExitReachTheGame() {
        adapter.logout(activity);
        assertTrue(adapter.isShowExitDialog());
        adapter.exit(activity);
        // after destroy shows that sdkDestroy ran before the game heard onExit.
        assertEquals(asList("logout", "exit after destroy"), heard);
    }

    @Test
    public void roleReportMapsTypesSendsOneExtraFirstLoginReportAndTheVip() {
        for (int dataType : new int[] {1, 1, 2, 3, 4}) {
            adapter.submitGameRoleInfo(activity, role(dataType));
        }
        StringBuilder types = new StringBuilder();
        for (String report : channel.roleReports) {
            assertTrue(report, report.contains(" roleId=r1 roleName=Hero roleLevel=0 vip=5"));
            // Index 9 of each report string holds its type digit.
            types.append(report.charAt(9));
        }
        assertEquals("01021", types.toString());
    }

    @Test
    public void payNeedsOneUnitFixesThe18NameAndSendsWholeUnits() {
        // 0.5 is below one unit, so the adapter shows a toast and never calls the channel.
        adapter.pay(activity, new FsOrderInfo(0.5, "Gems", "", "g1", "B1", "http://n/"), role(1), null);
        assertEquals("充值金额至少为一元", ShadowToast.getTextOfLatestToast());
        assertNull(channel.lastPay);
        adapter.pay(activity, new FsOrderInfo(6.5, "Gems", "", "g1", "B1", "http://n/"), role(1), null);
        // 6.5 is charged as 6. The bill number B1 fills the order id, callback and extra strings,
        // and the goods name fills both name fields.
        assertTrue(channel.lastPay.toString().startsWith("cpOrderId=B1 callBackStr=B1 exStr=B1 noticeUrl=http://n/ productName=Gems gameGold=Gems money=6"));
        adapter.pay(activity, new FsOrderInfo(18.5, "Gems", "", "g1", "B1", "http://n/"), role(1), null);
        // At 18 the product name is swapped for a fixed one, while gameGold keeps the goods name.
        assertTrue(channel.lastPay.toString().contains("productName=至尊成长礼包 gameGold=Gems money=18"));
    }

    @Test
    public void newIntentReachesTheChannelWithTheAppActivity() {
        Intent intent = new Intent("x");
        // IAdapter.onNewIntent takes no activity, so the channel gets the one that setup
        // registered with PayManagement.
        adapter.onNewIntent(intent);
        assertSame(activity, channel.lastActivity);
        assertSame(intent, channel.lastIntent);
    }

    /** Pays through PayManagement against the fusion server stand-in on the FS_API_URL port. */
    private void payThroughServer(String aesKey, double money) throws Exception {
        HttpServer server = FusionServer.start(Uri.parse(FusionConfigHelper.getInstance().getApiUrl()).getPort(), aesKey);
        try {
            FsPayParams params = new FsPayParams();
            params.setGoodsId("g1");
            params.setGoodsName("Gems");
            params.setPayMoney(money);
            // A new entry in heard means a failure callback, which ends the wait just as a channel
            // pay does.
            int before = heard.size();
            channel.lastPay = null;
            PayManagement.fusionSdkPay(activity, "O1", params, role(1));
            // Up to 1000 rounds of 10 ms; idling the main looper runs the callback that
            // JyApiManager posted there.
            for (int i = 0; i < 1000 && channel.lastPay == null && heard.size() == before; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped with no delay so the next call can bind the same port.
            server.stop(0);
        }
    }

    @Test
    public void fusionSdkPayHandsThePlainOrAesServerAnswerToTheChannel() throws Exception {
        for (String aesKey : new String[] {null, "YOUR_PAY_ARGS_AES_KEY"}) {
            payThroughServer(aesKey, 6.5);
            // O1 arrives as FSO1, with the server's notice URL, so the channel's order is built
            // from the server's answer whether it came encrypted or not.
            assertTrue(channel.lastPay.toString().startsWith(
                    "cpOrderId=FSO1 callBackStr=FSO1 exStr=FSO1 noticeUrl=http://127.0.0.1:18421/notify productName=Gems gameGold=Gems money=6"));
        }
        // the server's goods id replaced the caller's "g1" both times
        assertEquals(2, ShadowLog.getLogsForTag(JyLog.TAG).stream().filter(log -> log.msg.equals("PayManager fs_goods_id = qianyou_g1")).count());
    }

    @Test
    public void fusionSdkPayTellsTheGameWhenPayArgsCantBeReadOrTheServerRefuses() throws Exception {
        // The server encrypts with a key other than the one the SDK decrypts with, so reading
        // fails and the game hears type 2 with code 0.
        payThroughServer("another key", 6.5);
        // The server refuses money 0, and its code 1002 and message reach the game unchanged.
        payThroughServer(null, 0);
        assertEquals(asList("payFailed 2 0 充值API参数不能为空！", "payFailed 2 1002 pay_money must be above 0"), heard);
        assertNull(channel.lastPay);
    }

    @Test
    public void splashShowsItsImageThenStartsTheGameActivityAndFinishes() {
        SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Compares resource ids, so this checks that the image was loaded from the game_splash_1
        // drawable.
        assertEquals(splash.getResources().getIdentifier("game_splash_1", "drawable", splash.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("x1.MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
