/* Stand-in for the overseas SDK (see README): a bind result, a Bundle with "status" (boolean) and "bindType" (int). */
package com.supersdkintl.openapi;

import android.os.Bundle;

public interface BindCallback {
    void onBindResult(Bundle resultBundle);
}
