package com.zenreren.adsdk.core.ad;

import android.os.SystemClock;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.core.ad.provider.IXzAdProvider;
import com.zenreren.adsdk.core.ad.provider.gdt.XzGdtAdProvider;
import com.zenreren.adsdk.core.ad.provider.ks.XzKsAdProvider;
import com.zenreren.adsdk.core.ad.provider.stt.XzSttAdProvider;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;
import com.zenreren.adsdk.utils.XzDataConfig;

import java.util.List;
import java.util.function.Consumer;

/**
 * Tries a request's ad sources in order: each gets ad_request_start and goes to the provider of its
 * platform type; a success reports ad_request_success and stops, a failure (or a source without a
 * provider) reports ad_request_failed and the next source is tried. None left -> the error.
 */
public abstract class AbsXzAdHelper {

    /** One source's request to its provider, which answers through the callback. */
    public interface SourceRequest {
        /**
         * The provider answers through the callback, and only the first answer counts.
         */
        void request(IXzAdProvider provider, AdSourceBean.SourceInfoListBean adInfo, IXzAdRequestCallback callback);
    }

    /** The end of the sources: the source that loaded (a load has nothing more to do), or the error when none did. */
    public interface SourceResult {
        /**
         * Does nothing by default. That leaves onError as the single abstract method, so a load
         * can pass a method reference such as listener::onAdError.
         */
        default void onLoaded(Loaded loaded) {
        }

        void onError(String errMsg);
    }

    /** A loaded source and its provider, as a preload keeps it for its show. */
    public static class Loaded {
        public final IXzAdProvider provider;
        public final AdSourceBean.SourceInfoListBean adInfo;

        Loaded(IXzAdProvider provider, AdSourceBean.SourceInfoListBean adInfo) {
            this.provider = provider;
            this.adInfo = adInfo;
        }
    }

    /**
     * An unknown or null platform type gives null, and requestSource treats that as a failed
     * source.
     */
    public static IXzAdProvider getProvider(String platformType) {
        if (XzDataConfig.XZ_AD_TYPE_GDT.equals(platformType)) {
            return XzGdtAdProvider.get();
        } else if (XzDataConfig.XZ_AD_TYPE_KUAISHOU.equals(platformType)) {
            return XzKsAdProvider.get();
        } else if (XzDataConfig.XZ_AD_TYPE_STT.equals(platformType)) {
            return XzSttAdProvider.get();
        }
        return null;
    }

    /** A preload's end: the source that loaded is kept, then onSuccess runs; none loaded -> onFailed. */
    static SourceResult preloadResult(Consumer<Loaded> keep, Runnable onSuccess, Consumer<String> onFailed) {
        return new SourceResult() {
            @Override
            public void onLoaded(Loaded loaded) {
                keep.accept(loaded);
                onSuccess.run();
            }

            @Override
            public void onError(String errMsg) {
                onFailed.accept(errMsg);
            }
        };
    }

    public void requestSources(XzAdConfig config, boolean preload, SourceRequest request, SourceResult result) {
        List<AdSourceBean.SourceInfoListBean> sources = config.getAdLists();
        // With no sources at all, a location failure is reported and no request events are sent.
        if (sources == null || sources.isEmpty()) {
            XzAdReportAdEventHelper.get().startReportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_LOCATION_AD_FAILED, preload,
                    null, config.getTarget(), 0, "", config.getAdLocationCode());
            result.onError("no ad source for " + config.getAdLocationCode());
            return;
        }
        requestSource(config, sources, 0, preload, request, result);
    }

    private void requestSource(XzAdConfig config, List<AdSourceBean.SourceInfoListBean> sources, int index,
                               boolean preload, SourceRequest request, SourceResult result) {
        // Reached only after every source has failed.
        if (index >= sources.size()) {
            result.onError("no ad loaded for " + config.getAdLocationCode());
            return;
        }
        AdSourceBean.SourceInfoListBean adInfo = sources.get(index);
        XzAdReportAdEventHelper report = XzAdReportAdEventHelper.get();
        // elapsedRealtime does not jump with wall-clock changes. A start at 1000 ms and an answer
        // at 1350 ms report 350.
        long start = SystemClock.elapsedRealtime();
        report.startReportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_REQUEST_START, preload, adInfo, config.getTarget(), 0, "", "");
        IXzAdProvider provider = getProvider(adInfo.getPlatformType());
        IXzAdRequestCallback callback = new IXzAdRequestCallback() {
            /** A source's request ends once; what its ad reports later is not a new answer. */
            private boolean answered;

            @Override
            public void onSuccess() {
                if (answered) {
                    return;
                }
                answered = true;
                report.startReportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_REQUEST_SUCCESS, preload, adInfo, config.getTarget(),
                        SystemClock.elapsedRealtime() - start, "", "");
                // Later sources are never requested once one source has loaded.
                result.onLoaded(new Loaded(provider, adInfo));
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (answered) {
                    return;
                }
                answered = true;
                report.startReportEvent(XzDataConfig.XZ_AD_REPORT_ACTION_REQUEST_FAILED, preload, adInfo, config.getTarget(),
                        SystemClock.elapsedRealtime() - start, errCode, errMsg);
                // Recurses on whatever thread the provider answered on. The depth grows by one
                // frame for each failed source.
                requestSource(config, sources, index + 1, preload, request, result);
            }
        };
        if (provider == null) {
            // A missing provider fails at once with code "-1", so the next source is tried
            // synchronously.
            callback.onFailed("-1", "no provider for " + adInfo.getPlatformType());
        } else {
            request.request(provider, adInfo, callback);
        }
    }
}
