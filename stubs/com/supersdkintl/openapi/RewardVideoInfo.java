/* Stand-in for the overseas SDK (see README): a rewarded ad unit. */
package com.supersdkintl.openapi;

public class RewardVideoInfo {

    private int adType;

    private String adSceneTag = "";

    private String adUnitId = "";

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdSceneTag() {
        return adSceneTag;
    }

    public void setAdSceneTag(String adSceneTag) {
        this.adSceneTag = adSceneTag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
