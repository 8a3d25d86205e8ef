/*
 * Screen with two actions. A back button is shown only when the screen is launched with
 * PARAMS_SPLASH set to 1, and a next button opens UserInfoEditActivity with two flags in its
 * bundle.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.FileUtils;

public class HelloViewPageActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;

    @Override
    protected void initView() {
        setStartBarIsDark(false);
        // The extra defaults to 0, so a launch without it, or with any value other than 1, hides
        // the back button.
        int intExtra = getIntent().getIntExtra("PARAMS_SPLASH", 0);
        if (intExtra == 1) {
            tvLoginBack.setVisibility(View.VISIBLE);
            // The white back icon is loaded as a bitmap only when the button is shown.
            tvLoginBack.setImageBitmap(FileUtils.getBitmapStream(context, R.mipmap.navbar_btn_back_white));
        } else {

            tvLoginBack.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.tv_loginBack, R.id.btn_next})
    public void onViewClicked(View view) {
        // Both buttons share this handler through the binding, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.btn_next:
                Bundle bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 1);
                bundle.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 2);
                CommonKit.startActivity(HelloViewPageActivity.this, UserInfoEditActivity.class, bundle, true);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrlloviewpage;
    }
}
