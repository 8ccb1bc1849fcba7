package com.zenreren.sdk.api;

/**
 * An error a listener receives: a code (see ErrorCode, or the ad network's own) and a message.
 */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The message is inserted as is, and appears as "null" when null.
        return "ErrorInfo{code=" + code + ", message=" + message + "}";
    }
}
