package com.mitezo.classes.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One guide page, shown from a drawable resource.
 */
public class GuideBean extends SimpleBannerInfo {
    private int imgId;

    public GuideBean(int imgId) {
        this.imgId = imgId;
    }

    public int getImgId() {
        return imgId;
    }

    @Override
    public Object getXBannerUrl() {
        return imgId;
    }
}
