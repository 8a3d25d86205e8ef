/*
 * Displays the terms of service as an HTML page bundled in the app's assets, inside a WebView. The
 * toolbar shows a translated title and a visible back button that closes the screen with a fade.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;

/**
 * Description:使用者条款
 */
public class TermsServicesActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webViewPrivacy)
    WebView webViewPrivacy;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.terms_of_services));
        tvLoginBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // JavaScript is enabled, and overview mode with a wide viewport scales the page to the
        // screen width.
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);
        webViewPrivacy.getSettings().setLoadWithOverviewMode(true);
        webViewPrivacy.getSettings().setUseWideViewPort(true);
        String language = getResources().getConfiguration().locale.getLanguage();
        // The page is picked by the device language code, and is loaded from the app's asset
        // folder in either branch.
        if (language.equals("zh")) {
            webViewPrivacy.loadUrl("file:///android_asset/terms_service_es.html");

        } else {
            webViewPrivacy.loadUrl("file:///android_asset/terms_service_es.html");

        }


    }

    @Override
    protected int getLayoutId() {
        // This screen reuses the privacy layout, which holds the webViewPrivacy view bound above.
        return R.layout.activity_privacy;
    }


    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        // The fade animations replace the default exit transition.
        CommonKit.finishActivity(context);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
