// Stand-in for the hospital's server: the clinic queues, from stubs/data/waiting.json.
package hospitalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * "/waiting" (pageNo from 1, pageSize, type 0 normal, 1 expert, 2 special) answers
 * {"totalPageNumber":n,"list":[...]}; "/waiting/mine" (cardNo) answers the queues that card
 * stands in. The card numbers of a queue are not sent out.
 */
public class WaitingHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = HospitalServer.params(exchange);
            JSONArray all = HospitalServer.loadData("waiting.json").getJSONArray("waiting");
            if (exchange.getRequestURI().getPath().equals("/waiting/mine")) {
                mine(exchange, all, params.get("cardNo"));
            } else {
                page(exchange, all, params);
            }
        } catch (JSONException e) {
            HospitalServer.fail(exchange, "-1", e.getMessage());
        }
    }

    private void page(HttpExchange exchange, JSONArray all, Map<String, String> params)
            throws IOException, JSONException {
        int pageNo;
        int pageSize;
        String type;
        try {
            pageNo = Integer.parseInt(params.get("pageNo"));
            pageSize = Integer.parseInt(params.get("pageSize"));
            type = String.valueOf(Integer.parseInt(params.get("type")));
        } catch (NumberFormatException e) {
            HospitalServer.fail(exchange, "1", "分页参数错误");
            return;
        }
        if (pageNo < 1 || pageSize < 1) {
            HospitalServer.fail(exchange, "1", "分页参数错误");
            return;
        }
        JSONArray ofType = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (type.equals(entry.optString("type"))) {
                ofType.put(entry);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < ofType.length() && i < pageNo * pageSize; i++) {
            list.put(withoutCards(ofType.getJSONObject(i)));
        }
        JSONObject data = new JSONObject();
        data.put("totalPageNumber", (ofType.length() + pageSize - 1) / pageSize);
        data.put("list", list);
        HospitalServer.reply(exchange, data);
    }

    private void mine(HttpExchange exchange, JSONArray all, String cardNo)
            throws IOException, JSONException {
        if (cardNo == null || cardNo.trim().length() == 0) {
            HospitalServer.fail(exchange, "2", "就诊卡号不能为空");
            return;
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            JSONArray cards = entry.optJSONArray("cardNo");
            for (int j = 0; cards != null && j < cards.length(); j++) {
                if (cardNo.trim().equals(cards.optString(j))) {
                    list.put(withoutCards(entry));
                    break;
                }
            }
        }
        HospitalServer.reply(exchange, list);
    }

    private JSONObject withoutCards(JSONObject entry) throws JSONException {
        JSONObject copy = new JSONObject(entry.toString());
        copy.remove("cardNo");
        return copy;
    }
}
