/*
 * Runs the runtime permission flow for screens. checkPermission walks Constant.permission and
 * reports each permission already granted through havePermissionCallBack. For the rest it shows a
 * non-cancelable explanation dialog on API 23 and later. Confirming requests the missing set under
 * code 1000, and onRequestPermissionsResult reports each answer through havePermissionCallBack or
 * noHavePermissionCallBack. Subclasses override these two empty callbacks to react.
 */
package com.dornenex.taiwuhealth.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity extends BaseActivity {
    //APP运行时请求location permission
    protected final int PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1000;
    //新版本权限管理的请求码
    protected static final int PERMMISSION_REQUEST_CODE = 2;
    protected void checkPermission() {
        List<String> permissionList = new ArrayList<>();

        for (String per : Constant.permission) {
            if (ContextCompat.checkSelfPermission(this,
                    per)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(per);
            } else {
                // Granted permissions are reported at once, before any dialog appears: with three
                // entries of which one is granted, this fires once and the other two go to the
                // dialog.
                havePermissionCallBack(per);
            }
        }
        if (permissionList.size() > 0) {
            String permissions[] = permissionList.toArray(new String[permissionList.size()]);
            if (permissions != null && permissions.length > 0) {
                // Below API 23 permissions are granted at install time, so nothing is requested
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showPermissionHint(permissions);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only results for the code used in showPermissionHint are handled; other request
            // codes go to super and are otherwise ignored.
            case PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // grantResults and permissions are parallel arrays, so index i pairs
                            // each answer with its permission.
                            havePermissionCallBack(permissions[i]);
                        } else {
                            noHavePermissionCallBack(permissions[i]);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Empty hook, called once per permission both from checkPermission and from the request
     * result.
     */
    protected void havePermissionCallBack(String permission) {

    }

    protected void noHavePermissionCallBack(String permission) {

    }

    private void showPermissionHint(final String[] permissions) {
        MessageDialog.show(this, getString(R.string.please_auth_permission),
                getString(R.string.app_name)
                        + getString(R.string.collect_location_permissions_reason) + "\n"
                        + getString(R.string.collect_sdcard_permissions_reason)
        )
                .setCancelable(false)
                .setOkButton(getString(R.string.confirm))
                .setCancelButton(getString(R.string.family_cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permissions, PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
                        }
                        return false;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Declining runs the back action and then finishes the activity, so the user
                // leaves this screen with the permissions still missing.
                onBackPressed();
                finish();
                return false;
            }
        });
    }
}
