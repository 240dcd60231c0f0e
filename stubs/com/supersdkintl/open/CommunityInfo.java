/* Stand-in for the overseas SDK (see README): a community page to open. */
package com.supersdkintl.open;

public class CommunityInfo {

    private int platform;

    private String url = "";

    private String extend = "";

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
