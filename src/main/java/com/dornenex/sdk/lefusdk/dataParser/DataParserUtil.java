package com.dornenex.sdk.lefusdk.dataParser;

import com.dornenex.sdk.lefusdk.utils.BleAdData;
import com.dornenex.sdk.lefusdk.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Parses the scales' advertisements and frames (lower-case hex strings).
 * <p>
 * A health-scale frame has 11 bytes: the scale type (cf, ce or ca), a status byte (bit 0 set
 * once the reading is locked), the weight in 0.1 kg (two bytes, big endian), the impedance in
 * ohms (two bytes), the unit on the scale (0 kg, 1 lb, 2 jin, 3 st), three reserved bytes and
 * the XOR of the first ten bytes. An ADORE history record adds seven bytes of date after it: a
 * zero digit and the year in three hex digits, then month, day, hour, minute and second. In an
 * advertisement the frame is the manufacturer data (AD type 0xff) after its two company bytes.
 * <p>
 * An electronic fat scale frame has 16 bytes: cf, the weight, body fat, bone and muscle (two
 * bytes each, in 0.1), the visceral fat level (one byte), the water (two bytes, in 0.1), the BMR
 * (two bytes), a reserved byte and the XOR; a trailing f1 marks a reading still in progress.
 */
public class DataParserUtil {
    /**
     * 22 zero digits, one health frame's width; returned for missing or short data, and never
     * counted as locked.
     */
    public static final String NO_DATA = "0000000000000000000000";
    /**
     * Indexed by the unit byte; "斤" is jin.
     */
    private static final String[] UNITS = {"kg", "lb", "斤", "st"};

