/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package cn.zalrania.view;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class MyToast {

    public static void toast(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
