/*
 * Shows a bundled HTML page in a WebView below a title bar whose back button closes the screen.
 * initView sets the title and the back button, and initData configures the WebView and loads
 * help_es.html from the assets.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;

public class PrivacyActivity extends BaseActivity {

    /************ 导航栏 ***************/
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webViewPrivacy)
    WebView webViewPrivacy;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.privacy_));
        tvLoginBack.setVisibility(View.VISIBLE);
        tvLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        //加载本地html数据
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);
        webViewPrivacy.getSettings().setLoadWithOverviewMode(true);
        webViewPrivacy.getSettings().setUseWideViewPort(true);
        webViewPrivacy.loadUrl("file:///android_asset/help_es.html");

    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked() {
        CommonKit.finishActivity(context);
    }
}
