/* Stand-in for the overseas SDK (see README): sign-in outcomes, kept for a later logout or switch. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface LoginCallbackV2 {
    void onLoginSuccess(UserData data);

    void onLoginCancel();

    void onLoginFailed(ErrorInfo info);

    void onLogout();

    void onSwitchAccountSuccess(UserData data);
}
