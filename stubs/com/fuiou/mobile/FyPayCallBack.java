/*
 * Stand-in for Fuiou's mobile payment SDK, which no registry serves (see README).
 */
package com.fuiou.mobile;

import android.os.Bundle;

public interface FyPayCallBack {
    void onPayComplete(String code, String msgStr, Bundle extra);

    void onPayBackMessage(String payBackMsg);
}
