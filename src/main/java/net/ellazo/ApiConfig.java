/*
 * Holds the server base address and the timeouts. setEnvironment picks DEV or PRODUCT and decrypts
 * the stored base address into baseUrl with CipherUtils. The endpoint constants are built from
 * baseUrl when ApiEndpoints is first loaded, so setEnvironment must run before any endpoint is
 * read.
 */
package net.ellazo;

import com.cleaner.lib.crypto.CipherUtils;

/**
 * <pre>
 *     desc   : 网络请求相关配置
 * </pre>
 */
public class ApiConfig {

    /** 服务器主机地址 */
    public static String baseUrl = "";
    /** 网络连接超时时间 */
    public final static int connectTimeoutMs = 10 * 60 * 1000;
    /** 网络读取超时时间 */
    public final static int readTimeoutMs = 10 * 60 * 1000;

    /**
     * The DEV default does not set baseUrl by itself; baseUrl changes only when setEnvironment or
     * one of the use methods is called.
     */
    public static Environment environment = Environment.DEV;    //默认是开发环境，正式环境为PRODUCT
    public enum Environment {
        DEV,
        PRODUCT
    }

    public static void setEnvironment(Environment environment) {
        ApiConfig.environment = environment;
        // A null environment throws NullPointerException here, because switching on a null enum
        // does.
        switch (environment) {
            case DEV:// 开发环境
                useDevUrls();
                break;
            case PRODUCT:// 正式环境
                useProductUrls();
                break;
            default:
                useDevUrls();
                break;
        }
    }


    /**
     * 正式地址(线上）
     */
    public static void useProductUrls() {
        baseUrl = CipherUtils.decrypt("26f4ccfc9e4cc6996175f545470fde00ceb8b53813afe531e27e5a7a7430c9aff75ee171403c8c93c9f4c3a520b9abc6","CIPHER_KEY_PLACEHOLDER");

    }

    /**
     * 测试地址(线下）
     */
    public static void useDevUrls() {
        baseUrl = CipherUtils.decrypt("26f4ccfc9e4cc6996175f545470fde00ceb8b53813afe531e27e5a7a7430c9aff75ee171403c8c93c9f4c3a520b9abc6","CIPHER_KEY_PLACEHOLDER");
    }

    public interface ApiEndpoints {

        /**
         * baseUrl is not a compile-time constant, so these values are computed once when the
         * interface is initialized and do not follow later setEnvironment calls.
         */
        public static final String baseInfoUrl = baseUrl + "acs/app/greenclean/baseInfo";
        public static final String registerUrl = baseUrl + "acs/app/greenclean/register";
        public static final String logReportUrl = baseUrl + "acs/log/greenclean/report";
        public static final String pluginUrl = baseUrl + "acs/app/greenclean/plugin";
        public static final String fileDownloadUrl = baseUrl + "acs/app/file/download";

    }

    public interface ExternalUrls {

        public static final String emptyUrl = "";
        public static final String cityJsonUrl = "http://pv.sohu.com/cityjson";

    }
}
