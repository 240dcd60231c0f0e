/* Stand-in for the overseas SDK (see README): the store review dialog's three buttons. */
package com.supersdkintl.open;

public interface ReviewListener {
    void onClickReview();

    void onClickNextTime();

    void onClickRefused();
}
