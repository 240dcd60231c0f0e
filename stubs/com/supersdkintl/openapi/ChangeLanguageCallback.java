/* Stand-in for the overseas SDK (see README): the outcome of a language change. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface ChangeLanguageCallback {
    void onChangeLanguageSuccess();

    void onChangeLanguageFailed(ErrorInfo error);
}
