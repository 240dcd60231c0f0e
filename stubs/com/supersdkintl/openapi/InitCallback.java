/* Stand-in for the overseas SDK (see README): the outcome of init. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface InitCallback {
    void onInitSuccess(InitData data);

    void onInitFailed(ErrorInfo info);
}
