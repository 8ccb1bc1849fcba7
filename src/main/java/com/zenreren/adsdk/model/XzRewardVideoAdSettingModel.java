/*
 * Adds nothing to XzAdConfig: the constructor hands the source list, target map and location code
 * to the parent unchanged, so only the type marks the request.
 */
package com.zenreren.adsdk.model;

import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;
import java.util.Map;

/**
 * 请求激励视频与全屏视频广告的配置
 */
public class XzRewardVideoAdSettingModel extends XzAdConfig {

    public XzRewardVideoAdSettingModel(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        super(adLists, target, adLocationCode);
    }
}
