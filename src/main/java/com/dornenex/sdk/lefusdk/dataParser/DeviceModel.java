/*
 * Holds the identity of a found scale, fixed at construction, and carries it inside intents as a
 * Parcelable, written and read as four strings in one order.
 */
package com.dornenex.sdk.lefusdk.dataParser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scale found by the scanner: its MAC address, name, version name and version.
 */
public class DeviceModel implements Parcelable {
    private final String macAddress;
    private final String name;
    private final String versionName;
    private final String version;

    public DeviceModel(String macAddress, String name, String versionName, String version) {
        this.macAddress = macAddress;
        this.name = name;
        this.versionName = versionName;
        this.version = version;
    }

    /**
     * Reads MAC, name, version name and version in the order writeToParcel writes them; changing
     * one order without the other swaps fields.
     */
    protected DeviceModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(macAddress);
        dest.writeString(name);
        dest.writeString(versionName);
        dest.writeString(version);
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, so no content flags.
        return 0;
    }

    /**
     * Used by Android to rebuild the model from a broadcast or intent extra.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };
}
