/* Stand-in for the overseas SDK (see README): the customer service message heartbeat. */
package com.supersdkintl.openapi;

public class CustomerServiceMsgConfig {

    private int intervalSeconds;

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }
}
