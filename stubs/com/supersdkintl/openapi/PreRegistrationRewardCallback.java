/* Stand-in for the overseas SDK (see README): the outcome of a pre-registration reward request. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface PreRegistrationRewardCallback {
    void onRequestPreRegistrationRewardSuccess();

    void onRequestPreRegistrationRewardFailed(ErrorInfo errorInfo);
}
