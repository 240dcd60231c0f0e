/* Stand-in for the overseas SDK (see README): the account type to bind. */
package com.supersdkintl.openapi;

public class BindConfig {

    private int bindType;

    private boolean showLoading;

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
