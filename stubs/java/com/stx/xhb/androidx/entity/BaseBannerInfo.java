// Stand-in for XBanner's com.stx.xhb.androidx.entity.BaseBannerInfo (XBanner is not served by the registry).
package com.stx.xhb.androidx.entity;

/**
 * Model of one banner page. XBanner hands the model to the app's XBannerAdapter, which draws the
 * page itself, so nothing here is required.
 */
public interface BaseBannerInfo {

    default Object getXBannerUrl() {
        return null;
    }

    default String getXBannerTitle() {
        return null;
    }
}
