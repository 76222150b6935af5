/*
 * Template for screens: onCreate calls initView then initTitle, and onPostCreate calls initData.
 * Data loading therefore starts only after the whole subclass onCreate has returned.
 */
package cn.zalrania.v.view_impl.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of every screen. Subclasses set their content and views before super.onCreate, which runs
 * initView and initTitle; initData runs once the subclass's onCreate has returned.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTitle();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // In ShopMainActivity this means the EventBus registration placed after super.onCreate is
        // already done when the first load starts.
        initData();
    }

    public abstract void initData();

    public abstract void initView();

    public abstract void initTitle();

    public Context getWContext() {
        return this;
    }
}
