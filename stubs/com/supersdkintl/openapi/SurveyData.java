/* Stand-in for the overseas SDK (see README): whether a survey waits for the role. */
package com.supersdkintl.openapi;

public class SurveyData {

    private final boolean hasSurvey;

    public SurveyData(boolean hasSurvey) {
        this.hasSurvey = hasSurvey;
    }

    public boolean isHasSurvey() {
        return hasSurvey;
    }
}
