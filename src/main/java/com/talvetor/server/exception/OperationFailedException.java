package com.talvetor.server.exception;

/**
 * A request to the hospital server that did not succeed: the server refused it with a code other
 * than "0", or it could not be made at all (code "-1").
 */
public class OperationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public OperationFailedException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
