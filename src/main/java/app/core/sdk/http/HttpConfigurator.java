package app.core.sdk.http;

import android.app.Application;
import android.content.Context;

import net.ellazo.ApiConfig;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Applies ApiConfig's timeouts to every xUtils request: xUtils' HttpManager is wrapped once by one that sets them.
 */
public class HttpConfigurator {

    public void configure(Context context) {
        x.Ext.init((Application) context.getApplicationContext());
        if (!(x.http() instanceof TimeoutHttpManager)) {
            x.Ext.setHttpManager(new TimeoutHttpManager(x.http()));
        }
    }

    static class TimeoutHttpManager implements HttpManager {
        private final HttpManager delegate;

        TimeoutHttpManager(HttpManager delegate) {
            this.delegate = delegate;
        }

        private static RequestParams withTimeouts(RequestParams params) {
            params.setConnectTimeout(ApiConfig.connectTimeoutMs);
            params.setReadTimeout(ApiConfig.readTimeoutMs);
            return params;
        }

        @Override
        public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
            return request(HttpMethod.GET, params, callback);
        }

        @Override
        public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
            return request(HttpMethod.POST, params, callback);
        }

        @Override
        public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
            return delegate.request(method, withTimeouts(params), callback);
        }

        @Override
        public <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable {
            return requestSync(HttpMethod.GET, params, resultType);
        }

        @Override
        public <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable {
            return requestSync(HttpMethod.POST, params, resultType);
        }

        @Override
        public <T> T requestSync(HttpMethod method, RequestParams params, Class<T> resultType) throws Throwable {
            return delegate.requestSync(method, withTimeouts(params), resultType);
        }

        @Override
        public <T> T requestSync(HttpMethod method, RequestParams params, Callback.TypedCallback<T> callback) throws Throwable {
            return delegate.requestSync(method, withTimeouts(params), callback);
        }
    }
}
