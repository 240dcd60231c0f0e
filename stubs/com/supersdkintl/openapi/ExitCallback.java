/* Stand-in for the overseas SDK (see README): what exit asks the game to do. */
package com.supersdkintl.openapi;

public interface ExitCallback {
    void onShowExitDialog();

    void onExitGame();
}
