/* Stand-in for the overseas SDK (see README): a rewarded ad that played to its end. */
package com.supersdkintl.openapi;

public class RewardVideoData {

    private final String adUnitId;

    private final String adSceneTag;

    public RewardVideoData(String adUnitId, String adSceneTag) {
        this.adUnitId = adUnitId;
        this.adSceneTag = adSceneTag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdSceneTag() {
        return adSceneTag;
    }
}
