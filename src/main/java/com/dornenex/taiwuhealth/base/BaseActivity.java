/*
 * Base for the app's screens. onCreate rescales resources, inflates and binds the subclass layout,
 * and registers the screen with ActivityManager. It then runs initView, initStatusBar, initData
 * and initEvent in that order. Every showDialog overload reuses one CommonDialog, and
 * loadingDialog holds a single loading dialog. The status bar text colour comes from isBlack, so
 * setStartBarIsDark only takes effect at creation if it is called in initView or earlier.
 * onDestroy undoes the registration, closes both dialogs and clears mHandler.
 */
package com.dornenex.taiwuhealth.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.widget.LoadingDialog;
import com.dornenex.taiwuhealth.utils.ActivityManager;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.SystemUtil;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    protected CommonDialog commonDialog;
    protected Activity context;
    protected SettingManager settingManager;
    /**
     * Bound to the looper of the thread that builds the activity, normally the main thread.
     */
    protected Handler mHandler = new Handler();
    private Dialog loadingDialog;
    protected boolean isBlack = true;//状态栏是否为黑色

    /**
     * 获取布局id
     *
     * @return R.layout.xx
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局控件
     */
    protected abstract void initView();

    /**
     * 初始化控件事件，如相应事件等
     */
    protected abstract void initEvent();

    /**
     * 初始化初始化数据
     */
    protected abstract void initData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Resources are rescaled against a 360-unit design: in portrait the screen width spans 360
        // units, in landscape the height does, so layouts keep their proportions across densities.
        if (ScreenUtils.isPortrait()) {
            AdaptScreenUtils.adaptWidth(getResources(), 360);//设置屏幕适配宽度, 支持竖屏
        } else {
            AdaptScreenUtils.adaptHeight(getResources(), 360);//设置屏幕适配宽度, 支持横屏
        }
        // A subclass may return 0 or less to skip setContentView and ButterKnife binding;
        // initStatusBar checks the same value.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        ActivityManager.getInstance().pushActivity(this);
        settingManager = SettingManager.getInstance(this);
        commonDialog = new CommonDialog(this, R.style.comDialog);
        initView();
        // Must follow setContentView, because it looks up layout_title in the view tree that call
        // built.
        initStatusBar();
        initData();
        initEvent();
    }

    protected void initStatusBar() {
        SystemUtil.translucentStatusBar(context, true, getIsBlack());
        LayoutInflater inflater = LayoutInflater.from(this);
        if (getLayoutId() > 0) {

            // A second, detached copy of the layout is inflated only to inspect its direct
            // children, and its root must be a ViewGroup or the cast throws. The margin itself
            // goes on the live title found through the activity.
            ViewGroup certain_view = (ViewGroup) inflater.inflate(getLayoutId(), null);
            int childCount = certain_view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = certain_view.getChildAt(i);
                int id = childAt.getId();
                // Only direct children of the root are checked, so a layout_title nested deeper
                // gets no margin; the loop stops at the first match.
                if (id == R.id.layout_title) {
                    int top = SystemUtil.getStateBarHeight(context);//状态栏高度
                    RelativeLayout titleLayout = (RelativeLayout) context.findViewById(R.id.layout_title);
                    // The title is pushed below the status bar: with a bar height of 72 px its top
                    // margin becomes 72 and the other margins 0, while a height of 0 leaves the
                    // layout as it is.
                    if (top > 0) {
                        SystemUtil.setMargins(titleLayout, 0, top, 0, 0);
                    }
                    break;
                }

            }

        }

    }

    protected boolean getIsBlack() {
        return isBlack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Unbinder bind = ButterKnife.bind(this);
        bind.unbind();
        ActivityManager.getInstance().popActivity(this);
        //关闭loading对话框
        closeLoadingDialog();
        dismissDialog();
        // Drops every delayed runnable, so none runs after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭对话框
     */
    protected void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param black
     */
    protected void setStartBarIsDark(boolean black) {
        // Only read by initStatusBar through getIsBlack, so a change after onCreate does not
        // repaint the status bar by itself.
        isBlack = black;
    }

    /**
     * 显示dialog
     *
     * @param title
     * @param content
     * @param negativeName
     * @param positiveName
     * @param unit
     * @param listener
     */
    protected void showDialog(String title, String content,
                              String negativeName, String positiveName, String unit, int contentCorlor, int confimCorlor, int cancelCorlor, CommonDialog.OnCloseListener listener) {
        if (commonDialog == null) {
            return;
        }
        commonDialog.setTitle(title).setContent(content).setTextContent(content).setNegativeButton(negativeName).setPositiveButton(positiveName).setUnit(unit).setConfirmCorlor(confimCorlor).setCancleCorlor(cancelCorlor).setContentCorlor(contentCorlor).setOnCloseListener(listener);
        // If the dialog is already open, its texts and listener are updated in place and show is
        // not called again.
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    protected void showDialog(String content, CommonDialog.OnCloseListener listener) {
        if (commonDialog == null) {
            return;
        }
        commonDialog.setContent(content).setTextContent(content).setOnCloseListener(listener);
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }


    protected void showDialog(String content, String acceptText, String cancleText, CommonDialog.OnCloseListener listener) {
        if (commonDialog == null) {
            return;
        }
        // acceptText is passed as the negative button label and cancleText as the positive one.
        commonDialog.setContent(content).setTextContent(content).setNegativeButton(acceptText).setPositiveButton(cancleText).setOnCloseListener(listener);
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    /**
     * 显示加载loadingdialog
     *
     * @param content
     */
    protected void showLoadingDialog(String content) {
        // Any earlier dialog is dismissed before it is dropped, so closeLoadingDialog leaves none
        // on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(this, content);
            loadingDialog.show();
        }
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already finish the screen; the loading dialog
        // is closed either way.
        closeLoadingDialog();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics counts page time between the onResume and onPause reports, so both calls
        // must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}
