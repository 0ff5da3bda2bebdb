package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The server's answer to a check code request; the check code screen reads nothing from it.
 */
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
