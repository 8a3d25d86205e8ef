/*
 * Permission-check result callback where onAllGranted must be implemented and onDenied, given
 * denied and permanently denied lists, does nothing by default.
 */
package com.dornenex.sdk.lefusdk.permissionManager;

import java.util.List;

public abstract class CheckCallback {

    /**
     * 所有所需权限均已授权
     */
    public abstract void onAllGranted();

    /**
     * 有权限被拒绝
     */
    public void onDenied(List<String> deniedPermissions, List<String> foreverDeniedPermissions) {
    }
}
