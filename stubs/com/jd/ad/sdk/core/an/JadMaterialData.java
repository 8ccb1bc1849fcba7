// Stand-in for the JD ad SDK's ad material (not the vendor's code).
package com.jd.ad.sdk.core.an;

import java.util.List;

public class JadMaterialData {
    private final String adTitle;
    private final String adDescription;
    private final List<String> adImages;

    JadMaterialData(String adTitle, String adDescription, List<String> adImages) {
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.adImages = adImages;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public List<String> getAdImages() {
        return adImages;
    }
}
