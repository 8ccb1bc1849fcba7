package com.zenreren.adsdk.core.ad.provider;

import com.zenreren.adsdk.callback.IXzKsContentPageAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.XzAdReportAdEventHelper;

/**
 * 广告提供者
 * 封装各广告供应商的对外提供的方法
 */
public abstract class AbsXzAdProvider implements IXzAdProvider {

    public IXzRewardVideoAdListener mPreloadRewardVideoCallback = null;
    public IXzRewardVideoAdListener mPreloadFullScreenVideoCallback = null;

    /**
     * Default does nothing, so only providers that support content pages need to override it.
     */
    @Override
    public void loadKsContentPageAd(AdSourceBean.SourceInfoListBean adInfo, IXzKsContentPageAdListener ad) {
        // 默认空实现
    }

    public void log() {
    }

    /**
     * Convenience form that always passes false for preloadAdReportOneEvent.
     */
    public void reportEvent(String target, AdSourceBean.SourceInfoListBean adInfo, long adDuration,
                            String errCode, String errMsg) {
        reportEvent(target, false, adInfo, adDuration, errCode, errMsg);
    }

    public void reportEvent(String target, boolean preloadAdReportOneEvent,
                            AdSourceBean.SourceInfoListBean adInfo, long adDuration,
                            String errCode, String errMsg) {
        // All reporting goes through one shared helper, so providers never send events themselves.
        XzAdReportAdEventHelper.get().startReportEvent(target, preloadAdReportOneEvent, adInfo, adDuration, errCode, errMsg);
    }
}
