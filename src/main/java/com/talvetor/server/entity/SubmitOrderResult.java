/*
 * Immutable registration outcome made only through two factories. fromJson marks success and keeps
 * the server's orderId; failed carries the refusal code and message, with a null order id.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * The server's answer to a registration: the registered order's id, or its refusal code and
 * message.
 */
public class SubmitOrderResult {

    private final boolean success;
    private final String orderId;
    private final String errorCode;
    private final String message;

    private SubmitOrderResult(boolean success, String orderId, String errorCode, String message) {
        this.success = success;
        this.orderId = orderId;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static SubmitOrderResult fromJson(JSONObject json) {
        // Only the orderId key is read. The error code is fixed to "0", the same code the server
        // uses for success, and the message is empty.
        return new SubmitOrderResult(true, json.optString("orderId"), "0", "");
    }

    public static SubmitOrderResult failed(String errorCode, String message) {
        return new SubmitOrderResult(false, null, errorCode, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
