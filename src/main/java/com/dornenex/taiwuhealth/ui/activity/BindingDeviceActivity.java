/*
 * Lists the scales stored in the local database, lets the user unbind one, and starts the flow for
 * adding a new scale. Each onResume reloads the list, shows or hides it, and removes any rows that
 * share a MAC address with an earlier one, deleting them locally and, when logged in, on the
 * server. Unbinding goes through a confirm dialog and the same local-plus-server deletion. The add
 * button opens BindNewDeviceActivity when Bluetooth is on; otherwise it asks the system to turn
 * Bluetooth on and retries from onActivityResult.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class BindingDeviceActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.rcv_binding)
    RecyclerView rcvBinding;
    @BindView(R.id.tv_add_device)
    TextView tvAddDevice;
    @BindView(R.id.srl_binding)
    SmartRefreshLayout srlBinding;

    /**
     * Rows last loaded from the database, read by position in the unbind handler and the duplicate
     * sweep.
     */
    private List<DeviceInfo> deviceInfoList;
    private MyDevicesAdapter adapter;
    /**
     * True only while deleteRepeat runs, so the requests it starts show no success toast.
     */
    private boolean flagDeleteRepeat = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.binging_device);
        ivTitleShare.setVisibility(View.GONE);
        tvLoginBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        adapter = new MyDevicesAdapter();
        rcvBinding.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // Child clicks reported here come from the unbind text in each row, registered in convert.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so a scale bound in BindNewDeviceActivity shows up
        // on return.
        deviceInfoList = DBManager.queryDeviceInfoAll();
        // With no devices, the list area is hidden and the duplicate sweep is skipped.
        if (deviceInfoList.isEmpty()) {
            srlBinding.setVisibility(View.GONE);
            return;
        }
        srlBinding.setVisibility(View.VISIBLE);

        adapter.setNewData(deviceInfoList);
        deleteRepeat();
    }

    //删除地址重复的设备
    private void deleteRepeat() {
        // deleteServiceDevice reads the flag when it sends the request, so the later callbacks
        // show no toast for the duplicates.
        flagDeleteRepeat = true;
        DeviceInfo deviceInfo;
        // For each row i, j scans from the end down to i + 1, so the first row for an address is
        // kept and every later one is removed. With addresses A, B, A, row 2 goes and rows 0 and 1
        // stay. Walking j downward means a removal shifts only entries already checked.
        for (int i = 0; i < deviceInfoList.size(); i++) {
            for (int j = deviceInfoList.size() - 1; j > i; j--) {
                if (deviceInfoList.get(j).getAddress().equals(deviceInfoList.get(i).getAddress())) {
                    deviceInfo = deviceInfoList.get(j);
                    adapter.remove(j);
                    DBManager.deleteDeviceInfo(deviceInfo);
                    deleteServiceDevice(deviceInfo.getAddress());
                }
            }
        }
        flagDeleteRepeat = false;
    }

    @OnClick({R.id.tv_loginBack, R.id.tv_add_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.tv_add_device:
                //蓝牙开关是否打开
                if(LFManager.getInstance().isBluetoothOn()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BIND_SCALE", true);
                    CommonKit.startActivity(this, BindNewDeviceActivity.class, bundle, false);
                }else{
                    Intent intent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The request is handled in onActivityResult by clicking "add" again once
                    // Bluetooth is on.
                    startActivityForResult(intent, MainActivity.REQUEST_ENABLE_BT_RET);
                }
                break;
        }
    }

    //删除服务器上绑定的设备
    private void deleteServiceDevice(final String address) {
        // A logged-out user has only the local row, so no server request is made.
        if (!settingManager.getLoginStatus()) {
            return;
        }
        final boolean repeat = flagDeleteRepeat;
        LFApi.getInstance().unBindDevice(settingManager.getEmail(), address, BindingDeviceActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (comMsgCode != null && comMsgCode.getCode() == 200) {
                    if(!repeat){
                        ToastUtils.showShort(BindingDeviceActivity.this, R.string.uBindSuccess);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors show a toast even during the duplicate sweep.
                ToastUtils.showShort(BindingDeviceActivity.this, R.string.netError);
            }
        });
    }


    private class MyDevicesAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
        public MyDevicesAdapter() {
            super(R.layout.item_binding_device);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceInfo item) {
            helper.addOnClickListener(R.id.tv_unAndbiding);
            String scaleType = item.getScaleType();
            // All scale types currently render the same way through setImageView.
            switch (scaleType) {
                case "CF":
                    setImageView(helper, item);
                    break;
                case "CE":
                    setImageView(helper, item);
                    break;
                default:
                    setImageView(helper, item);
                    break;
            }
        }

        private void setImageView(BaseViewHolder helper, DeviceInfo item) {
            TextView tvNmme = helper.getView(R.id.tv_ble_deviceName);
            helper.setText(R.id.tv_unAndbiding, getString(R.string.unBinging));
            // Two names each map to a fixed label and icon; any other name is shown as stored,
            // with no icon set here.
            if (item.getName().equals("Rollifit F8") || item.getName().equals("Health Scale")) {
                helper.setText(R.id.tv_ble_deviceName, getResources().getString(R.string.RollifitF8));
                tvNmme.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.devices_img_scale), null, null, null);
            } else if (item.getName().equals("Rollifit F6") || item.getName().equals("Electronic Scale")) {
                helper.setText(R.id.tv_ble_deviceName, getResources().getString(R.string.RollifitF6));
                tvNmme.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.devices_img_scale1), null, null, null);
            } else {
                helper.setText(R.id.tv_ble_deviceName, item.getName());
            }
        }
    }

    /**
     * 点击解绑
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_unAndbiding:
                // Guards against a position that no longer fits the loaded list.
                if (adapter == null || deviceInfoList == null || position >= deviceInfoList.size())
                    return;
                // The dialog names the scale by its MAC address; position is captured now and read
                // again on confirm.
                showDialog(getString(R.string.unbind_current_scale) + "(" + deviceInfoList.get(position).getAddress() + ")", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            DeviceInfo deviceInfo = deviceInfoList.get(position);
                            // The row is removed from the list, the local database and, if logged
                            // in, the server, with a success toast since no sweep is running.
                            adapter.remove(position);
                            DBManager.deleteDeviceInfo(deviceInfo);
                            deleteServiceDevice(deviceInfo.getAddress());
                        }
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel nothing happens; otherwise the add click is replayed, which checks the
        // Bluetooth state again.
        if (requestCode == MainActivity.REQUEST_ENABLE_BT_RET) {
            // The user refused to turn on Bluetooth.
            if (RESULT_CANCELED == resultCode){
                return;
            }
            tvAddDevice.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
