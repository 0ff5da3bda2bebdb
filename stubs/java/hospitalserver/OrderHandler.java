// Stand-in for the hospital's server: registration orders from stubs/data/orders.json and their SMS
// check codes (printed on this console instead of sent by SMS).
package hospitalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * "/order/checkcode" (requestKey userId_orderId, orderNumber) issues a fresh 6-digit code for the
 * key, replacing the one before; "/order/register" (orderId, orderType, checkCode) registers the
 * order when the code is the last one issued for its key, and uses the code up.
 */
public class OrderHandler implements HttpHandler {

    private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last code issued for the key and not yet used, or null (for tests). */
    public static String lastCode(String requestKey) {
        return CODES.get(requestKey);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = HospitalServer.params(exchange);
            JSONArray orders = HospitalServer.loadData("orders.json").getJSONArray("orders");
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/order/checkcode")) {
                checkCode(exchange, orders, params);
            } else if (path.equals("/order/register")) {
                register(exchange, orders, params);
            } else {
                HospitalServer.fail(exchange, "404", "未知请求");
            }
        } catch (JSONException e) {
            HospitalServer.fail(exchange, "-1", e.getMessage());
        }
    }

    private void checkCode(HttpExchange exchange, JSONArray orders, Map<String, String> params)
            throws IOException, JSONException {
        String key = String.valueOf(params.get("requestKey"));
        int split = key.indexOf('_');
        JSONObject order = split < 0 ? null : find(orders, key.substring(split + 1));
        if (order == null || !key.substring(0, split).equals(order.getString("userId"))
                || !order.getString("orderNumber").equals(params.get("orderNumber"))) {
            HospitalServer.fail(exchange, "1", "订单不存在");
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(key, code);
        System.out.println("[短信] 发送至 " + order.getString("mobile") + "（" + key + "）的验证码："
                + code);
        HospitalServer.reply(exchange, null);
    }

    private void register(HttpExchange exchange, JSONArray orders, Map<String, String> params)
            throws IOException, JSONException {
        JSONObject order = find(orders, params.get("orderId"));
        if (order == null) {
            HospitalServer.fail(exchange, "1", "订单不存在");
            return;
        }
        String key = order.getString("userId") + "_" + order.getString("id");
        String code = params.get("checkCode");
        // remove only when equal: a wrong try leaves the issued code usable
        if (code == null || !CODES.remove(key, code)) {
            HospitalServer.fail(exchange, "2", "验证码错误");
            return;
        }
        JSONObject result = new JSONObject();
        result.put("orderId", order.getString("id"));
        HospitalServer.reply(exchange, result);
    }

    private static JSONObject find(JSONArray orders, String id) throws JSONException {
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }
}