    public static BleAdData parseAdvertisedData(byte[] scanRecord) {
        List<UUID> uuids = new ArrayList<>();
        String name = null;
        int i = 0;
        // Walks AD structures (length, type, length - 1 data bytes); stops at a zero length or one
        // running past the end.
        while (scanRecord != null && i < scanRecord.length - 1) {
            int len = scanRecord[i] & 0xff;
            if (len == 0 || i + len >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xff;
            if (type == 0x08 || type == 0x09) {
                // Shortened (0x08) or complete (0x09) local name; a later one replaces an earlier
                // one.
                name = new String(scanRecord, i + 2, len - 1).trim();
            } else if (type == 0x02 || type == 0x03) {
                // 16-bit UUIDs, little endian, on the Bluetooth base UUID: bytes f0 ff give
                // 0000fff0-0000-1000-8000-00805f9b34fb.
                for (int j = i + 2; j + 1 < i + 1 + len; j += 2) {
                    int u = (scanRecord[j] & 0xff) | (scanRecord[j + 1] & 0xff) << 8;
                    uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", u)));
                }
            }
            i += len + 1;
        }
        return new BleAdData(uuids, name);
    }

    /**
     * The manufacturer data of a scan record after its company bytes, or NO_DATA.
     */
    private static String manufacturerData(String hex, int chars) {
        // A null record parses as empty and yields NO_DATA.
        byte[] record = Tools.hexStringToByteArray(hex == null ? "" : hex);
        int i = 0;
        while (i < record.length - 1) {
            int len = record[i] & 0xff;
            if (len == 0 || i + len >= record.length) {
                break;
            }
            // Bytes i+2 and i+3 are the company ID; the data run from byte i+4 to i+len, two hex
            // digits per byte. Shorter than chars gives NO_DATA, longer is cut.
            if ((record[i + 1] & 0xff) == 0xff && len >= 3) {
                String data = hex.substring((i + 4) * 2, (i + 1 + len) * 2).toLowerCase(Locale.US);
                return data.length() >= chars ? data.substring(0, chars) : NO_DATA;
            }
            i += len + 1;
        }
        return NO_DATA;
    }

    public static String getScaleBroadcastData(String hex) {
        // 22 hex digits is the 11-byte health frame; the electronic frame takes 32 (16 bytes).
        return manufacturerData(hex, 22);
    }

    public static String getLFScaleBroadcastData(String hex) {
        return manufacturerData(hex, 22);
    }

    public static String getAdoreScaleBroadcastData(String hex) {
        return manufacturerData(hex, 22);
    }

    public static String getElectronicScaleData(String hex) {
        return manufacturerData(hex, 32);
    }

    public static String getEnergyScaleBroadcastData(String hex) {
        return manufacturerData(hex, 22);
    }

    public static String getHealthScaleBroadcastData(String hex) {
        return manufacturerData(hex, 22);
    }

    /**
     * index counts bytes; throws on a short string or non-hex digits.
     */
    private static int u8(String s, int index) {
        return Integer.parseInt(s.substring(index * 2, index * 2 + 2), 16);
    }

    private static int u16(String s, int index) {
        return u8(s, index) << 8 | u8(s, index + 1);
    }

    public static boolean isLockByBroadcastData(String data) {
        return isLockData(data);
    }

    public static boolean isLockData(String data) {
        // Bit 0 of the status byte marks a locked reading.
        return data != null && data.length() >= 22 && !data.equals(NO_DATA) && (u8(data, 1) & 0x01) != 0;
    }

    public static double getWeightValue(String data) {
        // Example: bytes 02 bc are 700, so 70.0 kg.
        return u16(data, 2) / 10.0;
    }

    public static int getImpedance(String data) {
        return u16(data, 4);
    }

    public static String getWeightUnit(String data) {
        int unit = u8(data, 6);
        // Unknown unit codes show as kg.
        return unit < UNITS.length ? UNITS[unit] : UNITS[0];
    }

    /**
     * The weight in the scale's unit, with one decimal and a '.'.
     */
    public static String getHealthScaleWeight(String data) {
        double kg = getWeightValue(data);
        double value;
        // The field is always kg: code 2 doubles it into jin, codes 1 and 3 use 2.2046226 per kg.
        // Example: 70.0 kg gives "154.3".
        switch (u8(data, 6)) {
            case 1:
            case 3:
                value = kg * 2.2046226;
                break;
            case 2:
                value = kg * 2;
                break;
            default:
                value = kg;
        }
        return String.format(Locale.US, "%.1f", value);
    }

    public static String getEnergyScaleWeight(String data) {
        return getHealthScaleWeight(data);
    }

    public static String getEnergyScaleUnit(String data) {
        return getWeightUnit(data);
    }

    public static String getScaleType(String data) {
        return data.substring(0, 2).toUpperCase(Locale.US);
    }

    /**
     * Electronic frames hold the weight from byte 1, one byte earlier than health frames.
     */
    public static double getElectronicScaleWeightValue(String data) {
        return u16(data, 1) / 10.0;
    }

    public static double getBodyfat(String data) {
        return u16(data, 3) / 10.0;
    }

    public static double getBone(String data) {
        return u16(data, 5) / 10.0;
    }

    public static double getMuscle(String data) {
        return u16(data, 7) / 10.0;
    }

    public static int getVisceralfat(String data) {
        return u8(data, 9);
    }

    public static double getWater(String data) {
        return u16(data, 10) / 10.0;
    }

    public static double getBmr(String data) {
        return u16(data, 12);
    }

    public static double getBMIValue(double weightKg, double heightCm) {
        if (heightCm <= 0) {
            return 0;
        }
        double m = heightCm / 100.0;
        // Rounded to one decimal: 70 kg at 175 cm is 70 / 3.0625 = 22.857, so 22.9.
        return Math.round(weightKg / (m * m) * 10) / 10.0;
    }

    /**
     * The user-information command for an electronic scale: FD 37, sex, height, age, group and
     * unit, then the XOR of bytes 1 to 6.
     */
    public static String getUserInfo(int gender, int heightCm, int age, int group, int unit) {
        // Height, age and group are cut to one byte; the XOR skips the leading fd.
        String cmd = String.format("fd37%02x%02x%02x%02x%02x", gender, heightCm & 0xff, age & 0xff, group & 0xff, unit);
        return cmd + String.format("%02x", Tools.xor(Tools.hexStringToByteArray(cmd), 1, 7));
    }
}
