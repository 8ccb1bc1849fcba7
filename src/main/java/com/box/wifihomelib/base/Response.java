package com.box.wifihomelib.base;

/**
 * The server's answer envelope: resCode 0 is success, data the cipher text of the T payload.
 */
public class Response<T> {
    public int resCode;
    public String msg;
    /**
     * Still cipher text; it must be decrypted before it is parsed as T.
     */
    public String data;
}
