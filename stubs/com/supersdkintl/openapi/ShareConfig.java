/* Stand-in for the overseas SDK (see README): what to share. */
package com.supersdkintl.openapi;

/**
 * Holds share settings in plain fields: each text field starts as an empty string and the platform
 * number as 0, and only the title, image URL, description and URL can be read back.
 */
public class ShareConfig {

    private String sharePosition = "";

    private String shareTitle = "";

    private String shareImageUrl = "";

    private String shareDescribe = "";

    private String shareUrl = "";

    private String shareRoleId = "";

    private String shareServerId = "";

    private int shareToPlatform;

    private String shareContentType = "";

    private String videoPath = "";

    private String query = "";

    public void setSharePosition(String sharePosition) {
        this.sharePosition = sharePosition;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareRoleId(String shareRoleId) {
        this.shareRoleId = shareRoleId;
    }

    public void setShareServerId(String shareServerId) {
        this.shareServerId = shareServerId;
    }

    public void setShareToPlatform(int shareToPlatform) {
        this.shareToPlatform = shareToPlatform;
    }

    public void setShareContentType(String shareContentType) {
        this.shareContentType = shareContentType;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
