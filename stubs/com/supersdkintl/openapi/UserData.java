/* Stand-in for the overseas SDK (see README): a signed-in user. */
package com.supersdkintl.openapi;

/**
 * Holds one signed-in user's ten values in final fields: the constructor stores its arguments
 * unchanged and each getter returns one of them.
 */
public class UserData {

    private final String openId;

    private final String token;

    private final long timestamp;

    private final String sign;

    private final String areaId;

    private final boolean auth;

    private final String birthday;

    private final int gender;

    private final String regCountryCode;

    private final String loginCountryCode;

    public UserData(String openId, String token, long timestamp, String sign, String areaId, boolean auth, String birthday, int gender, String regCountryCode, String loginCountryCode) {
        this.openId = openId;
        this.token = token;
        this.timestamp = timestamp;
        this.sign = sign;
        this.areaId = areaId;
        this.auth = auth;
        this.birthday = birthday;
        this.gender = gender;
        this.regCountryCode = regCountryCode;
        this.loginCountryCode = loginCountryCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getRegCountryCode() {
        return regCountryCode;
    }

    public String getLoginCountryCode() {
        return loginCountryCode;
    }
}
