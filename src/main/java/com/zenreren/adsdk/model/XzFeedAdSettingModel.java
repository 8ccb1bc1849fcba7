/*
 * Adds nothing to XzAdConfig: the constructor passes the sources, target map and location code
 * straight to the parent, so only the type differs.
 */
package com.zenreren.adsdk.model;

import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;
import java.util.Map;

/**
 * 请求信息流广告的配置
 */
public class XzFeedAdSettingModel extends XzAdConfig {

    public XzFeedAdSettingModel(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        super(adLists, target, adLocationCode);
    }
}
