/* Stand-in for the overseas SDK (see README): what init needs: the app, its signing key and its packet. */
package com.supersdkintl.openapi;

public class InitConfig {

    private final String appId;

    private final String signKey;

    private final String packetId;

    public InitConfig(String appId, String signKey, String packetId) {
        this.appId = appId;
        this.signKey = signKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getPacketId() {
        return packetId;
    }
}
