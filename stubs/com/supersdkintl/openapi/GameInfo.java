/* Stand-in for the overseas SDK (see README): a game event to report. */
package com.supersdkintl.openapi;

public class GameInfo {

    private int eventType;

    private RoleInfo roleInfo;

    private String extend = "";

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
