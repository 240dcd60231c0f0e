/* Stand-in for the overseas SDK (see README): a result or an error. */
package com.supersdkintl.open;

public interface Callback<T> {
    void onSuccess(T result);

    void onFail(ErrorInfo errorInfo);
}
