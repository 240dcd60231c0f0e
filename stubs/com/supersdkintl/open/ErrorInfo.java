/* Stand-in for the overseas SDK (see README): an error code and message. */
package com.supersdkintl.open;

public class ErrorInfo {

    private final int errorCode;

    private final String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
