/*
 * Mutable record of one reported event, with four public fields that can be set directly or
 * through Builder. Builder owns a single model from the start, and build returns that same object
 * rather than a copy. A setter called after build therefore still changes the returned event, and
 * calling build twice returns one shared instance. The maps are stored by reference.
 */
package com.zenreren.adsdk.model.report;

import java.util.Map;

/**
 * One ad event as it is reported (serialised to JSON).
 */
public class XzAdReportAdEventModel {

    public String action;
    public Map<String, Object> target;
    public Map<String, Object> extendParam;
    public Map<String, Object> commonInfo;

    public static class Builder {
        private final XzAdReportAdEventModel model = new XzAdReportAdEventModel();

        public Builder setAction(String action) {
            model.action = action;
            return this;
        }

        public Builder setTarget(Map<String, Object> target) {
            model.target = target;
            return this;
        }

        public Builder setExtendParam(Map<String, Object> extendParam) {
            model.extendParam = extendParam;
            return this;
        }

        public Builder setCommonInfo(Map<String, Object> commonInfo) {
            model.commonInfo = commonInfo;
            return this;
        }

        public XzAdReportAdEventModel build() {
            return model;
        }
    }
}
