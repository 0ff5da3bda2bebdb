// Stand-in: the hospital server's contact and report service (replacement for the real server),
// answering from stubs/data/reports.json.
package hospitalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * /report/contacts (userId): the user's contacts.
 * /report/list (contactId; beginDate, endDate optional): title and reports of the contact.
 * /report/jianyan (reportId): the detail of a lab report (type 1).
 * /report/jiancha (userId, reportId): the detail of an examination report (type 2) of one of the
 * user's contacts.
 */
public class ReportHandler implements HttpHandler {

    private final JSONObject data;

    public ReportHandler() throws IOException {
        data = HospitalServer.loadData("reports.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange, HospitalServer.params(exchange));
        } catch (JSONException e) {
            HospitalServer.fail(exchange, "-1", e.getMessage());
        }
    }

    private void answer(HttpExchange exchange, Map<String, String> params)
            throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/report/contacts")) {
            contacts(exchange, params.get("userId"));
        } else if (path.equals("/report/list")) {
            list(exchange, params);
        } else if (path.equals("/report/jianyan")) {
            JSONObject report = report(params.get("reportId"), 1);
            if (report == null) {
                HospitalServer.fail(exchange, "31", "检验报告不存在");
            } else {
                HospitalServer.reply(exchange, report.getJSONObject("detail"));
            }
        } else if (path.equals("/report/jiancha")) {
            JSONObject report = report(params.get("reportId"), 2);
            JSONObject contact = report == null ? null : contact(report.getString("contactId"));
            if (report == null) {
                HospitalServer.fail(exchange, "32", "检查报告不存在");
            } else if (!contact.getString("userId").equals(params.get("userId"))) {
                HospitalServer.fail(exchange, "33", "无权查看该检查报告");
            } else {
                HospitalServer.reply(exchange, report.getJSONObject("detail"));
            }
        } else {
            HospitalServer.fail(exchange, "404", "未知的请求：" + path);
        }
    }

    private void contacts(HttpExchange exchange, String userId)
            throws IOException, JSONException {
        if (userId == null || userId.isEmpty()) {
            HospitalServer.fail(exchange, "11", "请先登录");
            return;
        }
        JSONArray result = new JSONArray();
        JSONArray all = data.getJSONArray("contacts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject contact = all.getJSONObject(i);
            if (userId.equals(contact.getString("userId"))) {
                result.put(new JSONObject().put("contactId", contact.getString("contactId"))
                        .put("name", contact.getString("name"))
                        .put("verified", contact.getBoolean("verified")));
            }
        }
        HospitalServer.reply(exchange, result);
    }

    private void list(HttpExchange exchange, Map<String, String> params)
            throws IOException, JSONException {
        JSONObject contact = contact(params.get("contactId"));
        if (contact == null) {
            HospitalServer.fail(exchange, "21", "就诊人不存在");
            return;
        }
        String begin = params.get("beginDate");
        String end = params.get("endDate");
        JSONArray reports = new JSONArray();
        JSONArray all = data.getJSONArray("reports");
        for (int i = 0; i < all.length(); i++) {
            JSONObject report = all.getJSONObject(i);
            String date = report.getString("date");
            if (report.getString("contactId").equals(contact.getString("contactId"))
                    && (begin == null || begin.isEmpty() || date.compareTo(begin) >= 0)
                    && (end == null || end.isEmpty() || date.compareTo(end) <= 0)) {
                reports.put(new JSONObject().put("reportId", report.getString("reportId"))
                        .put("name", report.getString("name")).put("date", date)
                        .put("type", report.getInt("type")));
            }
        }
        HospitalServer.reply(exchange, new JSONObject()
                .put("title", contact.getString("name") + "的报告单").put("reports", reports));
    }

    private JSONObject contact(String contactId) throws JSONException {
        JSONArray all = data.getJSONArray("contacts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("contactId").equals(contactId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject report(String reportId, int type) throws JSONException {
        JSONArray all = data.getJSONArray("reports");
        for (int i = 0; i < all.length(); i++) {
            JSONObject report = all.getJSONObject(i);
            if (report.getString("reportId").equals(reportId) && report.getInt("type") == type) {
                return report;
            }
        }
        return null;
    }
}
