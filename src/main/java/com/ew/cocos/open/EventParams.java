/*
 * Holds an event name and its parameter map as read by BaseSdk.createEventParams; both fields are
 * final, but the map is kept as passed in, not copied.
 */
package com.ew.cocos.open;

import java.util.Map;

/**
 * An analytics event read from the script's {"eventName": ..., "params": {...}}.
 */
public class EventParams {

    private final String eventName;

    private final Map<String, Object> params;

    public EventParams(String eventName, Map<String, Object> params) {
        this.eventName = eventName;
        this.params = params;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
