/*
 * Decodes one hex response string for an EcuParameter into a value the app can show. decode picks
 * a path by the profile field: profiles 0 to 11 go to their own decodeProfile methods, and every
 * other profile uses the generic decoding written inline here. The generic path first turns a 7F
 * negative response into a "NOT SUPPORTED" value, then switches on the parameter's ordinal to
 * scale numbers, list set bit flags, dump raw hex, convert hex to text or build a list of trouble
 * codes. It reads three pieces of shared state: context, which must hold an Android Context for
 * resource strings; metric, which picks metric or imperial units; and entries, an optional table
 * of known trouble codes. Most cases return a ParameterValue of label, text and unit, but case 29
 * returns an ArrayList<DtcCode> and cases 22 and 28 return null, so callers must check the type.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.ObdUtils;
import it.gmg.android.alfadpf.ParameterValue;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import dtc.ByteDecoder;

/**
 * Holds the per-instance settings that decode reads on each call; nothing here changes them during
 * decoding.
 */
public class PidDecoder {

    /**
     * Known trouble codes that case 29 searches by numeric id to reuse their stored description;
     * when null, every code is described by ByteDecoder instead.
     */
    public ArrayList<DtcCode> entries;
    /**
     * Fixed selector for decode: values 0 to 11 use the matching decodeProfile method and any
     * other value uses the generic ordinal switch.
     */
    public final int profile;
    public Object source;
    /**
     * Typed as Object but cast to android.content.Context at the start of the generic path, so a
     * non-Context value there throws ClassCastException before any decoding.
     */
    public Object context;
    /**
     * When false, the temperature, pressure, distance, speed and length cases convert their values
     * to imperial units and load the imperial unit string instead.
     */
    public boolean metric;

