package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A patient the signed-in user may act for; only a verified contact may see reports.
 */
public class ContactEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contactId;
    private String name;
    private boolean verified;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public boolean isVerified() {
        return verified;
    }
}
