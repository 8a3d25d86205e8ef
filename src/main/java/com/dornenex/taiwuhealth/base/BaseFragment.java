/*
 * Base for the app's fragments. onAttach stores the host activity and SettingManager. onCreateView
 * inflates and binds the subclass layout, builds a fresh CommonDialog and runs initView, initEvent
 * and initData in that order. onDestroyView closes the dialog, releases the binding and clears
 * mHandler. Unlike the activity base, events are wired before data loads.
 */
package com.dornenex.taiwuhealth.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected Handler mHandler = new Handler();
    protected Activity mActivity;
    protected Unbinder unbinder;
    protected SettingManager settingManager;
    protected CommonDialog commonDialog;


    /**
     * 获取布局id
     *
     * @return LayoutId
     */
    protected abstract int getLayoutId();


    /**
     * 初始化View控件
     */
    protected abstract void initView();

    /**
     * 初始化点击事件
     */
    protected abstract void initEvent();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        settingManager = SettingManager.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release these view references; it is set anew
        // each time the view is recreated.
        unbinder = ButterKnife.bind(this, view);
        // A new dialog is made on every view creation, so a dialog from an earlier view is not
        // reused.
        commonDialog = new CommonDialog(getContext(), R.style.comDialog);
        initView();
        initEvent();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        unbinder.unbind();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    protected void showDialog(String content, CommonDialog.OnCloseListener listener) {
        if (commonDialog == null) {
            return;
        }
        // Sets only the content and listener; unlike the four-argument form it does not call
        // setTextContent.
        commonDialog.setContent(content).setOnCloseListener(listener);
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }


    protected void showDialog(String content, String acceptText, String cancleText, CommonDialog.OnCloseListener listener) {
        if (commonDialog == null) {
            return;
        }
        // acceptText becomes the negative button label and cancleText the positive one.
        commonDialog.setContent(content).setTextContent(content).setNegativeButton(acceptText).setPositiveButton(cancleText).setOnCloseListener(listener);
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }
}
