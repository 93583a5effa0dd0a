/*
 * Holds the display fields of a native ad, copied once from a Facebook NativeAd when constructed,
 * so views read them through getters without touching the SDK object.
 */
package com.elsalia.dualaccou.ad;

public class NativeAdData {
    protected String title;
    protected String subtitle;
    protected String callToAction;
    protected String iconUrl;
    protected String coverImageUrl;

    public NativeAdData(){}

    public NativeAdData(com.facebook.ads.NativeAd nativeAd) {
        title = nativeAd.getAdTitle();
        callToAction = nativeAd.getAdCallToAction();
        subtitle = nativeAd.getAdSubtitle();

        com.facebook.ads.NativeAd.Image icon = nativeAd.getAdIcon();

        // A missing icon or cover image leaves its URL null, as the empty constructor does for
        // every field.
        if (icon != null) {
            iconUrl = icon.getUrl();
        }

        com.facebook.ads.NativeAd.Image coverImage = nativeAd.getAdCoverImage();
        if (coverImage != null) {
            coverImageUrl = coverImage.getUrl();
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
