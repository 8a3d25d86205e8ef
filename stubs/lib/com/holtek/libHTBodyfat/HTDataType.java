// Replacement for the Holtek body-fat library's type holder (not served by any registry): only a
// superclass of LFDataType; none of its members is used.
package com.holtek.libHTBodyfat;

public class HTDataType {
}