    /**
     * Returns a ParameterValue for most parameters, an ArrayList<DtcCode> for the trouble-code
     * parameter, or null for the two parameters that have no decoding.
     */
    public Object decode(EcuParameter param, String responseHex) {
        // Profiles 0..11 have their own decoders; any other profile uses the generic decoding below
        switch (profile) {
            case 0:
                return decodeProfile0(param, responseHex);
            case 1:
                return decodeProfile1(param, responseHex);
            case 2:
                return decodeProfile2(param, responseHex);
            case 3:
                return decodeProfile3(param, responseHex);
            case 4:
                return decodeProfile4(param, responseHex);
            case 5:
                return decodeProfile5(param, responseHex);
            case 6:
                return decodeProfile6(param, responseHex);
            case 7:
                return decodeProfile7(param, responseHex);
            case 8:
                return decodeProfile8(param, responseHex);
            case 9:
                return decodeProfile9(param, responseHex);
            case 10:
                return decodeProfile10(param, responseHex);
            case 11:
                return decodeProfile11(param, responseHex);
            default:
                {
                    // Resource strings for units, labels and flags are all loaded through this
                    // Context, so the generic path cannot run without one.
                    Context context = (Context) this.context;
                    // The 7F check throws and then catches its own exception, so the handler below
                    // is the only exit for a negative response.
                    try {
                        // A negative response starts with 7F
                        if (responseHex.startsWith("7F")) {
                            throw new Exception("ERROR -> ".concat(responseHex));
                        }
                    } catch (Exception ex) {
                        // getMessage is never null here because the exception is created with the
                        // "ERROR -> " message, so requireNonNull passes and the full response is
                        // logged under "PID ERROR".
                        String message = ex.getMessage();
                        Objects.requireNonNull(message);
                        Log.i("PID ERROR", message);
                        // Shows the third byte of the response (characters 4 and 5) inside the
                        // not-supported text, e.g. "7F2231" gives "NOT SUPPORTED [31]"; a 7F
                        // response shorter than six characters makes substring throw out of this
                        // handler.
                        return new ParameterValue("", ObdUtils.concatThree("NOT SUPPORTED [", responseHex.substring(4, 6), "]"), "");
                    }
                    // Cases follow the declaration order of the parameters
                    int ordinal = param.ordinal();
                    Object result = null;
                    switch (ordinal) {
                        case 0:
                            {
                                // Raw value times 0.02 minus 40 gives degrees; raw 3000 gives 3000
                                // * 0.02 - 40 = 20.0, and the imperial branch turns that into 20 *
                                // 1.8 + 32 = 68.0.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                // Locale.US keeps the decimal point a dot whatever the device
                                // language, so the displayed text does not change with the phone's
                                // locale.
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 1:
                            {
                                // The raw value is offset by 32767 so it can be negative; raw
                                // 33767 gives 1000, and the imperial factor 0.0145 turns that into
                                // 14.5, shown as "15" by the whole-number format.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 2:
                            {
                                Context appContext = (Context) this.context;
                                // Each set bit in the raw value adds one resource line; bits are
                                // visited from bit 0 up, so the text lists the flags in that
                                // order.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                String text = "";
                                for (int i = 0; i < 8; i++) {
                                    // Masking with 1 << i leaves either 0 or exactly that power of
                                    // two, so at most one branch below matches per bit and a clear
                                    // bit falls through to continue.
                                    int bit = 1 << i & raw;
                                    StringBuilder builder;
                                    int resId;
                                    // Bits 0 to 2 share the append call at the end of the loop
                                    // body, while bits 3 to 7 append in their own branches and
                                    // skip it with continue.
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 4) {
                                                if (bit != 8) {
                                                    StringBuilder upperBuilder;
                                                    int upperResId;
                                                    if (bit != 16) {
                                                        if (bit != 32) {
                                                            if (bit != 64) {
                                                                if (bit != 128) {
                                                                    continue;
                                                                }
                                                                upperBuilder = new StringBuilder();
                                                                upperResId = 2131823933;
                                                            } else {
                                                                upperBuilder = new StringBuilder();
                                                                upperResId = 2131823932;
                                                            }
                                                        } else {
                                                            upperBuilder = new StringBuilder();
                                                            upperResId = 2131824032;
                                                        }
                                                    } else {
                                                        upperBuilder = new StringBuilder();
                                                        upperResId = 2131823880;
                                                    }
                                                    // appendResourceLine receives the text built so far
                                                    // and returns the extended text, which is why its
                                                    // result is assigned back to text each time.
                                                    text = ObdUtils.appendResourceLine(upperResId, appContext, "\n", text, upperBuilder);
                                                    continue;
                                                }
                                                text = ObdUtils.appendResourceLine(2131821042, appContext, "\n", text, new StringBuilder());
                                                continue;
                                            }
                                            builder = new StringBuilder();
                                            resId = 2131823814;
                                        } else {
                                            builder = new StringBuilder();
                                            resId = 2131823816;
                                        }
                                    } else {
                                        builder = new StringBuilder();
                                        resId = 2131820641;
                                    }
                                    text = ObdUtils.appendResourceLine(resId, appContext, "\n", text, builder);
                                }
                                // With no bits set, text stays empty and the value shows nothing.
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 3:
                            {
                                // The factor 0.0152587890625 equals 1000/65536, so raw 32768 gives
                                // 500.0 with one decimal.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.0152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 4:
                            {
                                // The factor 0.00152587890625 equals 100/65536, so the full 16-bit
                                // range maps to just under 100; raw 32768 gives 50.0.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 5:
                            {
                                // A raw value of 0 produces a single fixed resource line instead
                                // of an empty list.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                String text;
                                if (raw != 0) {
                                    text = "";
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        // Bits 4 to 7 all append the same resource, so that
                                                        // line appears once for each of those bits that is
                                                        // set, up to four times.
                                                        if (bit == 16 || bit == 32 || bit == 64 || bit == 128) {
                                                            text = ObdUtils.appendResourceLine(2131821062, context, "\n", text, new StringBuilder());
                                                        }
                                                    } else {
                                                        text = ObdUtils.appendResourceLine(2131823884, context, "\n", text, new StringBuilder());
                                                    }
                                                } else {
                                                    text = ObdUtils.appendResourceLine(2131821042, context, "\n", text, new StringBuilder());
                                                }
                                            } else {
                                                text = ObdUtils.appendResourceLine(2131823874, context, "\n", text, new StringBuilder());
                                            }
                                        } else {
                                            text = ObdUtils.appendResourceLine(2131821081, context, "\n", text, new StringBuilder());
                                        }
                                    }
                                } else {
                                    // Starts from an empty string, so the zero case always shows
                                    // exactly one line.
                                    text = ObdUtils.appendResourceLine(2131823947, context, "\n", "", new StringBuilder());
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 6:
                            {
                                // The raw value times 10 is the distance in metric units; raw 1234
                                // gives 12340, and the imperial factor 0.621371 turns that into
                                // about 7667.7, shown as "7668".
                                double value = ObdUtils.parseHexFrom(6, 16, responseHex) * 10.0F;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 7:
                            {
                                // The raw value counts tenths: raw 1234 gives 123.4, or about 76.7
                                // after the imperial factor.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.1;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 8:
                            {
                                // One raw count per unit with no scaling; only the imperial branch
                                // changes the number.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 1.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 9:
                            {
                                // Shown as a whole number with a fixed unit resource and no metric
                                // or imperial choice.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex);
                                String unit = context.getString(2131823946);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 10:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 11:
                            {
                                // Cases 11, 12 and 13 show the raw value unchanged, as a whole
                                // number with no unit.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 12:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 13:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 14:
                            {
                                // Uses the same 100/65536 scale as case 4 but subtracts the result
                                // from 100, so raw 0 gives 100.0 and raw 32768 gives 50.0.
                                double value = 100.0 - (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 15:
                            {
                                // Dividing by 10 gives the same result as case 7's factor of 0.1:
                                // raw 1234 shows 123.4.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) / 10.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 16:
                            {
                                // Same scaling as case 6, with the multiplication done in double
                                // rather than float.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 10.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 17:
                            {
                                // Only bit 0 is tested; a set bit selects the first resource and a
                                // clear bit the second, and every other bit is ignored.
                                String text = (ObdUtils.parseHexFrom(6, 16, responseHex) & 1) != 0
                                        ? ObdUtils.appendResource(context, 2131821025, new StringBuilder(""), "\n")
                                        : ObdUtils.appendResource(context, 2131820977, new StringBuilder(""), "\n");
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 18:
                            {
                                // Bits 0 to 3 are each reported as 0 or 1 beside their own label
                                // string, one label per line, so all four labels always appear
                                // whatever the raw value.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                Locale locale = Locale.US;
                                String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                                        context.getString(2131823940), " : ", (raw & 1) == 0 ? 0 : 1, " \n"))
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820625), " : ",
                                        (raw & 2) == 0 ? 0 : 1, " \n")).toString())
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820626), " : ",
                                        (raw & 4) == 0 ? 0 : 1, " \n")).toString())
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820624), " : ",
                                        (raw & 8) == 0 ? 0 : 1, " \n")).toString();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 19:
                            {
                                // Covers 16 bits, but bit positions 1, 2, 3 and 8 (values 2, 4, 8
                                // and 256) have no case and add nothing.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < 16; i++) {
                                    // As in the 8-bit cases, the mask gives 0 or one power of two;
                                    // 0 reaches default and adds nothing.
                                    switch (1 << i & raw) {
                                        case 1:
                                            // appendListItem adds the resource text to the shared
                                            // builder with the "- " prefix and newline given here,
                                            // so the list grows in bit order.
                                            ObdUtils.appendListItem(2131821027, context, "- ", "\n", builder);
                                            break;
                                        case 16:
                                            ObdUtils.appendListItem(2131820974, context, "- ", "\n", builder);
                                            break;
                                        case 32:
                                            ObdUtils.appendListItem(2131823942, context, "- ", "\n", builder);
                                            break;
                                        case 64:
                                            ObdUtils.appendListItem(2131824058, context, "- ", "\n", builder);
                                            break;
                                        case 128:
                                            ObdUtils.appendListItem(2131821076, context, "- ", "\n", builder);
                                            break;
                                        case 512:
                                            ObdUtils.appendListItem(2131823954, context, "- ", "\n", builder);
                                            break;
                                        case 1024:
                                            ObdUtils.appendListItem(2131820649, context, "- ", "\n", builder);
                                            break;
                                        case 2048:
                                            ObdUtils.appendListItem(2131820627, context, "- ", "\n", builder);
                                            break;
                                        case 4096:
                                            ObdUtils.appendListItem(2131820637, context, "- ", "\n", builder);
                                            break;
                                        case 8192:
                                            ObdUtils.appendListItem(2131823881, context, "- ", "\n", builder);
                                            break;
                                        case 16384:
                                            ObdUtils.appendListItem(2131821099, context, "- ", "\n", builder);
                                            break;
                                        case 32768:
                                            ObdUtils.appendListItem(2131821055, context, "- ", "\n", builder);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 20:
                            {
                                // Returns the data part of the response, everything after the
                                // first six characters, as upper-case hex with no decoding.
                                String text = responseHex.substring(6).toUpperCase();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 21:
                            {
                                // hexBytesFrom reads the bytes starting at character 6, and each
                                // is shown as two hex digits followed by a space.
                                byte[] bytes = ObdUtils.hexBytesFrom(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    // For a Byte argument, %02X formats a negative byte by adding
                                    // 256, so a value stored as -2 shows as "FE" rather than with
                                    // a minus sign.
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        // These two parameters have no decoding: result stays null and decode
                        // returns null for them.
                        case 22:
                        case 28:
                            break;
                        case 23:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                // The hex digits are turned into bytes and then into a String with
                                // the platform default charset, so the data is shown as text.
                                String decoded = new String(AppUtil.hexToBytes(text));
                                result = new ParameterValue("", decoded, "");
                                break;
                            }
                        case 24:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                String decoded = new String(AppUtil.hexToBytes(text));
                                result = new ParameterValue("", decoded, "");
                                break;
                            }
                        case 25:
                            {
                                String unit;
                                // Raw 0 shows one resource string, 1 to 6 show that digit, and any
                                // other value shows a second resource string; the string is passed
                                // as the value text, not the unit.
                                switch (ObdUtils.parseHexFrom(6, 16, responseHex)) {
                                    case 0:
                                        unit = context.getString(2131823808);
                                        break;
                                    case 1:
                                        unit = "1";
                                        break;
                                    case 2:
                                        unit = "2";
                                        break;
                                    case 3:
                                        unit = "3";
                                        break;
                                    case 4:
                                        unit = "4";
                                        break;
                                    case 5:
                                        unit = "5";
                                        break;
                                    case 6:
                                        unit = "6";
                                        break;
                                    default:
                                        unit = context.getString(2131823941);
                                        break;
                                }
                                result = new ParameterValue("", unit, "");
                                break;
                            }
                        case 26:
                            {
                                // Only bit 0 decides which of two resource strings is shown.
                                String text = (ObdUtils.parseHexFrom(6, 16, responseHex) & 1) == 0 ? context.getString(2131823935)
                                        : context.getString(2131823917);
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 27:
                            {
                                // Raw 5000 divided by 2000 gives 2.5, shown with one decimal.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) / 2000.0;
                                String unit = context.getString(2131824052);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 29:
                            {
                                // Each DTC takes 4 bytes: 3 code bytes followed by a status byte
                                byte[] bytes = AppUtil.hexToBytes(responseHex.substring(6));
                                // The list can stay empty when the response has no data bytes, and
                                // that empty list is still returned.
                                ArrayList<DtcCode> list = new ArrayList<>();
                                ByteDecoder decoder = new ByteDecoder(context);
                                for (int i = 0; i < bytes.length; i += 4) {
                                    int statusIndex = i + 3;
                                    // A trailing group shorter than four bytes is logged and
                                    // dropped, and the loop ends there, so every complete group
                                    // before it is kept.
                                    if (statusIndex >= bytes.length) {
                                        AppUtil.writeLog(1, 5, context,
                                                String.format("Incomplete DTC data at index %d, array length %d. Skipping remaining bytes.",
                                                Integer.valueOf(i), Integer.valueOf(bytes.length)));
                                        break;
                                    }
                                    DtcCode dtc = new DtcCode();
                                    dtc.status = bytes[statusIndex];
                                    // All four bytes, including the status byte, are copied, so
                                    // formatCode and the describe calls see the status as well as
                                    // the code.
                                    byte[] codeBytes = new byte[4];
                                    System.arraycopy(bytes, i, codeBytes, 0, 4);
                                    String text = ByteDecoder.formatCode(codeBytes);
                                    // Without a table of known codes every code is described by
                                    // ByteDecoder; with one, the table is tried first.
                                    if (this.entries != null) {
                                        dtc.code = text;
                                        // The first three bytes form a 24-bit id in big-endian
                                        // order; bytes 01 23 45 give 0x012345 = 74565, which is
                                        // compared with each entry's id.
                                        int codeValue = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                                        int index = 0;
                                        DtcCode known;
                                        // Linear search that stops at the first entry with a
                                        // matching id, so a duplicate id later in the table is
                                        // never used.
                                        while (true) {
                                            if (index >= this.entries.size()) {
                                                known = null;
                                                break;
                                            }
                                            if (this.entries.get(index).id == codeValue) {
                                                known = this.entries.get(index);
                                                break;
                                            }
                                            index++;
                                        }
                                        if (known != null) {
                                            // Every "-" in the stored description gets a line
                                            // break in front of it, so its dash-separated items
                                            // show on separate lines; details stay unset for codes
                                            // found in the table.
                                            dtc.description = known.description.replace("-", "\n-");
                                        } else {
                                            // A code missing from the table falls back to the same
                                            // ByteDecoder text as when there is no table at all.
                                            dtc.code = text;
                                            dtc.description = decoder.describeCode(text);
                                            // details holds two dash-prefixed lines: the fault
                                            // type first, then the fault status, both worked out
                                            // by ByteDecoder from the four copied bytes.
                                            dtc.details = ObdUtils.concatFour("- ", decoder.describeFaultType(codeBytes), "\n- ", decoder.describeFaultStatus(codeBytes));
                                        }
                                    } else {
                                        dtc.code = text;
                                        dtc.description = decoder.describeCode(text);
                                        dtc.details = ObdUtils.concatFour("- ", decoder.describeFaultType(codeBytes), "\n- ", decoder.describeFaultStatus(codeBytes));
                                    }
                                    list.add(dtc);
                                }
                                // The DTC case returns the list itself rather than a
                                // ParameterValue.
                                result = list;
                                break;
                            }
                        case 30:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                String decoded = new String(AppUtil.hexToBytes(text));
                                // Text that is empty or only whitespace after trimming is replaced
                                // by a resource string; other text is shown as decoded, untrimmed.
                                String shown = decoded.trim().isEmpty() ? context.getString(2131823815) : decoded;
                                result = new ParameterValue("", shown, "");
                                break;
                            }
                        case 31:
                            {
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // Each of the 8 bits has its own list item; a raw value of 0
                                // instead shows one resource string with no "- " prefix or
                                // newline.
                                if (raw != 0) {
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        if (bit != 16) {
                                                            if (bit != 32) {
                                                                if (bit != 64) {
                                                                    if (bit == 128) {
                                                                        ObdUtils.appendListItem(2131823978, context, "- ", "\n", builder);
                                                                    }
                                                                } else {
                                                                    ObdUtils.appendListItem(2131823976, context, "- ", "\n", builder);
                                                                }
                                                            } else {
                                                                ObdUtils.appendListItem(2131823975, context, "- ", "\n", builder);
                                                            }
                                                        } else {
                                                            ObdUtils.appendListItem(2131823974, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        ObdUtils.appendListItem(2131823973, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    ObdUtils.appendListItem(2131823980, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                ObdUtils.appendListItem(2131823979, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            ObdUtils.appendListItem(2131823977, context, "- ", "\n", builder);
                                        }
                                    }
                                } else {
                                    builder.append(context.getString(2131823811));
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 32:
                            {
                                // Same offset-by-32767 decoding and imperial conversion as case 1.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 33:
                            {
                                // The whole data part is parsed as one hex integer and divided by
                                // 4 with integer division, so the remainder is dropped: "0A" gives
                                // 10 / 4 = 2.
                                String text = Integer.toString(Integer.parseInt(responseHex.substring(6).toUpperCase(), 16) / 4);
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 34:
                            {
                                // The same 100/65536 scale as case 4, shown with no unit string.
                                double value = ObdUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 35:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 36:
                            {
                                // The factor 0.0078125 equals 1/128, so raw 12800 gives 100; the
                                // imperial branch turns that into about 62.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.0078125;
                                String unit = context.getString(2131821094);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823734);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 37:
                            {
                                // Tenths again, but paired with the second pair of unit resources
                                // used by case 36.
                                double value = ObdUtils.parseHexFrom(6, 16, responseHex) / 10.0;
                                String unit = context.getString(2131821094);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823734);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 38:
                            {
                                // Bit positions 2 and 7 (values 4 and 128) have no branch and add
                                // nothing, so this list covers only six flags.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    int bit = 1 << i & raw;
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 8) {
                                                if (bit != 16) {
                                                    if (bit != 32) {
                                                        if (bit == 64) {
                                                            ObdUtils.appendListItem(2131821020, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        ObdUtils.appendListItem(2131820710, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    ObdUtils.appendListItem(2131823864, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                ObdUtils.appendListItem(2131823875, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            ObdUtils.appendListItem(2131821021, context, "- ", "\n", builder);
                                        }
                                    } else {
                                        ObdUtils.appendListItem(2131821015, context, "- ", "\n", builder);
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 39:
                            {
                                // Raw value times 0.01 minus 20: raw 2500 gives 5.00, and the
                                // imperial factor 0.0393701 turns that into 0.20, shown with two
                                // decimals.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 40:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 41:
                            {
                                // Masking with 0x7f ignores bit 7, so 0x85 shows as 5 and the
                                // result is always 0 to 127.
                                double value = (float) (ObdUtils.parseHexFrom(6, 16, responseHex) & 0x7f);
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 42:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 43:
                            {
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                Locale locale = Locale.US;
                                // Reports bits 0 and 1 as 0 or 1 beside two label strings; higher
                                // bits are ignored.
                                String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                                        context.getString(2131821010), " : ", (raw & 1) == 0 ? 0 : 1, " \n"))
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                                        (raw & 2) == 0 ? 0 : 1, " \n")).toString();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 44:
                            {
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < 8; i++) {
                                    // Only bits 0, 1, 2 and 6 have list items; bits 3, 4, 5 and 7
                                    // add nothing.
                                    int bit = 1 << i & raw;
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 4) {
                                                if (bit == 64) {
                                                    ObdUtils.appendListItem(2131824040, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                ObdUtils.appendListItem(2131820630, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            ObdUtils.appendListItem(2131820628, context, "- ", "\n", builder);
                                        }
                                    } else {
                                        ObdUtils.appendListItem(2131820629, context, "- ", "\n", builder);
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 45:
                            {
                                // The factor 0.001525902189669 equals 100/65535, so raw 65535
                                // gives exactly 100.00.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.001525902189669 + 0.0;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 46:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    // Same temperature decoding as case 0, so raw 3000 shows 20.0
                                    // in metric and 68.0 in imperial.
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 47:
                            {
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    // Same offset-by-32767 pressure decoding as cases 1 and 32.
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 48:
                            {
                                // Same hex dump as case 21, with each byte as two upper-case
                                // digits and a trailing space.
                                byte[] bytes = ObdUtils.hexBytesFrom(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 49:
                            {
                                byte[] bytes = ObdUtils.hexBytesFrom(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 50:
                            {
                                // Signed byte; values from 0x80 up are negative
                                byte parseByte = (byte) Integer.parseInt(responseHex.substring(6, 8).toUpperCase(), 16);
                                String unit = context.getString(2131823894);
                                Locale locale = Locale.US;
                                // Only the first data byte, characters 6 and 7, is read; for
                                // example "FE" gives -2 and "7F" gives 127, and any further bytes
                                // are ignored.
                                String text = "" + (int) parseByte;
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 51:
                            {
                                // Raw value times 0.1 in metric length units: raw 250 gives 25.0,
                                // or about 0.98 after the imperial factor 0.0393701.
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex) * 0.1;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 52:
                            {
                                // Only bits 0 to 4 have list items, and a raw value of 0 adds one
                                // dash item of its own so the list is never empty.
                                int raw = ObdUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                if (raw != 0) {
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        if (bit == 16) {
                                                            ObdUtils.appendListItem(2131823873, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        ObdUtils.appendListItem(2131823870, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    ObdUtils.appendListItem(2131823679, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                ObdUtils.appendListItem(2131821026, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            ObdUtils.appendListItem(2131823871, context, "- ", "\n", builder);
                                        }
                                    }
                                } else {
                                    ObdUtils.appendListItem(2131823813, context, "- ", "\n", builder);
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 53:
                            {
                                // One data byte scales to 0..100 over 255, two bytes over 65535
                                double value = (float) ObdUtils.parseHexFrom(6, 16, responseHex)
                                        * (responseHex.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                                // A response exactly 8 characters long has one data byte after the
                                // six-character header: raw 0x80 = 128 gives 128 * 100/255, about
                                // 50.2, while two bytes with raw 0x8000 give about 50.0.
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        default:
                            // An ordinal past the last case throws IncompatibleClassChangeError,
                            // so a new EcuParameter constant needs its own case here before it can
                            // be decoded.
                            throw new IncompatibleClassChangeError();
                    }
                    // result is still null only for cases 22 and 28; every other case assigns it
                    // before breaking out of the switch.
                    return result;
                }
        }
    }

}
