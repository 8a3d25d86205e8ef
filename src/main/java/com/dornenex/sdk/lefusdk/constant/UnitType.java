package com.dornenex.sdk.lefusdk.constant;

/**
 * Weight units of the scale; their command index is 0 kg, 1 lb, 2 jin.
 */
public enum UnitType {
    /**
     * Ordinals match the command indexes 0, 1 and 2, so keep this order.
     */
    UNIT_KG, UNIT_LB, UNIT_JIN
}
