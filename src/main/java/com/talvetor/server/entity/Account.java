/*
 * Serializable holder of one user id, set once in the constructor and never changed.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class Account implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String userId;

    public Account(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
