/* Stand-in for the overseas SDK (see README): the outcome of a share. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface ShareCallback {
    void onShareSuccess();

    void onShareCanceled();

    void onShareFailed(ErrorInfo error);
}
