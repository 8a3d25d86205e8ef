/*
 * Empty subclass of HTDataType that makes that type available under this package.
 */
package com.dornenex.sdk.lefusdk.lefuPeopleGeneral;

import com.holtek.libHTBodyfat.HTDataType;

public class LFDataType extends HTDataType {

}
