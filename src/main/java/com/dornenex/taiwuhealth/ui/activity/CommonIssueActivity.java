/*
 * Lists fifteen common questions under a title and a header, and opens the answer screen for
 * whichever question is tapped. Each question's branch stores the question's number through
 * settingManager and starts CommonDetailsActivity. The choice reaches that screen only through the
 * stored setting, which CommonDetailsActivity reads back in its initData. The back button closes
 * this screen.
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

public class CommonIssueActivity extends BaseActivity{
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_issue_1)
    TextView tvIssue1;
    @BindView(R.id.tv_issue_2)
    TextView tvIssue2;
    @BindView(R.id.tv_issue_3)
    TextView tvIssue3;
    @BindView(R.id.tv_issue_4)
    TextView tvIssue4;
    /**
     * Fields bind by their own ids, so the order of tvIssue5 and tvIssue6 here has no effect.
     */
    @BindView(R.id.tv_issue_6)
    TextView tvIssue6;
    @BindView(R.id.tv_issue_5)
    TextView tvIssue5;
    @BindView(R.id.tv_issue_7)
    TextView tvIssue7;
    @BindView(R.id.tv_issue_8)
    TextView tvIssue8;
    @BindView(R.id.tv_issue_9)
    TextView tvIssue9;
    @BindView(R.id.tv_issue_10)
    TextView tvIssue10;
    @BindView(R.id.tv_issue_11)
    TextView tvIssue11;
    @BindView(R.id.tv_issue_12)
    TextView tvIssue12;
    @BindView(R.id.tv_issue_13)
    TextView tvIssue13;
    @BindView(R.id.tv_issue_14)
    TextView tvIssue14;
    @BindView(R.id.tv_issue_15)
    TextView tvIssue15;

    /**
     * Sets the title and the header text from string resources and shows the back button.
     */
    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.commonIssue));
        tvLoginBack.setVisibility(View.VISIBLE);
        tvHead.setText(getString(R.string.Issue_head));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonissue;
    }

    /**
     * One handler covers the back button and all fifteen questions. An id added to this list also
     * needs a case in the switch below; otherwise taps on it do nothing.
     */
    @OnClick({R.id.tv_loginBack, R.id.tv_issue_1, R.id.tv_issue_2, R.id.tv_issue_3, R.id.tv_issue_4, R.id.tv_issue_5, R.id.tv_issue_6, R.id.tv_issue_7, R.id.tv_issue_8, R.id.tv_issue_9, R.id.tv_issue_10,R.id.tv_issue_11, R.id.tv_issue_12, R.id.tv_issue_13, R.id.tv_issue_14, R.id.tv_issue_15})
    public void onViewClicked(View view) {
        // Each stored number must match a case in CommonDetailsActivity.getTag, which handles
        // 1–15. For example, a tap on tv_issue_9 stores 9, and the answer screen then shows
        // issue_9_1.
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);//退出页面
                break;
            case R.id.tv_issue_1:
                settingManager.setCommonDetails(1);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_2:
                settingManager.setCommonDetails(2);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_3:
                settingManager.setCommonDetails(3);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_4:
                settingManager.setCommonDetails(4);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_5:
                settingManager.setCommonDetails(5);
                // Opens the answer screen with a null bundle and false; the question itself
                // travels only through the value stored in settingManager.
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_6:
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                settingManager.setCommonDetails(6);
                break;
            case R.id.tv_issue_7:
                settingManager.setCommonDetails(7);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_8:
                settingManager.setCommonDetails(8);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_9:
                settingManager.setCommonDetails(9);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_10:
                settingManager.setCommonDetails(10);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_11:
                settingManager.setCommonDetails(11);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_12:
                settingManager.setCommonDetails(12);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_13:
                settingManager.setCommonDetails(13);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            case R.id.tv_issue_14:
                settingManager.setCommonDetails(14);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;
            // For 15, the answer screen shows issue_To_1_2 as its main text, the same string
            // questions 1 and 2 use for their second line.
            case R.id.tv_issue_15:
                settingManager.setCommonDetails(15);
                CommonKit.startActivity(CommonIssueActivity.this, CommonDetailsActivity.class, null, false);
                break;

        }
    }




}
