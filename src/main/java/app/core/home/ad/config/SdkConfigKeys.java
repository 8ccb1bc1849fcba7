package app.core.home.ad.config;

/**
 * SpHelper keys of the ad networks' settings.
 */
public class SdkConfigKeys {
    /**
     * Changing this string loses any value stored under the old key.
     */
    public static final String BAIDU_APP_ID = "baidu_app_id";
}
