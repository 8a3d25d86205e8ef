/*
 * Holds a list of UUIDs and a name, set only in the constructor and returned by getters.
 */
package com.dornenex.sdk.lefusdk.utils;

import java.util.List;
import java.util.UUID;

public final class BleAdData {

    private List<UUID> mUuid;

    private String mName;

    /**
     * The list reference is stored as given, so later changes by the caller show through getUUID.
     */
    public BleAdData(List<UUID> mUuid, String mName) {
        this.mUuid = mUuid;
        this.mName = mName;

    }

    public List<UUID> getUUID() {
        return mUuid;
    }

    public String getName() {
        return mName;
    }
}
