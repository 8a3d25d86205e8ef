/*
 * Lists the connection kinds a device can have, including none.
 */
package com.dornenex.taiwuhealth.network;

public enum NetType {
    MOBILE,
    WIFI,
    OTHER,
    NONE;//没有网络
}
