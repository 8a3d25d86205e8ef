/*
 * Lists the family members stored in the local database in a two-column grid and lets the user
 * switch the active member, add one, or delete one after confirming. onResume reads all users
 * after a 50 ms delay and hands the list to MyHandler, which becomes the owner of userInfoList and
 * pushes it into FamilyAdapter. Item taps read userInfoList by adapter position, so that list and
 * the adapter data must stay in step. Choosing a member rewrites settingManager, stores the
 * position in SPUtils, posts an EventBus string and closes the screen. Deleting removes the member
 * locally and, when logged in, on the server.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.adapter.personal.FamilyAdapter;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.service.SQLite3Service;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FamilyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_tab_et)
    TextView tvTabEt;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.family_rcv)
    RecyclerView familyRcv;

    /**
     * Set only by onResume and MyHandler; stays null until the first non-empty query result has
     * been delivered.
     */
    private List<UserInfo> userInfoList;
    private FamilyAdapter familyAdapter;


    /**
     * editFlag is 0 in normal mode and 1 in edit mode, mirrored into familyAdapter.setStatus;
     * colorTag comes from the launching intent.
     */
    private int editFlag = 0, colorTag;
    public static final int COLOR_TAG = 1;
    private MyHandler handler = new MyHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView() {
        familyRcv.setLayoutManager(new GridLayoutManager(this, 2));
        tvTitle.setText(R.string.familyTitle);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTabEt.setVisibility(View.VISIBLE);
        tvTabEt.setText(R.string.family_choose);
        ivTitleShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        familyAdapter = new FamilyAdapter(this);
        // With no "colorTag" extra the adapter gets 0.
        colorTag = getIntent().getIntExtra("colorTag", 0);
        familyAdapter.setColorTag(colorTag);
        familyRcv.setAdapter(familyAdapter);
    }

    @Override
    protected void initEvent() {
        familyAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the query returns null or an empty list, no message is sent, so the grid keeps
        // whatever data it had before.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //查询
                userInfoList = DBManager.queryUserInfoAll();
                if (userInfoList != null && !userInfoList.isEmpty()) {
                    Message m = handler.obtainMessage();
                    m.obj = userInfoList;
                    m.what = 0;
                    handler.sendMessage(m);
                }
            }
        }, 50);
    }

    @OnClick({R.id.tv_loginBack, R.id.iv_addPerson, R.id.tv_tab_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.tv_tab_et:
                // Each tap flips the mode: 0 becomes 1 with the cancel label, and 1 becomes 0 with
                // the choose label.
                if (editFlag == 0) {
                    tvTabEt.setText(R.string.family_cancel);
                    editFlag = 1;
                    familyAdapter.setStatus(1);
                } else {
                    editFlag = 0;
                    tvTabEt.setText(R.string.family_choose);
                    familyAdapter.setStatus(0);
                }
                break;
            case R.id.iv_addPerson:
                Bundle bundle = new Bundle();
                // The value 2 under this key is what UserInfoEditActivity receives for an add.
                bundle.putInt("UPDATE_ADD_DELETE_USER", 2);
                CommonKit.startActivity(this, UserInfoEditActivity.class, bundle, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_family_icon:
                if (familyAdapter != null && userInfoList != null && !userInfoList.isEmpty()) {
                    // A tap beyond the list, such as on a cell that is not a user, is ignored.
                    if (position >= userInfoList.size()) {
                        return;
                    }
                    // The group wraps every ten positions, for example position 12 gives group 2.
                    settingManager.setGroup((position) % 10);
                    final UserInfo user = userInfoList.get(position);
                    // The same position is written under both "MAIN_USER_ID" and "mainUser".
                    SPUtils.put(this, "MAIN_USER_ID", position);
                    MyUtil.initSettings(settingManager, user);
                    SPUtils.put(this, "mainUser", position);
                    EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
                    //查询sqlite  网络服务
                    if (settingManager.getLoginStatus() && !DBManager.hasFlag0BodyFat()) {
                        Intent intent = new Intent(this, SQLite3Service.class);
                        startService(intent);
                    }
                    CommonKit.finishActivity(context);
                }
                break;
            case R.id.iv_rcv_family_item:
                if (familyAdapter != null && userInfoList != null && !userInfoList.isEmpty()) {
                    final UserInfo user = userInfoList.get(position);
                    // The main account never gets a delete dialog, so tapping its delete control
                    // does nothing.
                    if (!user.getUid().equals(settingManager.getMainUid())) {
                        // The member's name is wrapped in double quotes before it fills the format
                        // string.
                        showDialog(String.format(Locale.UK, getString(R.string.delete_current_user), "\"" + user.getUserName() + "\""), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The three branches are: logged in and online deletes; logged out
                                // deletes locally only; logged in and offline shows a network
                                // error and deletes nothing.
                                if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(getApplication())) {
                                    if (confirm) {
                                        DBManager.deleteUserInfo(user);
                                        DBManager.deleteBodyFatByUid(user.getUid());
                                        // This is the step that also removes the member on the
                                        // server; it returns early when the user is logged out.
                                        deletePrimaryUser(user.getUid());
                                        familyAdapter.remove(position);
                                        // When the deleted member was the active one, settings
                                        // switch to the first entry of userInfoList.
                                        if (user.getUid().equals(settingManager.getUid())) {
                                            UserInfo newUser = userInfoList.get(0);
                                            MyUtil.initSettings(settingManager, newUser);
                                            EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
                                        }
                                    }
                                } else if (!settingManager.getLoginStatus()) {
                                    if (confirm) {
                                        DBManager.deleteUserInfo(user);
                                        DBManager.deleteBodyFatByUid(user.getUid());
                                        deletePrimaryUser(user.getUid());
                                        familyAdapter.remove(position);
                                        if (user.getUid().equals(settingManager.getUid())) {
                                            UserInfo newUser = userInfoList.get(0);
                                            MyUtil.initSettings(settingManager, newUser);
                                            EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(FamilyActivity.this.getApplication(), getString(R.string.netError));
                                }
                                // The dialog closes on every branch, whether the user confirmed or
                                // not.
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives what 0 with a List<UserInfo> and replaces both userInfoList and the adapter data.
     * Messages that arrive after the weakly held activity has been collected are dropped.
     */
    private class MyHandler extends Handler {

        private final WeakReference<Activity> mReference;

        public MyHandler(Activity activity) {
            mReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mReference.get() == null) {
                return;
            }
            if (msg.what == 0) {
                userInfoList = (List<UserInfo>) msg.obj;
                if (userInfoList == null) {
                    return;
                }
                familyAdapter.setNewData(userInfoList);
            }
        }

    }

    /**
     * 删除家庭成员
     *
     * @param uid 被删除用户的uid
     */
    private void deletePrimaryUser(String uid) {
        // The server call is made only while logged in, so a logged-out delete stays on the
        // device.
        if (!settingManager.getLoginStatus()) {
            return;
        }
        LFApi.getInstance().deletePrimaryUser(uid, this);
    }
}
