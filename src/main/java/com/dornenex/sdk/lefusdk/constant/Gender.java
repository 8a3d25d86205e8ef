/*
 * Sex of the user measured, as one of two constants.
 */
package com.dornenex.sdk.lefusdk.constant;

public enum Gender {
    MAN, FEMALE
}
