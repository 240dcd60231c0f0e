/* Stand-in for the overseas SDK (see README): the outcome of a payment. */
package com.supersdkintl.openapi;

import com.supersdkintl.open.ErrorInfo;

public interface PaymentCallbackV2 {
    void onPaymentCompleted();

    void onPaymentCanceled();

    void onPaymentFailed(ErrorInfo error);
}
