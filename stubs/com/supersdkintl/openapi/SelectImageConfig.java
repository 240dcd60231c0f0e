/* Stand-in for the overseas SDK (see README): how to pick an image. */
package com.supersdkintl.openapi;

public class SelectImageConfig {

    private int quality;

    private boolean showLoading;

    private boolean withUrl;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isWithUrl() {
        return withUrl;
    }

    public void setWithUrl(boolean withUrl) {
        this.withUrl = withUrl;
    }
}
