package app.core.sdk.http;

import android.app.Application;
import android.content.Context;

import net.ellazo.ApiConfig;

import org.xutils.HttpManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Proxy;

/**
 * Applies ApiConfig's timeouts to every xUtils request: xUtils' HttpManager is wrapped once by one that sets them on
 * each request's params. xUtils is set up here, as the app's requests can run before the ad SDK's init.
 */
public class HttpConfigurator {

    public void configure(Context context) {
        // Sets up xUtils with the application before x.http() is read below.
        x.Ext.init((Application) context.getApplicationContext());
        HttpManager http = x.http();
        // Already wrapped, so repeated calls do not stack proxies.
        if (Proxy.isProxyClass(http.getClass())) {
            return;
        }
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    // The timeouts are set on every RequestParams argument of any HttpManager
                    // call, replacing whatever the caller set.
                    for (Object arg : args) {
                        if (arg instanceof RequestParams) {
                            ((RequestParams) arg).setConnectTimeout(ApiConfig.connectTimeoutMs);
                            ((RequestParams) arg).setReadTimeout(ApiConfig.readTimeoutMs);
                        }
                    }
                    // Forwards to the manager captured before wrapping.
                    return method.invoke(http, args);
                }));
    }
}
