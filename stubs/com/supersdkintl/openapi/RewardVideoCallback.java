/* Stand-in for the overseas SDK (see README): rewarded ad events. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface RewardVideoCallback {
    void onRewardedAdLoaded();

    void onRewardedAdLoadFailed(ErrorInfo errorInfo);

    void onRewardedAdPlayFinished(RewardVideoData data);

    void onRewardedAdPlayFailed(ErrorInfo errorInfo);

    void onRewardedAdSkipped();
}
