/*
 * Adds nothing to XzAdConfig: the constructor passes the source list, target map and location code
 * to the parent unchanged, so the type alone marks this request kind.
 */
package com.zenreren.adsdk.model.content;

import com.zenreren.adsdk.core.ad.config.XzAdConfig;
import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.List;
import java.util.Map;

/**
 * 请求快手二级页广告的配置
 */
public class XzContentPageAdSettingModel extends XzAdConfig {

    public XzContentPageAdSettingModel(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        super(adLists, target, adLocationCode);
    }
}
