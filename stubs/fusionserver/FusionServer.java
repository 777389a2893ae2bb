// Stand-in for the fusion pay server, which can't be had here: it answers POST /pay as the SDK's
// JyApiManager and PayManagement read it. Run it alone with: java -cp target/classes fusionserver.FusionServer <port> [aesKey]
package fusionserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FusionServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("fusion server stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    /** With an aesKey, pay_args go out AES-encrypted. */
    public static HttpServer start(int port, final String aesKey) throws IOException {
        final String url = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pay", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            String orderId = form.getOrDefault("fs_order_id", "");
            double payMoney;
            try {
                payMoney = Double.parseDouble(form.get("pay_money"));
            } catch (RuntimeException e) {
                payMoney = 0; // missing or not a number
            }
            String answer;
            if (orderId.isEmpty()) {
                answer = "{\"code\":1001,\"msg\":\"fs_order_id is missing\"}";
            } else if (!(payMoney > 0)) {
                answer = "{\"code\":1002,\"msg\":\"pay_money must be above 0\"}";
            } else {
                String payArgs = "{\"fs_notify_url\":" + quote(url + "notify") + ",\"fs_goods_id\":"
                        + quote(form.get("sdk_name") + "_" + form.get("goods_id")) + "}";
                answer = "{\"code\":0,\"pay_type\":1,\"fs_bill_no\":" + quote("FS" + orderId) + ","
                        + (aesKey == null ? "\"pay_args\":" + payArgs : "\"enc_type\":\"AES\",\"pay_args\":" + quote(encrypt(aesKey, payArgs))) + "}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** AES/ECB/PKCS5Padding keyed by the MD5 of the key, as Base64 text: what CryptAES reads. */
    private static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
