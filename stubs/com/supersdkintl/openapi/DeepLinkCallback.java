/* Stand-in for the overseas SDK (see README): a deep link's host and its query parameters as JSON text. */
package com.supersdkintl.openapi;

public interface DeepLinkCallback {
    void onDeepLink(String funcName, String params);
}
