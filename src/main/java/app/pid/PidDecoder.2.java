/*
 * Turns hexadecimal ECU response strings into display values, chosen by the ordinal of a
 * DecoderType. The class's one method first checks for a negative response. It then switches on
 * the ordinal. Most numeric branches scale the value from StringUtils.parseHexFrom(6, 16, raw)
 * and, when metric is false, convert it and swap the unit resource. Bitmask branches join a label
 * resource for each set bit, and text branches re-encode or decode the hex that follows the first
 * six characters. Fault codes come back as an ArrayList of DataBinder resolved against entries,
 * and two ordinals return null. The return type is therefore Object, and context, metric and
 * entries must be set before any call.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DataBinder;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import obd.ByteDecoder;

public class PidDecoder {
    /**
     * Lookup table for fault codes, read only by the fault-code branch: elements are cast to
     * DataBinder and matched on their idx field, so the list must hold only DataBinder objects;
     * when null, every code is described through ByteDecoder instead.
     */
    public ArrayList entries;
    /**
     * Cast to android.content.Context at the start of every decode and used for all label and unit
     * lookups, so it must hold a Context before the first call.
     */
    public Object context;
    /**
     * When false, the temperature, pressure, distance, speed and length branches apply a
     * conversion factor and use an alternative unit resource; other branches ignore it.
     */
    public boolean metric;

    /** Turns a raw hexadecimal ECU response into a displayable value for the given type. */
    private final Object decodeResponse(DecoderType type, String raw) {
        // The cast runs before the negative-response check, so a non-Context value fails every
        // call with ClassCastException, even for a rejected request.
        Context ctx = (Context) this.context;
        try {
            // negative response from the ECU
            if (raw.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(raw));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            // The message is the "ERROR -> " text built just above, so this check always passes;
            // it only narrows the type for Log.i.
            Objects.requireNonNull(msg);
            Log.i("PID ERROR", msg);
            // Characters 4 and 5 are the third byte of the negative response, shown inside the
            // brackets; raw must be at least six characters long or substring throws
            // StringIndexOutOfBoundsException.
            return new EcuValue("", StringUtils.concatThree("NOT SUPPORTED [", raw.substring(4, 6), "]"), "");
        }
        // Dispatch goes by the constant's declaration position, not its name, so reordering or
        // inserting DecoderType constants silently changes which formula applies to each type.
        switch (type.ordinal()) {
            case 0: {
                // Scale 0.02 with offset -40: a parsed value of 3000 gives 3000 * 0.02 - 40 =
                // 20.0. The (float) cast keeps integers exact only up to 16777216.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    // Standard Celsius-to-Fahrenheit formula, so the 20.0 from above becomes 20.0
                    // * 1.8 + 32 = 68.0.
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                // Locale.US keeps the decimal separator a dot whatever the device language, so the
                // text stays the same across locales.
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 1: {
                // Offset of -32767 with no scaling: a parsed value of 33767 gives 1000.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    // Multiplies by 0.014503773773, so 1000 becomes about 14.5037. The "%.0f"
                    // format below rounds half up, giving "15".
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 2: {
                Context labelContext = (Context) this.context;
                // Each of bits 0 to 7 that is set adds one label resource, from the lowest bit to
                // the highest.
                int a = StringUtils.parseHexFrom(6, 16, raw);
                String txt = "";
                for (int i = 0; i < 8; i++) {
                    int resId;
                    // (1 << i) & a is either 0 or exactly 1 << i, so every case label matches one
                    // bit. For a = 0x05 only bits 0 and 2 match, giving two labels.
                    switch ((1 << i) & a) {
                        case 0x01: resId = 2131820641; break;
                        case 0x02: resId = 2131823816; break;
                        case 0x04: resId = 2131823814; break;
                        case 0x08: resId = 2131821042; break;
                        case 0x10: resId = 2131823880; break;
                        case 0x20: resId = 2131824032; break;
                        case 0x40: resId = 2131823932; break;
                        case 0x80: resId = 2131823933; break;
                        // A clear bit yields 0 and skips the append, so a zero value returns an
                        // empty string.
                        default: continue;
                    }
                    // The helper receives the text built so far and the newline separator, and its
                    // result replaces txt, so labels accumulate in bit order.
                    txt = StringUtils.buildResourceMessage(resId, labelContext, "\n", txt, new StringBuilder());
                }
                return new EcuValue("", txt, "");
            }
            case 3: {
                // 0.0152587890625 equals 1000 / 65536, so a parsed value of 6554 gives about
                // 100.006, shown as "100.0".
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 4: {
                // 0.00152587890625 equals 100 / 65536, so 32768 gives 50.0 and 65535 gives just
                // under 100, shown as "100.0".
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 5: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                String txt;
                // A zero value gets one fallback label instead of an empty string.
                if (a != 0) {
                    txt = "";
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: txt = StringUtils.buildResourceMessage(2131821081, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x02: txt = StringUtils.buildResourceMessage(2131823874, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x04: txt = StringUtils.buildResourceMessage(2131821042, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x08: txt = StringUtils.buildResourceMessage(2131823884, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x10:
                            case 0x20:
                            case 0x40:
                            // Bits 4 to 7 all map to the same resource, so each of these bits that
                            // is set appends that label.
                            case 0x80: txt = StringUtils.buildResourceMessage(2131821062, ctx, "\n", txt, new StringBuilder()); break;
                            default: break;
                        }
                    }
                } else {
                    txt = StringUtils.buildResourceMessage(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new EcuValue("", txt, "");
            }
            case 6: {
                // The int times 10.0F product is computed in float before it is widened to double.
                // A parsed value of 1234 gives 12340, and with metric false 12340 * 0.621371 =
                // 7667.7, shown as "7668".
                double val = StringUtils.parseHexFrom(6, 16, raw) * 10.0F;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 7: {
                // Tenths: 1234 gives 123.4, and the conversion keeps one decimal place.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 8: {
                // Multiplying by 1.0 leaves the parsed integer as it is, and it is printed with no
                // decimals.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 1.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 9: {
                // Raw count with its own unit resource and no conversion.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = ctx.getString(2131823946);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 10: {
                // Same formula and unit handling as the first branch: a parsed value of 2000 gives
                // 0.0, or 32.0 when metric is false.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 11: {
                // This branch and the next two print the parsed integer with no unit.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, "");
            }
            case 12: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, "");
            }
            case 13: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, "");
            }
            case 14: {
                // Inverted percentage on the 100 / 65536 scale: 32768 gives 100 - 50 = 50.0, and 0
                // gives 100.0.
                double val = 100.0 - (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 15: {
                // Division by 10.0 gives the same result as multiplying by 0.1: 2500 gives 250.0.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 16: {
                // Same result as the 10.0F branch, but the multiplication is done in double.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 10.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 17: {
                // Only bit 0 is tested. It chooses between two resources, and the builder is
                // seeded with an empty string and the newline separator.
                String txt = (StringUtils.parseHexFrom(6, 16, raw) & 1) != 0
                        ? StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");
                return new EcuValue("", txt, "");
            }
            case 18: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                Locale locale = Locale.US;
                // Produces four lines, one for each of bits 0 to 3. Each line pairs a label
                // resource with 0 or 1 for that bit, so a = 0x09 shows 1, 0, 0, 1 in that order.
                String txt = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        ctx.getString(2131823940), " : ", (a & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131820625), " : ",
                        (a & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820626), " : ",
                        (a & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820624), " : ",
                        (a & 8) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", txt, "");
            }
            case 19: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Scans all 16 bits. Bits 1, 2, 3 and 8 have no case and add nothing, and each
                // matched bit appends a "- " prefixed line to the shared builder.
                for (int i = 0; i < 16; i++) {
                    switch ((1 << i) & a) {
                        case 0x1:    StringUtils.appendResourceLine(2131821027, ctx, "- ", "\n", txt); break;
                        case 0x10:   StringUtils.appendResourceLine(2131820974, ctx, "- ", "\n", txt); break;
                        case 0x20:   StringUtils.appendResourceLine(2131823942, ctx, "- ", "\n", txt); break;
                        case 0x40:   StringUtils.appendResourceLine(2131824058, ctx, "- ", "\n", txt); break;
                        case 0x80:   StringUtils.appendResourceLine(2131821076, ctx, "- ", "\n", txt); break;
                        case 0x200:  StringUtils.appendResourceLine(2131823954, ctx, "- ", "\n", txt); break;
                        case 0x400:  StringUtils.appendResourceLine(2131820649, ctx, "- ", "\n", txt); break;
                        case 0x800:  StringUtils.appendResourceLine(2131820627, ctx, "- ", "\n", txt); break;
                        case 0x1000: StringUtils.appendResourceLine(2131820637, ctx, "- ", "\n", txt); break;
                        case 0x2000: StringUtils.appendResourceLine(2131823881, ctx, "- ", "\n", txt); break;
                        case 0x4000: StringUtils.appendResourceLine(2131821099, ctx, "- ", "\n", txt); break;
                        case 0x8000: StringUtils.appendResourceLine(2131821055, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new EcuValue("", txt.toString(), "");
            }
            case 20: {
                // Returns the hex text after the first six characters, upper-cased, without
                // parsing it.
                String span = raw.substring(6).toUpperCase();
                return new EcuValue("", span, "");
            }
            case 21: {
                // The text after the first six characters is turned into bytes and printed as
                // space-separated pairs, each followed by a trailing space.
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    // Formatter treats a negative byte as unsigned for %X, so -1 prints as "FF"
                    // rather than a sign-extended value.
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new EcuValue("", txt, "");
            }
            case 22:
            case 28:
                // These two ordinals produce no value, so callers must handle a null result.
                return null;
            case 23: {
                String span = raw.substring(6).toUpperCase();
                // The decoded bytes become text through the platform default charset.
                String result = new String(AppUtil.hexToBytes(span));
                return new EcuValue("", result, "");
            }
            case 24: {
                String span = raw.substring(6).toUpperCase();
                String result = new String(AppUtil.hexToBytes(span));
                return new EcuValue("", result, "");
            }
            case 25: {
                String txt_ign;
                // 0 maps to one resource, 1 to 6 to their digit, and any other value, such as 7 or
                // 0xFF, to a second resource.
                switch (StringUtils.parseHexFrom(6, 16, raw)) {
                    case 0x00:
                        txt_ign = ctx.getString(2131823808); break;
                    case 0x01:
                        txt_ign = "1"; break;
                    case 0x02:
                        txt_ign = "2"; break;
                    case 0x03:
                        txt_ign = "3"; break;
                    case 0x04:
                        txt_ign = "4"; break;
                    case 0x05:
                        txt_ign = "5"; break;
                    case 0x06:
                        txt_ign = "6"; break;
                    default:
                        txt_ign = ctx.getString(2131823941); break;
                }
                return new EcuValue("", txt_ign, "");
            }
            case 26: {
                // Only bit 0 matters: clear selects the first resource, set selects the second.
                String txt = (StringUtils.parseHexFrom(6, 16, raw) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                return new EcuValue("", txt, "");
            }
            case 27: {
                // A parsed value of 5000 gives 5000 / 2000 = 2.5.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) / 2000.0;
                String unit = ctx.getString(2131824052);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 29: {
                // each fault code takes 4 bytes: 3 code bytes followed by one status byte
                byte[] bytes = AppUtil.hexToBytes(raw.substring(6));
                // Unlike every other branch, this one returns a list rather than an EcuValue.
                ArrayList<DataBinder> deepList = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(ctx);
                // Reads four bytes per step, so it relies on the payload length being a multiple
                // of four.
                for (int i = 0; i < bytes.length; i += 4) {
                    DataBinder dataDeep = new DataBinder();
                    // seq takes the status byte, signed, so values 0x80 and above are negative.
                    dataDeep.seq = bytes[i + 3];
                    byte[] rest = new byte[4];
                    System.arraycopy(bytes, i, rest, 0, 4);
                    // The text code is built from all four bytes, status included, and every path
                    // stores it in hex.
                    String hex = ByteDecoder.toCodeString(rest);
                    if (this.entries != null) {
                        dataDeep.hex = hex;
                        // Key from the first three bytes, big-endian: 01 23 45 gives 0x012345 =
                        // 74565, compared against each entry's idx.
                        int idx = ((rest[0] & 0xFF) << 16) + ((rest[1] & 0xFF) << 8) + (rest[2] & 0xFF);
                        DataBinder entry = null;
                        // Linear scan where the first matching entry wins, so a duplicate idx
                        // further down is never used.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DataBinder) this.entries.get(j)).idx == idx) {
                                entry = (DataBinder) this.entries.get(j);
                                break;
                            }
                        }
                        if (entry != null) {
                            // Puts a newline before every "-" in the stored text so each
                            // dash-prefixed item starts its own line; note stays unset on this
                            // path.
                            dataDeep.data = entry.data.replace("-", "\n-");
                        } else {
                            dataDeep.hex = hex;
                            // Codes missing from the table fall back to ByteDecoder for the
                            // description and a two-line note of fault and status detail.
                            dataDeep.data = decoder.describe(hex);
                            dataDeep.note = StringUtils.concatFour("- ", decoder.faultDetail(rest), "\n- ", decoder.statusDetail(rest));
                        }
                    } else {
                        // Without a table, every code gets the ByteDecoder description and note.
                        dataDeep.hex = hex;
                        dataDeep.data = decoder.describe(hex);
                        dataDeep.note = StringUtils.concatFour("- ", decoder.faultDetail(rest), "\n- ", decoder.statusDetail(rest));
                    }
                    deepList.add(dataDeep);
                }
                return deepList;
            }
            case 30: {
                String span = raw.substring(6).toUpperCase();
                String result = new String(AppUtil.hexToBytes(span));
                // Text that is empty or only whitespace after trim is replaced by a fallback
                // resource; otherwise the untrimmed text is kept.
                String txt = result.trim().isEmpty() ? ctx.getString(2131823815) : result;
                return new EcuValue("", txt, "");
            }
            case 31: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Bits 0 to 7 each map to a distinct line. A zero value instead gets a bare
                // fallback string with no "- " prefix and no newline.
                if (a != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: StringUtils.appendResourceLine(2131823977, ctx, "- ", "\n", txt); break;
                            case 0x02: StringUtils.appendResourceLine(2131823979, ctx, "- ", "\n", txt); break;
                            case 0x04: StringUtils.appendResourceLine(2131823980, ctx, "- ", "\n", txt); break;
                            case 0x08: StringUtils.appendResourceLine(2131823973, ctx, "- ", "\n", txt); break;
                            case 0x10: StringUtils.appendResourceLine(2131823974, ctx, "- ", "\n", txt); break;
                            case 0x20: StringUtils.appendResourceLine(2131823975, ctx, "- ", "\n", txt); break;
                            case 0x40: StringUtils.appendResourceLine(2131823976, ctx, "- ", "\n", txt); break;
                            case 0x80: StringUtils.appendResourceLine(2131823978, ctx, "- ", "\n", txt); break;
                            default: break;
                        }
                    }
                } else {
                    txt.append(ctx.getString(2131823811));
                }
                return new EcuValue("", txt.toString(), "");
            }
            case 32: {
                // Same offset and conversion as the second branch: 32767 gives 0.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 33: {
                // Integer.parseInt reads all the remaining hex and divides it with integer
                // division: "0C80" is 3200, giving 800. Values above 7FFFFFFF throw
                // NumberFormatException.
                String txt = Integer.toString(Integer.parseInt(raw.substring(6).toUpperCase(), 16) / 4);
                return new EcuValue("", txt, "");
            }
            case 34: {
                // No float cast and no unit: 65536 * 0.00152587890625 gives 100.0.
                double val = StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, "");
            }
            case 35: {
                // Same temperature formula as the first branch: 3500 gives 30.0, or 86.0 when
                // metric is false.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 36: {
                // 0.0078125 equals 1 / 128, so 12800 gives 100. The result is rounded to a whole
                // number after any conversion.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0078125;
                String unit = ctx.getString(2131821094);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 37: {
                // Tenths with one decimal kept: 805 gives 80.5.
                double val = StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = ctx.getString(2131821094);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 38: {
                // Bits 2 and 7 have no label and are ignored, and a zero value gives an empty
                // string.
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    switch ((1 << i) & a) {
                        case 0x01: StringUtils.appendResourceLine(2131821015, ctx, "- ", "\n", txt); break;
                        case 0x02: StringUtils.appendResourceLine(2131821021, ctx, "- ", "\n", txt); break;
                        case 0x08: StringUtils.appendResourceLine(2131823875, ctx, "- ", "\n", txt); break;
                        case 0x10: StringUtils.appendResourceLine(2131823864, ctx, "- ", "\n", txt); break;
                        case 0x20: StringUtils.appendResourceLine(2131820710, ctx, "- ", "\n", txt); break;
                        case 0x40: StringUtils.appendResourceLine(2131821020, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new EcuValue("", txt.toString(), "");
            }
            case 39: {
                // Scale 0.01 with offset -20: 2500 gives 5.00. With metric false, 5 * 0.0393701 is
                // about 0.197, shown as "0.20".
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new EcuValue("", formatted, unit);
            }
            case 40: {
                // Same formula as the branch above: 2000 gives 0.00, and values below 2000 become
                // negative.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new EcuValue("", formatted, unit);
            }
            case 41: {
                // Masks to the low seven bits before formatting: 0xC8 (200) gives 72.
                double val = (float) (StringUtils.parseHexFrom(6, 16, raw) & 0x7f);
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 42: {
                // Same formula again, kept to two decimals so small converted values still show.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new EcuValue("", formatted, unit);
            }
            case 43: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                Locale locale = Locale.US;
                // Two lines, for bits 0 and 1, each with a label and 0 or 1.
                String txt = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (a & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (a & 2) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", txt, "");
            }
            case 44: {
                // Only bits 0, 1, 2 and 6 have labels, and other bits are ignored.
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    switch ((1 << i) & a) {
                        case 0x01: StringUtils.appendResourceLine(2131820629, ctx, "- ", "\n", txt); break;
                        case 0x02: StringUtils.appendResourceLine(2131820628, ctx, "- ", "\n", txt); break;
                        case 0x04: StringUtils.appendResourceLine(2131820630, ctx, "- ", "\n", txt); break;
                        case 0x40: StringUtils.appendResourceLine(2131824040, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new EcuValue("", txt.toString(), "");
            }
            case 45: {
                // 0.001525902189669 is about 100 / 65535, so 65535 gives 100.00 exactly rather
                // than just under it.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.2f", val);
                return new EcuValue("", formatted, unit);
            }
            case 46: {
                // Same temperature formula as the first branch.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 47: {
                // Same offset and pressure conversion as the second branch.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new EcuValue("", formatted, unit);
            }
            case 48: {
                // This branch and the next format bytes the same way as the earlier hex-dump
                // branch.
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new EcuValue("", txt, "");
            }
            case 49: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new EcuValue("", txt, "");
            }
            case 50: {
                // The data is parsed as an unsigned value and narrowed to a byte, so "80" to "FF"
                // wrap to negative values.
                byte parsed = (byte) Integer.parseInt(raw.substring(6).toUpperCase(), 16);
                String unit = ctx.getString(2131823894);
                Locale locale = Locale.US;
                // The int widening keeps the sign from the byte cast: "FF" gives -1 and "7F" gives
                // 127. Longer hex keeps only its low eight bits, so "1FF" also gives -1.
                String txt = "" + (int) parsed;
                return new EcuValue("", txt, unit);
            }
            case 51: {
                // Tenths with length conversion: 254 gives 25.4, or 25.4 * 0.0393701, about 1.0,
                // when metric is false.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            case 52: {
                // Bits 0 to 4 are labelled and higher bits are ignored. A zero value gets a single
                // "- " prefixed fallback line.
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                if (a != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: StringUtils.appendResourceLine(2131823871, ctx, "- ", "\n", txt); break;
                            case 0x02: StringUtils.appendResourceLine(2131821026, ctx, "- ", "\n", txt); break;
                            case 0x04: StringUtils.appendResourceLine(2131823679, ctx, "- ", "\n", txt); break;
                            case 0x08: StringUtils.appendResourceLine(2131823870, ctx, "- ", "\n", txt); break;
                            case 0x10: StringUtils.appendResourceLine(2131823873, ctx, "- ", "\n", txt); break;
                            default: break;
                        }
                    }
                } else {
                    StringUtils.appendResourceLine(2131823813, ctx, "- ", "\n", txt);
                }
                return new EcuValue("", txt.toString(), "");
            }
            // Six header characters plus two data characters give a length of 8. In that case the
            // factor is 100 / 255, so FF gives 100.0. Otherwise it is 100 / 65535, so FFFF also
            // gives 100.0.
            case 53: {
                // a one-byte response uses a different scale than a two-byte one
                double val = (float) StringUtils.parseHexFrom(6, 16, raw)
                        * (raw.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new EcuValue("", formatted, unit);
            }
            default:
                // Reached only by an ordinal with no case above, so any new DecoderType constant
                // needs a matching branch here.
                throw new IncompatibleClassChangeError();
        }
    }
}
