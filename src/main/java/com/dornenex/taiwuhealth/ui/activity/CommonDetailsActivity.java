/*
 * Shows the answer to one common question. The question is picked by the number 1–15 that
 * CommonIssueActivity stores through SettingManager when a question is tapped. initData reads that
 * number, and getTag fills one or two text views from string resources. The second view is made
 * visible only for questions 1, 2 and 8; for the others it keeps the visibility set in the layout.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.SettingManager;

public class CommonDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_commonDetails)
    TextView tvCommonDetails;
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    /**
     * Gives access to the stored question number that CommonIssueActivity writes.
     */
    private SettingManager settingManager;

    @BindView(R.id.tv_commonDetails_1)
    TextView tvCommonDetails1;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvLoginBack.setVisibility(View.VISIBLE);
        settingManager = SettingManager.getInstance(CommonDetailsActivity.this);
        // The number is read only here, in initData, so the text does not change if the stored
        // value changes while the screen is open.
        getTag(settingManager.getCommonDetails());//获得点击的是第几个
    }

    /**
     * Turns a question number into its answer strings. For example, 2 puts issue_2_1 in the main
     * view and issue_To_1_2 in the second view, while 15 puts issue_To_1_2 in the main view.
     */
    private void getTag(int temp) {
        switch (temp) {
            case 1:
                tvCommonDetails1.setVisibility(View.VISIBLE);
                tvCommonDetails1.setText(getString(R.string.issue_To_1_2));
                tvCommonDetails.setText(getString(R.string.issue_1_1));
                break;
            case 2:
                tvCommonDetails1.setVisibility(View.VISIBLE);
                tvCommonDetails1.setText(getString(R.string.issue_To_1_2));
                tvCommonDetails.setText(getString(R.string.issue_2_1));
                break;
            case 3:
                tvCommonDetails.setText(getString(R.string.issue_3_1));
                break;
            case 4:
                tvCommonDetails.setText(getString(R.string.issue_4_1));
                break;

            case 5:
                tvCommonDetails.setText(getString(R.string.issue_5_1));
                break;
            case 6:
                tvCommonDetails.setText(getString(R.string.issue_6_1));
                break;
            case 7:
                tvCommonDetails.setText(getString(R.string.issue_7_1));
                break;
            case 8:
                tvCommonDetails1.setVisibility(View.VISIBLE);
                tvCommonDetails1.setText(getString(R.string.issue_8_1_1));
                tvCommonDetails.setText(getString(R.string.issue_8_1));
                break;
            case 9:
                tvCommonDetails.setText(getString(R.string.issue_9_1));
                break;
            case 10:
                tvCommonDetails.setText(getString(R.string.issue_10_1));
                break;
            case 11:
                tvCommonDetails.setText(getString(R.string.issue_11_1));
                break;
            case 12:
                tvCommonDetails.setText(getString(R.string.issue_12_1));
                break;
            case 13:
                tvCommonDetails.setText(getString(R.string.issue_13_1));
                break;
            case 14:
                tvCommonDetails.setText(getString(R.string.issue_14_1));
                break;
            case 15:
                tvCommonDetails.setText(getString(R.string.issue_To_1_2));
                break;
            // For any number outside 1–15, both views keep the text from the layout.
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commondetails;
    }

    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        CommonKit.finishActivity(context);//退出页面
    }


}
