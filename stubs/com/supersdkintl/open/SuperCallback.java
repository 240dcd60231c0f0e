/* Stand-in for the overseas SDK (see README): a result or an error message. */
package com.supersdkintl.open;

public interface SuperCallback<T> {
    void onSuccess(T result);

    void onFail(String errorMessage);
}
