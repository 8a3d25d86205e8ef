/*
 * Shows a single toggle for a Fitbit link, built from a flag kept in SPUtils. Turning it on opens
 * WebViewFitBitActivity. Turning it off asks for confirmation and, when a stored token and user id
 * exist, posts a revoke request with OkGo. When that request succeeds, the token, the user id and
 * the flag are cleared and the screen closes.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.Base64Encoder;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;

public class FitbitActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tb_goolefit)
    ToggleButton tbGoolefit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fitbit;
    }

    @Override
    protected void initView() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.fit_bit);
        ivTitleShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The stored flag defaults to false, and the toggle is set here while no listener is
        // attached; the listener is added in initEvent.
        if ((Boolean) SPUtils.get(this, "fit_bit_isChecked", false)) {
            tbGoolefit.setChecked(true);
        } else {
            tbGoolefit.setChecked(false);
        }
    }

    @Override
    protected void initEvent() {
        tbGoolefit.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        CommonKit.finishActivity(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Only the web view screen turns the link on; this screen does not change the stored
            // flag when the toggle is checked.
            CommonKit.startActivity(this, WebViewFitBitActivity.class, null, true);
        } else {
            // The toggle snaps back on at once, and it only really turns off through finishing the
            // screen after a successful revoke; the listener is off meanwhile, so snapping back
            // does not open the web view.
            tbGoolefit.setOnCheckedChangeListener(null);
            tbGoolefit.setChecked(true);
            tbGoolefit.setOnCheckedChangeListener(this);
            showDialog(getString(R.string.attestation), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        try {
                            // Without a stored token and user id there is nothing to revoke, so
                            // the dialog closes and nothing else happens.
                            if (TextUtils.isEmpty((String) SPUtils.get(getApplication(), "fit_bit_access_token", "")) || TextUtils.isEmpty((String) SPUtils.get(getApplication(), "fit_bit_user_id", ""))) {
                                dialog.dismiss();
                                return;
                            }
                            // The access token is sent as a query parameter of the revoke URL.
                            String url = LFApi.FITBIT_API + "/oauth2/revoke?token=" + SPUtils.get(getApplication(), "fit_bit_access_token", "");
                            // The Authorization header is HTTP Basic with the Base64 of the UTF-8
                            // bytes of the client credential string; the request is tagged with
                            // the dialog listener and cached under "fitBitKey".
                            PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                                    .headers("Authorization", "Basic " + Base64Encoder.encode("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes("UTF-8")))
                                    .tag(this)
                                    .cacheKey("fitBitKey")
                                    .cacheMode(CacheMode.DEFAULT);
                            // Only onSuccess is handled: a failed revoke leaves the stored token,
                            // user id and flag as they were, and the toggle stays on.
                            stringPostRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    SPUtils.put(getApplication(), "fit_bit_access_token", "");
                                    SPUtils.put(getApplication(), "fit_bit_user_id", "");
                                    SPUtils.put(getApplication(), "fit_bit_isChecked", false);
                                    CommonKit.finishActivity(context);
                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs both when the user declines and after a revoke request has been queued,
                    // since execute returns without waiting for the response.
                    dialog.dismiss();
                }
            });
        }
    }
}
