/*
 * Drives the SDK from callbacks, with each step started by the one before. A successful init
 * starts login. A successful login reports the role and then starts a payment with that same role
 * object. onExit closes the activity. Every lifecycle call and the back key are passed on to one
 * adapter, so the adapter sees the activity's whole life.
 */
package x1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;

/** An example game activity: starts the SDK, logs in, reports its role and pays. */
public class MainActivity extends Activity {

    private static final String TAG = "Game";
    private IAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManagement.createManagement(this);
        // The listener is registered before initSDK because the adapter may call back during init.
        // Its callbacks read the adapter field, which is assigned below before initSDK, so it is
        // set by the time onInitSuccess runs.
        FsLocalSaveHelper.getInstance().setFsListener(new FsListener() {
            public void onInitSuccess() {
                Log.i(TAG, "onInitSuccess");
                adapter.login(MainActivity.this, "qianyou");
            }

            public void onInitFailed(int code, String msg) { Log.i(TAG, "onInitFailed " + code + " " + msg); }
            public void onLoginSuccess(ApiLoginAccount account) {
                Log.i(TAG, "onLoginSuccess " + account.getUserId());
                GameRoleInfo role = new GameRoleInfo();
                // Type 1 reports entering the game; the role is submitted before the pay call,
                // which receives the same object.
                role.setDataType(1);
                role.setRoleID("1001");
                role.setRoleName("Hero");
                role.setVipLevel(2);
                adapter.submitGameRoleInfo(MainActivity.this, role);
                FsPayParams params = new FsPayParams();
                params.setGoodsId("gold_60");
                params.setGoodsName("60 gold");
                params.setPayMoney(6);
                PayManagement.fusionSdkPay(MainActivity.this, "order1", params, role);
            }

            public void onLoginFailed(int code, String msg) { Log.i(TAG, "onLoginFailed " + code + " " + msg); }
            public void onLogout() { Log.i(TAG, "onLogout"); }
            public void onExit() {
                Log.i(TAG, "onExit");
                // The activity closes only here, so when the channel shows an exit dialog the back
                // key leaves the game only once the channel confirms.
                finish();
            }
            public void onPayFailed(int type, int errCode, String msg) { Log.i(TAG, "onPayFailed " + type + " " + errCode + " " + msg); }
        });
        adapter = AdapterManager.getAdapter();
        adapter.initSDK(this);
    }

    @Override
    public void onBackPressed() {
        if (adapter.isShowExitDialog()) adapter.exit(this); // the channel shows its own exit dialog
        else super.onBackPressed();
    }

    /**
     * In each of these forwards, super runs first and the adapter second, so the channel hears of
     * a state change after Android has applied it.
     */
    @Override protected void onStart() { super.onStart(); adapter.onStart(this); }
    @Override protected void onResume() { super.onResume(); adapter.onResume(this); }
    @Override protected void onPause() { super.onPause(); adapter.onPause(this); }
    @Override protected void onStop() { super.onStop(); adapter.onStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); adapter.onDestroy(this); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); adapter.onNewIntent(intent); }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.onActivityResult(this, requestCode, resultCode, data);
    }
}
