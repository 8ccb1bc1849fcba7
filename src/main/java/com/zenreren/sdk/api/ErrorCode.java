/*
 * Groups the integer error codes that SDK listeners receive, along with one message string for the
 * no-ad case. Interface fields are implicitly public, static and final. The nested Api interface
 * holds a separate range from 500 to 506.
 */
package com.zenreren.sdk.api;

public interface ErrorCode {
    static final int NONE = -1;
    static final int ERROR_UNKNOW_EXCEPTION = 1;
    static final int ERROR_SHOW = 101;

    static final int ERROR_SERVER_RESPONSE_EMPTY = 101;
    static final int ERROR_SERVER_RESPONSE_CODE = 102;
    static final int ERROR_AD_PROCESS = 103;
    static final int ERROR_SERVER_RESPONSE_500 = 104;

    static final int ERROR_SERVER_REQUEST_EXCEPTION = 105;

    static final int ERROR_SERVER_REQUEST_PARAM_BUILD = 106;
    static final int ERROR_ZM_SPLASH = 107;
    static final int ERROR_BAIDU_FEEDLIST = 108;
    static final int ERROR_BAIDU_SPLASH = 109;
    static final int ERROR_TIMEOUT = 110;

    static final int ERROR_LOAD = 111;
    static final int ERROR_LOAD2 = 112;
    static final int ERROR_DOWNLOAD_1 = 200;
    static final int ERROR_DOWNLOAD_2 = 201;
    static final int ERROR_DOWNLOAD_3 = 202;
    static final int ERROR_DOWNLOAD_4 = 203;

    /**
     * Reported through the listener by every AdForm guard check: init, activity, context and main
     * thread.
     */
    static final int INVALID_AD_LOAD = 100;
    static final String NO_AD = "无广告";

    interface Api {
        int ERROR_NO_AD = 500;
        int ERROR_TIMEOUT = 501;
        int ERROR_NOTFOUND_SOURCE = 502;
        int ERROR_HANDLE = 503;
        int ERROR_LOAD_AD_IMAGE = 504;
        int ERROR_AD_CONTAINER_DESTORY =505;
        int ERROR_AD_IMAGE =506;
    }
}
