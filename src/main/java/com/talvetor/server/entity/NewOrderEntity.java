package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A registration order the order form has made and that waits for its SMS check code.
 */
public class NewOrderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String mobile;
    private final String fee;
    private final OrderInfo orderInfo;
    private String checkCode;

    public NewOrderEntity(String id, String mobile, String fee, OrderInfo orderInfo) {
        this.id = id;
        this.mobile = mobile;
        this.fee = fee;
        this.orderInfo = orderInfo;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFee() {
        return fee;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getCheckCode() {
        return checkCode;
    }

    /**
     * Sets the entered check code; an empty code gives null, so nothing is submitted.
     */
    public NewOrderEntity fillCheckCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return null;
        }
        checkCode = code.trim();
        return this;
    }

    /**
     * The hospital's side of the order; its number is a plain decimal string.
     */
    public static class OrderInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String orderNumber;

        public OrderInfo(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}
