package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DocWaitingEntity;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.OrderDetail;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP client of the hospital server. Every call POSTs form fields to the server, whose base URL
 * is the system property "hospital.server.url", and reads its reply
 * {"code":"0","message":"","data":...}.
 */
public class ServerStub {

    public static final String URL_PROPERTY = "hospital.server.url";
    public static final String DEFAULT_URL = "http://localhost:8090";

    /**
     * One page of the waiting entries of a clinic type (0 normal, 1 expert, 2 special); pages
     * count from 1.
     */
    public PagedResult<DocWaitingEntity> getDocWaitingList(int pageNo, int pageSize, int type)
            throws OperationFailedException, JSONException {
        JSONObject data = request("/waiting", "pageNo", String.valueOf(pageNo),
                "pageSize", String.valueOf(pageSize), "type", String.valueOf(type))
                .getJSONObject("data");
        return new PagedResult<DocWaitingEntity>(parseWaiting(data.getJSONArray("list")),
                data.getInt("totalPageNumber"));
    }

    /**
     * The waiting entries of the queues the patient with this card number stands in.
     */
    public List<DocWaitingEntity> getMyWaitingList(String cardNo)
            throws OperationFailedException, JSONException {
        return parseWaiting(request("/waiting/mine", "cardNo", cardNo).getJSONArray("data"));
    }

    /**
     * The contacts (patients) of the user.
     */
    public List<ContactEntity> getContactList(String userId)
            throws OperationFailedException, JSONException {
        JSONArray array = request("/report/contacts", "userId", userId).getJSONArray("data");
        List<ContactEntity> list = new ArrayList<ContactEntity>();
        for (int i = 0; i < array.length(); i++) {
            list.add(ContactEntity.fromJson(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * The reports of a contact, of both types; empty filters are ignored by the server.
     */
    public ReportInfoEntity getReportList(String contactId, String userId, String cardNo,
            String beginDate, String endDate) throws OperationFailedException, JSONException {
        return ReportInfoEntity.fromJson(request("/report/list", "contactId", contactId,
                "userId", userId, "cardNo", cardNo, "beginDate", beginDate, "endDate", endDate)
                .getJSONObject("data"));
    }

    /**
     * The detail of a lab report (type 1) with its items.
     */
    public ReportDetailInfoEntity getJianYanReportDetail(String reportId)
            throws OperationFailedException, JSONException {
        return ReportDetailInfoEntity.fromJson(request("/report/jianyan", "reportId", reportId)
                .getJSONObject("data"));
    }

    /**
     * The detail of an examination report (type 2) of one of the user's contacts, as the server
     * sends it.
     */
    public JSONObject getJianChaReportDetail(String userId, String reportId)
            throws OperationFailedException, JSONException {
        return request("/report/jiancha", "userId", userId, "reportId", reportId)
                .getJSONObject("data");
    }

    /**
     * Asks the server to send the order's SMS check code; requestKey is userId_orderId.
     */
    public OrderDetail sendCheckCode(String requestKey, long orderNumber)
            throws OperationFailedException, JSONException {
        request("/order/checkcode", "requestKey", requestKey,
                "orderNumber", String.valueOf(orderNumber));
        return new OrderDetail();
    }

    /**
     * Registers the order with its check code. A refusal gives a result that is not a success and
     * carries the server's code and message; a failed request gives null.
     */
    public SubmitOrderResult registerOrder(NewOrderEntity order, int orderType) {
        try {
            JSONObject reply = post("/order/register", "orderId", order.getId(),
                    "orderType", String.valueOf(orderType), "checkCode", order.getCheckCode());
            if (!"0".equals(reply.optString("code"))) {
                return SubmitOrderResult.failed(reply.optString("code"), reply.optString("message"));
            }
            JSONObject data = reply.optJSONObject("data");
            return SubmitOrderResult.fromJson(data == null ? new JSONObject() : data);
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * POSTs the form fields key1, value1, key2, value2... to the server's path and returns its
     * whole reply. A code other than "0" throws OperationFailedException with the server's code
     * and message; a request that cannot be made throws it with code "-1".
     */
    protected JSONObject request(String path, String... keyValues)
            throws OperationFailedException, JSONException {
        JSONObject reply;
        try {
            reply = post(path, keyValues);
        } catch (IOException e) {
            throw new OperationFailedException("-1", "连接服务器失败");
        }
        String code = reply.optString("code");
        if (!"0".equals(code)) {
            throw new OperationFailedException(code, reply.optString("message"));
        }
        return reply;
    }

    private List<DocWaitingEntity> parseWaiting(JSONArray array) throws JSONException {
        List<DocWaitingEntity> list = new ArrayList<DocWaitingEntity>();
        for (int i = 0; i < array.length(); i++) {
            list.add(DocWaitingEntity.fromJson(array.getJSONObject(i)));
        }
        return list;
    }

    private JSONObject post(String path, String... keyValues) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(URL_PROPERTY, DEFAULT_URL) + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + path);
            }
            return new JSONObject(readAll(connection.getInputStream()));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
