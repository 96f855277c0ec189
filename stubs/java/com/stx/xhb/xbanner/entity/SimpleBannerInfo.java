// Stand-in for XBanner 1.x (not served): a banner item that can name its image.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
