/* Stand-in for the overseas SDK (see README): the outcome of loading a survey. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface SurveyCallback {
    void onSurveySuccess(SurveyData data);

    void onSurveyFailed(ErrorInfo info);
}
