/*
 * Reads the settings when callPayRequest is called, then does all network work on a new thread.
 * There it builds a URL-encoded form from the order and role, posts it to the API URL with pay
 * appended, parses the JSON reply into a map and posts the callback to the main looper. A failure
 * inside the request becomes a null map rather than an exception.
 */
package com.oblelio.fusionsdk.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/** Talks to the fusion server at the setting FS_API_URL. */
public class JyApiManager {

    private static final JyApiManager INSTANCE = new JyApiManager();

    public static JyApiManager getInstance() {
        return INSTANCE;
    }

    /** Hands the server's JSON answer, key by key, to the callback on the main thread; null on failure. */
    public void callPayRequest(Activity activity, final String fsOrderId, final FsPayParams params, final GameRoleInfo role,
                               final String adapterTokens, final ApiPayRequestCallback callback) {
        final FusionConfigHelper config = FusionConfigHelper.getInstance();
        // A fresh thread for each call keeps the network off the main thread, where Android
        // forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fields go in as name, value pairs. With setPayMoney(6) the form carries
                // pay_money=6.0, and an unset goods_desc goes as goods_desc with an empty value.
                final Map<String, Object> map = post(config.getApiUrl() + "pay", "sdk_name", config.getSdkName(),
                        "fs_order_id", fsOrderId, "goods_id", params.getGoodsId(), "goods_name", params.getGoodsName(),
                        "goods_desc", params.getGoodsDesc(), "cp_ext", params.getCpExt(), "pay_money", params.getPayMoney(),
                        "is_sandbox", params.getIsSandbox(), "exchange_gold_rate", params.getExchangeGoldRate(),
                        "goods_count", params.getGoodsCount(), "role_id", role.getRoleID(), "role_name", role.getRoleName(),
                        "server_id", role.getServerID(), "tokens", adapterTokens);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayRequestCallback(map);
                    }
                });
            }
        }).start();
    }

    /**
     * Expects an even count of alternating names and values; an odd count throws inside the try
     * and gives null.
     */
    private static Map<String, Object> post(String url, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                String value = fields[i + 1] == null ? "" : fields[i + 1].toString();
                // Only the values are encoded, so 60 gold becomes 60+gold; names are written as
                // they are.
                form.append(i > 0 ? "&" : "").append(fields[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            JSONObject json;
            try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so the whole body becomes
                // one token. An empty body, or an HTTP error status from getInputStream, throws
                // and yields null.
                json = new JSONObject(in.useDelimiter("\\A").next());
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Copies top-level keys only; a nested object stays as a JSONObject value.
                map.put(key, json.get(key));
            }
            return map;
        } catch (Exception e) {
            JyLog.e("callPayRequest failed: " + url, e);
            return null;
        }
    }
}
