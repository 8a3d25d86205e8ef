/*
 * Shows the contact screen. Its back button closes the screen, and its mail entry opens a mail app
 * with a draft addressed to the support address. The draft's subject is the app name. Its body
 * starts with three blank lines, then the phone model and the system version.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.ToastUtils;

/**
 * Contact us: the support address, and a mail to it with the phone model and system version.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.contact_us);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_loginBack).setOnClickListener(v -> CommonKit.finishActivity(this));
        findViewById(R.id.tv_contact_mail).setOnClickListener(v -> sendMail());
    }

    @Override
    protected void initData() {
    }

    private void sendMail() {
        // ACTION_SENDTO with a mailto URI is answered only by apps that send mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + getString(R.string.phoneModel) + Build.MODEL + "\n"
                + getString(R.string.systemVersion) + Build.VERSION.RELEASE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(this, R.string.failed);
        }
    }
}
