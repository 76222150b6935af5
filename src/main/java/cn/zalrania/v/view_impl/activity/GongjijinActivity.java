/*
 * Sets only its window title to the housing-fund verification text; it has no content view and no
 * logic.
 */
package cn.zalrania.v.view_impl.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Housing-fund (公积金) verification, opened from a withdrawal row's gjj panel.
 */
public class GongjijinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公积金认证");
    }
}
