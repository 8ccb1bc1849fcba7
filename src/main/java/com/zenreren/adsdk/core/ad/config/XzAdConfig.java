/*
 * Holds one ad request's settings: the ad sources to try, a targeting map and the ad location
 * code. The getters for the code and the map never return null; they give an empty string or a
 * fresh empty HashMap instead. getAdLists can still return null.
 */
package com.zenreren.adsdk.core.ad.config;

import com.zenreren.adsdk.net.response.AdSourceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求广告的配置
 */
public class XzAdConfig {

    public List<AdSourceBean.SourceInfoListBean> adLists = null;

    public Map<String, Object> target = null;

    public String adLocationCode;

    public XzAdConfig() {
    }

    public XzAdConfig(List<AdSourceBean.SourceInfoListBean> adLists, Map<String, Object> target, String adLocationCode) {
        this.adLists = adLists;
        this.target = target;
        this.adLocationCode = adLocationCode;
    }

    public List<AdSourceBean.SourceInfoListBean> getAdLists() {
        return adLists;
    }

    public String getAdLocationCode() {
        return adLocationCode == null ? "" : adLocationCode;
    }

    public Map<String, Object> getTarget() {
        // The fallback map is not stored, so entries put into it are lost; call setTarget first if
        // changes must be kept.
        return target == null ? new HashMap<>() : target;
    }

    public void setAdLists(List<AdSourceBean.SourceInfoListBean> adLists) {
        this.adLists = adLists;
    }

    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }

    public void setTarget(Map<String, Object> target) {
        this.target = target;
    }
}
