package com.dornenex.sdk.lefusdk.constant;

/**
 * Connection state of the scale, as reported to LFListener.onConnectStatus.
 */
public enum BleStatus {
    /**
     * CONNECTING is listed last, so ordinals do not follow the connection sequence.
     */
    CONNECTED, DISCONNECTED, CONNECTING
}
