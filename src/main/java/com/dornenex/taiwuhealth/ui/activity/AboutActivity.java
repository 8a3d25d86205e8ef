/*
 * Shows a fixed title and a version line built from a string resource plus
 * ActivityManager.getVersion. Tapping the back image closes the screen through CommonKit.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.ActivityManager;
import com.dornenex.taiwuhealth.utils.CommonKit;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.version) + ActivityManager.getVersion(this));
    }

    @Override
    protected void initEvent() {
        ((ImageView) findViewById(R.id.tv_loginBack)).setOnClickListener(v -> CommonKit.finishActivity(this));
    }

    /**
     * Left empty, because everything this screen shows is set in initView.
     */
    @Override
    protected void initData() {
    }
}
