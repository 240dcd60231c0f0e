/* Stand-in for the overseas SDK (see README): what init answers. */
package com.supersdkintl.openapi;

public class InitData {

    private final String appId;

    private final String areaId;

    private final String channelId;

    private final String gameUrl;

    private final int auditType;

    private final String userIPArea;

    private final String privacyUrl;

    private final String userAgreementUrl;

    public InitData(String appId, String areaId, String channelId, String gameUrl, int auditType, String userIPArea, String privacyUrl, String userAgreementUrl) {
        this.appId = appId;
        this.areaId = areaId;
        this.channelId = channelId;
        this.gameUrl = gameUrl;
        this.auditType = auditType;
        this.userIPArea = userIPArea;
        this.privacyUrl = privacyUrl;
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getUserIPArea() {
        return userIPArea;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }
}
