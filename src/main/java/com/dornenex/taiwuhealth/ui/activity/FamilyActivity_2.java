/*
 * A second, menu-style family picker that shows the stored users in a two-column grid, with cancel
 * and add buttons in a footer. The users are read from the database in initData and delivered
 * through MyHandler, which sets userInfoList and the adapter data. Tapping a member's icon copies
 * that member's fields into settingManager, posts the update event, may start the sync service,
 * stores the position and closes the screen. Tapping the outer parent layout also closes it.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.adapter.personal.FamilyAdapter;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.service.SQLite3Service;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyActivity_2 extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.family_rcv_2)
    RecyclerView familyRcv2;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.llParent)
    RelativeLayout llParent;

    private List<UserInfo> userInfoList;
    private FamilyAdapter familyAdapter;
    private MyHandler handler = new MyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_2;
    }

    @Override
    protected void initView() {
        familyRcv2.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        //查询
        userInfoList = DBManager.queryUserInfoAll();

        Message m = handler.obtainMessage();
        m.obj = userInfoList;
        m.what = 0;
        // The message is only queued, so MyHandler handles it after initData returns, by which
        // time familyAdapter has been created and attached.
        handler.sendMessage(m);
        View view = getLayoutInflater().inflate(R.layout.adapterfamily_footview, null);
        // The footer is inflated without a parent, so it is given full-width, wrap-height layout
        // params here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        familyAdapter = new FamilyAdapter(this);
        familyAdapter.addFooterView(view);
        familyRcv2.setAdapter(familyAdapter);
        // These listeners are attached to the footer's own buttons; onViewClicked handles the ids
        // of the same name found in the activity layout.
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonKit.finishActivity(context);
            }
        });
        view.findViewById(R.id.iv_addPerson).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 2);
                CommonKit.startActivity(FamilyActivity_2.this, UserInfoEditActivity.class, bundle, true);
            }
        });

    }

    @Override
    protected void initEvent() {
        familyAdapter.setOnItemChildClickListener(this);
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonKit.finishActivity(context);
            }
        });
    }


    @OnClick({R.id.iv_addPerson,R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addPerson:
                Bundle bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 2);
                CommonKit.startActivity(FamilyActivity_2.this, UserInfoEditActivity.class, bundle, true);
                break;
            case R.id.iv_cancel:
                CommonKit.finishActivity(context);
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
                    if (position >= userInfoList.size()) {
                        return;
                    }
                    // The group wraps every ten positions, so position 11 gives group 1.
                    settingManager.setGroup((position) % 10);
                    UserInfo user = userInfoList.get(position);
                    settingManager.setUid(user.getUid());
                    settingManager.setUserType(user.getUserType());
                    settingManager.setUserName(user.getUserName());
                    settingManager.setAge(user.getAge());
                    // Height and target weight are narrowed to float, and the birthday timestamp
                    // is stored as its decimal string.
                    settingManager.setHeight((float) user.getHeightCm());
                    settingManager.setBirthTimeStamp("" + user.getBirthdayTimeStampMs());
                    settingManager.setEmail(user.getEmail());
                    settingManager.setSex(user.getSex());
                    settingManager.setImageUrl(user.getUserHeadImage());
                    settingManager.setUserName(user.getUserName());
                    settingManager.setUserType(user.getUserType());
                    settingManager.setTargetWeight((float) user.getTargetWeightKg());
                    EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
                    //查询sqlite  网络服务
                    if (settingManager.getLoginStatus() && !DBManager.hasFlag0BodyFat()) {
                        Intent intent = new Intent(this, SQLite3Service.class);
                        startService(intent);
                    }
                    // Only "MAIN_USER_ID" is written here, and it is written after the event and
                    // the service start.
                    SPUtils.put(this, "MAIN_USER_ID", position);
                    CommonKit.finishActivity(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same handling as FamilyActivity's handler: a what of 0 replaces the list and the adapter
     * data, and a null list or a collected activity is skipped.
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
}
