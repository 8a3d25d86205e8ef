/*
 * Shows a WebView that opens an OAuth implicit-grant authorize page and captures the access token
 * from the redirect. initData loads the authorize URL, then installs a WebViewClient. When a
 * navigation goes to the redirect host, the client parses the URL fragment. On success it saves
 * the token, the user id and a checked flag through SPUtils, shows a toast and closes the screen;
 * each failure on that host saves the flag as false. The back button and the success path both
 * leave through finishTo, and onDestroy detaches and destroys the WebView.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewFitBitActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    /**
     * Taken from webView in initView and configured there; null before that.
     */
    WebSettings webSettings;
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        finishTo();
    }

    /**
     * Shared by the back button and the successful redirect, so both leave with the same fade
     * transition.
     */
    private void finishTo() {
        CommonKit.finishActivity(context);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView() {
        webSettings = webView.getSettings();
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.fit_bit));
        // JavaScript is on for the remote page; wide viewport with overview mode fits the page to
        // the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Drops cached resources, disk files included since the argument is true, and the back
        // history, so the authorize page is fetched fresh each time the screen opens.
        webView.clearCache(true);
        webView.clearHistory();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, so older devices skip it. An HTTPS page
        // loads no plain-HTTP parts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_fit_bit;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // response_type=token asks for the implicit grant, in which the token comes back after '#'
        // in the redirect URL, so the client parses the fragment, not the query; expires_in=604800
        // seconds is 7 days. The redirect_uri here has to match the prefix tested in
        // shouldOverrideUrlLoading, or the redirect is never caught.
        webView.loadUrl(LFApi.FITBIT_WEB + "/oauth2/authorize?response_type=token&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fwww.weigh-portal.example%2Fauth2%2Findex.html&scope=activity%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&expires_in=604800");
        webViewClient();
    }

    private void webViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Catch the OAuth redirect and read the token from the URL fragment
                if (url.startsWith("https://www.weigh-portal.example")) {
                    // indexOf > 0 requires a fragment; a redirect to this host with no '#' counts
                    // as a failure.
                    if (url.indexOf("#") > 0) {
                        String params = url.substring(url.indexOf("#") + 1);
                        Map<String, String> mapRequest = new HashMap<String, String>();
                        // Example: fragment access_token=abc&user_id=U1&token_type=Bearer gives
                        // three entries; the split limit of 2 keeps any later '=' in the value, so
                        // x=a=b maps x to a=b. A bare trailing '#' gives one entry with an empty
                        // key, so the map is non-empty yet both lookups return null and the
                        // failure branch runs.
                        String[] arrayParams = params.split("&");
                        for (String param : arrayParams) {
                            String[] arrayValues = param.split("=", 2);
                            // Keys are lowercased so the lookups below match any case. A repeated
                            // key overwrites the earlier value; a key with no "=" gets "".
                            mapRequest.put(arrayValues[0].toLowerCase(), arrayValues.length > 1 ? arrayValues[1] : "");
                        }
                        if (mapRequest.size() > 0) {
                            String access_token = mapRequest.get("access_token");
                            String user_id = mapRequest.get("user_id");
                            // Both values must be non-null and non-empty; returning true keeps the
                            // WebView from loading the redirect page itself.
                            if(!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(user_id)){
                                SPUtils.put(getApplication(),"fit_bit_access_token",access_token);
                                SPUtils.put(getApplication(),"fit_bit_user_id",user_id);
                                SPUtils.put(getApplication(),"fit_bit_isChecked",true);
                                ToastUtils.showShort(getApplication(),getString(R.string.success));
                                finishTo();
                                return  true;
                            }else{
                                SPUtils.put(getApplication(),"fit_bit_isChecked",false);
                                ToastUtils.showShort(getApplication(),getString(R.string.failed));
                            }
                        }else{
                            SPUtils.put(getApplication(),"fit_bit_isChecked",false);
                            ToastUtils.showShort(getApplication(),getString(R.string.failed));
                        }
                    }else{
                        SPUtils.put(getApplication(),"fit_bit_isChecked",false);
                        ToastUtils.showShort(getApplication(),getString(R.string.failed));
                    }
                }

                // Reached for other hosts and after every failed parse; the base WebViewClient
                // returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // remove & release WebView.
        if (webView != null) {
            // An empty document replaces the page before teardown; the view is removed from its
            // parent before destroy(), so it is no longer attached to the window when destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // With webView null, a repeated call skips this block.
            webView = null;
        }
    }
}
