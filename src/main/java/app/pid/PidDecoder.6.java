/*
 * Turns one ECU response string into something the app can display, based on a PidType.
 * decodeValueCore first checks for a response starting with "7F" and returns a NOT SUPPORTED value
 * for it. Otherwise it switches on the ordinal of the type, so each case number is tied to the
 * declaration order of PidType. Most numeric cases scale the value returned by
 * StringUtils.parseHexFrom, switch to a second unit resource when metric is false, and format the
 * result with Locale.US. Flag cases turn each set bit into a localized line, and ordinal 29 builds
 * a list of DataBinder records, looking each one up in entries. The three fields are only read
 * here: context supplies strings, metric chooses units, and entries is the lookup table.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DataBinder;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import decoder.ByteDecoder;

/*
 * Decoding logic that turns a raw PID response into a displayed value,
 * switching on the parameter type and formatting the result with units.
 */
public class PidDecoder {
    /**
     * Lookup table scanned by the ordinal-29 case: the first element whose code field equals a
     * record's three-byte key supplies that record's description. When this is null, every record
     * is described by ByteDecoder instead.
     */
    public ArrayList entries;
    /**
     * Held as Object but cast to android.content.Context at the start of every decode, so any
     * other type makes decodeValueCore throw ClassCastException before the response is inspected.
     * Null passes the cast and fails only when a case fetches a string resource.
     */
    public Object context;
    /**
     * When false, each case that offers it multiplies the value by a fixed factor and picks a
     * second unit resource, keeping the same number of decimals. Cases without such a branch
     * ignore this flag.
     */
    public boolean metric;

    /**
     * Returns an EcuValue for most types, an ArrayList of DataBinder for ordinal 29 and null for
     * ordinals 22 and 28, so callers must check what comes back. Every case reads its payload from
     * character index 6 onward. Several parse failures are not caught here and propagate to the
     * caller.
     */
    private final Object decodeValueCore(PidType type, String response) {
        Context ctx = (Context) this.context;
        try {
            // "7F" marks a negative response from the ECU
            if (response.startsWith("7F")) {
                // Throwing and catching inside the same method sends a negative response to the
                // single fallback in the catch block; the exception never leaves this method.
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // The two characters at indexes 4 and 5 are shown in brackets, so "7F2212" yields "NOT
            // SUPPORTED [12]". A "7F" response shorter than six characters makes this substring
            // throw StringIndexOutOfBoundsException from inside the catch block.
            return new EcuValue("", StringUtils.concatThree("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        // Dispatch goes by enum ordinal, so inserting or reordering PidType constants remaps every
        // case below without any compile error. Ordinals above 53 reach the default branch.
        switch (type.ordinal()) {
            case 0:
                {
                    // Raw value times 0.02 minus 40, so raw 3000 gives 20.0. The int is cast to
                    // float before scaling, so raw values above 2^24 lose low bits; the same cast
                    // appears in most cases below.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        // With metric off, 20.0 becomes 20.0 * 1.8 + 32 = 68.0, formatted as
                        // "68.0".
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    // Locale.US makes the decimal separator a dot whatever the device locale, so
                    // the text does not change with the user's language settings.
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 1:
                {
                    // In metric mode the raw value is shown unscaled with the first unit resource.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823725);
                    if (!metric) {
                        // For example, raw 1000 becomes about 14.5038, which "%.0f" rounds to
                        // "15".
                        value *= 0.014503773773;
                        unit = ctx.getString(2131823923);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 2:
                {
                    Context context1 = (Context) this.context;
                    // Bits 0 to 7 are tested from lowest to highest, so the lines appear in bit
                    // order; a zero value leaves the text empty, and bits above 7 are never read.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    String text = "";
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        StringBuilder builder;
                        int resId;
                        // bit is either 0 or the one power of two being tested, so an unset bit
                        // fails every comparison and reaches the innermost continue without adding
                        // anything.
                        if (bit != 1) {
                            if (bit != 2) {
                                if (bit != 4) {
                                    if (bit != 8) {
                                        StringBuilder highBuilder;
                                        int highResId;
                                        if (bit != 16) {
                                            if (bit != 32) {
                                                if (bit != 64) {
                                                    if (bit != 128) {
                                                        continue;
                                                    }
                                                    highBuilder = new StringBuilder();
                                                    highResId = 2131823933;
                                                } else {
                                                    highBuilder = new StringBuilder();
                                                    highResId = 2131823932;
                                                }
                                            } else {
                                                highBuilder = new StringBuilder();
                                                highResId = 2131824032;
                                            }
                                        } else {
                                            highBuilder = new StringBuilder();
                                            highResId = 2131823880;
                                        }
                                        // The four high bit values (16, 32, 64 and 128) share this
                                        // call and differ only in the resource id; continue skips
                                        // the low-bit call at the end of the loop body.
                                        text = StringUtils.joinResource(highResId, context1, "\n", text, highBuilder);
                                        continue;
                                    }
                                    // Bit value 8 joins its resource directly and then skips the
                                    // shared call used by bit values 1, 2 and 4.
                                    text = StringUtils.joinResource(2131821042, context1, "\n", text, new StringBuilder());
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
                        // Bit values 1, 2 and 4 pass the running text, a newline separator and
                        // their resource to StringUtils.joinResource, whose return value replaces
                        // text.
                        text = StringUtils.joinResource(resId, context1, "\n", text, builder);
                    }
                    return new EcuValue("", text, "");
                }
            case 3:
                {
                    // The scale is 1000/65536: raw 6554 gives about 100.006, shown as "100.0", and
                    // raw 65535 gives about 1000.0.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 4:
                {
                    // The scale is 100/65536, so raw 65535 gives about 99.998 (shown "100.0") and
                    // raw 32768 gives 50.0.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 5:
                {
                    // Unlike ordinal 2, a zero value here produces one dedicated resource line
                    // instead of empty text.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    String text;
                    if (flags != 0) {
                        text = "";
                        for (int i = 0; i < 8; i++) {
                            int bit = 1 << i & flags;
                            if (bit != 1) {
                                if (bit != 2) {
                                    if (bit != 4) {
                                        if (bit != 8) {
                                            // All four high bits map to the same resource, so
                                            // flags 0x30 adds that same line twice.
                                            if (bit == 16 || bit == 32 || bit == 64 || bit == 128) {
                                                text = StringUtils.joinResource(2131821062, ctx, "\n", text, new StringBuilder());
                                            }
                                        } else {
                                            text = StringUtils.joinResource(2131823884, ctx, "\n", text, new StringBuilder());
                                        }
                                    } else {
                                        text = StringUtils.joinResource(2131821042, ctx, "\n", text, new StringBuilder());
                                    }
                                } else {
                                    text = StringUtils.joinResource(2131823874, ctx, "\n", text, new StringBuilder());
                                }
                            } else {
                                text = StringUtils.joinResource(2131821081, ctx, "\n", text, new StringBuilder());
                            }
                        }
                    } else {
                        // Reached only when the value is zero; it starts from empty text so the
                        // result holds just this one resource.
                        text = StringUtils.joinResource(2131823947, ctx, "\n", "", new StringBuilder());
                    }
                    return new EcuValue("", text, "");
                }
            case 6:
                {
                    // The product is computed in float (int times 10.0F) before widening to
                    // double, unlike ordinal 16, which multiplies by a double. Raw 1234 gives
                    // 12340.
                    double value = StringUtils.parseHexFrom(6, 16, response) * 10.0F;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        // With metric off the value is multiplied by 0.621371, so 12340 becomes
                        // about 7667.7, shown as "7668".
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 7:
                {
                    // Raw 1234 gives 123.4, or about 76.7 with metric off.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 8:
                {
                    // Multiplying by 1.0 keeps the raw value: raw 100 shows "100", or "62" with
                    // metric off (62.137 rounded).
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 1.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 9:
                {
                    // The raw value is shown unscaled with a fixed unit; the metric flag has no
                    // effect here.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823946);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 10:
                {
                    // Same formula, units and format as ordinal 0.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 11:
                {
                    // Ordinals 11, 12 and 13 each print the raw value as a whole number with an
                    // empty unit.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, "");
                }
            case 12:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, "");
                }
            case 13:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, "");
                }
            case 14:
                {
                    // Inverted scale, 100 minus raw * 100/65536: raw 0 gives 100.0, raw 32768
                    // gives 50.0 and raw 65535 gives about 0.0.
                    double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 15:
                {
                    // Dividing by 10 gives the same result as ordinal 7's multiplication by 0.1,
                    // up to floating-point rounding: raw 1234 gives 123.4.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) / 10.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 16:
                {
                    // Gives the same numbers as ordinal 6, but the multiplication by 10.0 is done
                    // in double rather than float.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 10.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 17:
                {
                    // Only bit 0 is tested and picks one of two resources; all other bits of the
                    // value are ignored.
                    String text = (StringUtils.parseHexFrom(6, 16, response) & 1) != 0
                            ? StringUtils.resourceLine(ctx, 2131821025, new StringBuilder(""), "\n")
                            : StringUtils.resourceLine(ctx, 2131820977, new StringBuilder(""), "\n");
                    return new EcuValue("", text, "");
                }
            case 18:
                {
                    // Bits 0 to 3 each contribute one piece built from "- ", a label resource, " :
                    // ", then 1 if that bit is set or 0 if it is clear, and " \n". All four pieces
                    // are built whatever the value, in bit order, and bits above 3 are not read.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    Locale locale = Locale.US;
                    String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                            ctx.getString(2131823940), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820625), " : ",
                            (flags & 2) == 0 ? 0 : 1, " \n")).toString())
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820626), " : ",
                            (flags & 4) == 0 ? 0 : 1, " \n")).toString())
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820624), " : ",
                            (flags & 8) == 0 ? 0 : 1, " \n")).toString();
                    return new EcuValue("", text, "");
                }
            case 19:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Sixteen bits are tested here instead of eight. Bit values 2, 4, 8 and 256
                    // have no case and add nothing. Each matched bit appends its resource to the
                    // shared builder through StringUtils.appendWrapped with "- " and "\n".
                    for (int i = 0; i < 16; i++) {
                        switch (1 << i & flags) {
                            case 1:
                                StringUtils.appendWrapped(2131821027, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.appendWrapped(2131820974, ctx, "- ", "\n", builder);
                                break;
                            case 32:
                                StringUtils.appendWrapped(2131823942, ctx, "- ", "\n", builder);
                                break;
                            case 64:
                                StringUtils.appendWrapped(2131824058, ctx, "- ", "\n", builder);
                                break;
                            case 128:
                                StringUtils.appendWrapped(2131821076, ctx, "- ", "\n", builder);
                                break;
                            case 512:
                                StringUtils.appendWrapped(2131823954, ctx, "- ", "\n", builder);
                                break;
                            case 1024:
                                StringUtils.appendWrapped(2131820649, ctx, "- ", "\n", builder);
                                break;
                            case 2048:
                                StringUtils.appendWrapped(2131820627, ctx, "- ", "\n", builder);
                                break;
                            case 4096:
                                StringUtils.appendWrapped(2131820637, ctx, "- ", "\n", builder);
                                break;
                            case 8192:
                                StringUtils.appendWrapped(2131823881, ctx, "- ", "\n", builder);
                                break;
                            case 16384:
                                StringUtils.appendWrapped(2131821099, ctx, "- ", "\n", builder);
                                break;
                            case 32768:
                                StringUtils.appendWrapped(2131821055, ctx, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                    return new EcuValue("", builder.toString(), "");
                }
            case 20:
                {
                    // The payload after index 6 is returned as uppercase text without parsing, so
                    // characters that are not hex pass through unchanged.
                    String text = response.substring(6).toUpperCase();
                    return new EcuValue("", text, "");
                }
            case 21:
                {
                    // Each byte is formatted as "%02X " with a trailing space. Formatter prints a
                    // negative Byte in its unsigned two-digit form, so -1 shows as "FF". This
                    // String.format call has no Locale argument, unlike the numeric cases.
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new EcuValue("", text, "");
                }
            case 22:
            case 28:
                // Ordinals 22 and 28 produce no value, and callers receive null.
                return null;
            case 23:
                {
                    String hex = response.substring(6).toUpperCase();
                    // The decoded bytes become a String through new String(byte[]), which uses the
                    // platform default charset.
                    String text = new String(AppUtil.hexStringToByteArray(hex));
                    return new EcuValue("", text, "");
                }
            case 24:
                {
                    // Identical to ordinal 23: the hex payload is decoded into bytes and read as
                    // text with the default charset.
                    String hex = response.substring(6).toUpperCase();
                    String text = new String(AppUtil.hexStringToByteArray(hex));
                    return new EcuValue("", text, "");
                }
            case 25:
                {
                    String text;
                    // Zero maps to one resource, 1 through 6 show as their digit, and every other
                    // value, including anything above 6, maps to a second resource.
                    switch (StringUtils.parseHexFrom(6, 16, response)) {
                        case 0:
                            text = ctx.getString(2131823808);
                            break;
                        case 1:
                            text = "1";
                            break;
                        case 2:
                            text = "2";
                            break;
                        case 3:
                            text = "3";
                            break;
                        case 4:
                            text = "4";
                            break;
                        case 5:
                            text = "5";
                            break;
                        case 6:
                            text = "6";
                            break;
                        default:
                            text = ctx.getString(2131823941);
                            break;
                    }
                    return new EcuValue("", text, "");
                }
            case 26:
                {
                    // A clear bit 0 selects the first resource and a set bit 0 selects the second;
                    // higher bits are ignored.
                    String text = (StringUtils.parseHexFrom(6, 16, response) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                    return new EcuValue("", text, "");
                }
            case 27:
                {
                    // Raw 3000 divided by 2000 gives 1.5, shown as "1.5".
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) / 2000.0;
                    String unit = ctx.getString(2131824052);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 29:
                {
                    // Each record holds four bytes: three code bytes and a status byte
                    byte[] bytes = AppUtil.hexStringToByteArray(response.substring(6));
                    // This case returns this list instead of an EcuValue. The loop moves four
                    // bytes at a time and reads bytes[i + 3], so a payload whose byte count is not
                    // a multiple of four throws ArrayIndexOutOfBoundsException on the last partial
                    // record.
                    ArrayList list = new ArrayList<>();
                    // One ByteDecoder instance serves every record in this response.
                    ByteDecoder decoder = new ByteDecoder(ctx);
                    for (int i = 0; i < bytes.length; i += 4) {
                        DataBinder entry = new DataBinder();
                        // The status byte is stored as a signed byte value, so 0xFF is stored as
                        // -1.
                        entry.status = bytes[i + 3];
                        byte[] codeBytes = new byte[4];
                        // codeBytes also contains the status byte as its fourth element, and
                        // ByteDecoder.codeOf and both detail methods receive all four bytes.
                        System.arraycopy(bytes, i, codeBytes, 0, 4);
                        String code = ByteDecoder.codeOf(codeBytes);
                        if (this.entries != null) {
                            entry.codeText = code;
                            // The first three bytes form a 24-bit key: 01 23 45 gives 0x012345 =
                            // 74565. Masking each byte with 0xff keeps negative bytes from
                            // sign-extending into the higher bits.
                            int codeValue = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                            int j = 0;
                            DataBinder known;
                            // A linear search returns the first entry whose code matches, so when
                            // entries holds duplicate codes the earliest one wins. An empty list
                            // behaves like a miss.
                            while (true) {
                                if (j >= this.entries.size()) {
                                    known = null;
                                    break;
                                }
                                if (((DataBinder) this.entries.get(j)).code == codeValue) {
                                    known = (DataBinder) this.entries.get(j);
                                    break;
                                }
                                j++;
                            }
                            if (known != null) {
                                // Every "-" in the stored description gets a newline in front of
                                // it, so "A - B" becomes "A \n- B". details is left unset for
                                // codes found in entries.
                                entry.description = known.description.replace("-", "\n-");
                            } else {
                                // On a miss the record is described by ByteDecoder, exactly as
                                // when entries is null, so both paths fill the same fields.
                                entry.codeText = code;
                                entry.description = decoder.describe(code);
                                entry.details = StringUtils.concatFour("- ", decoder.firstDetail(codeBytes), "\n- ", decoder.secondDetail(codeBytes));
                            }
                        } else {
                            // With no lookup table, every record gets a ByteDecoder description
                            // plus two detail lines, each joined with the "- " prefix.
                            entry.codeText = code;
                            entry.description = decoder.describe(code);
                            entry.details = StringUtils.concatFour("- ", decoder.firstDetail(codeBytes), "\n- ", decoder.secondDetail(codeBytes));
                        }
                        list.add(entry);
                    }
                    return list;
                }
            case 30:
                {
                    String hex = response.substring(6).toUpperCase();
                    String decoded = new String(AppUtil.hexStringToByteArray(hex));
                    // A payload that decodes to nothing or to whitespace only is replaced by a
                    // resource text; otherwise the untrimmed decoded text is shown.
                    String text = decoded.trim().isEmpty() ? ctx.getString(2131823815) : decoded;
                    return new EcuValue("", text, "");
                }
            case 31:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Zero appends one plain resource string without the "- " prefix. Otherwise
                    // each of bits 0 to 7 that is set appends its own prefixed line, and all eight
                    // bits have distinct resources.
                    if (flags != 0) {
                        for (int i = 0; i < 8; i++) {
                            int bit = 1 << i & flags;
                            if (bit != 1) {
                                if (bit != 2) {
                                    if (bit != 4) {
                                        if (bit != 8) {
                                            if (bit != 16) {
                                                if (bit != 32) {
                                                    if (bit != 64) {
                                                        if (bit == 128) {
                                                            StringUtils.appendWrapped(2131823978, ctx, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        StringUtils.appendWrapped(2131823976, ctx, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    StringUtils.appendWrapped(2131823975, ctx, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.appendWrapped(2131823974, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.appendWrapped(2131823973, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.appendWrapped(2131823980, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.appendWrapped(2131823979, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.appendWrapped(2131823977, ctx, "- ", "\n", builder);
                            }
                        }
                    } else {
                        builder.append(ctx.getString(2131823811));
                    }
                    return new EcuValue("", builder.toString(), "");
                }
            case 32:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823725);
                    if (!metric) {
                        value *= 0.014503773773;
                        unit = ctx.getString(2131823923);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 33:
                {
                    // The whole payload after index 6 is parsed as one base-16 int and divided by
                    // 4 with integer division, so "1F40" (8000) gives "2000" and "0007" gives "1".
                    // Text that is not hex, or a value beyond the int range, throws
                    // NumberFormatException, which is not caught here.
                    String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                    return new EcuValue("", text, "");
                }
            case 34:
                {
                    // Same 100/65536 scale as ordinal 4, but without the float cast and with an
                    // empty unit; raw 32768 gives "50.0".
                    double value = StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, "");
                }
            case 35:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 36:
                {
                    // The scale is 1/128: raw 12800 gives "100", or about 62 with metric off. The
                    // unit resources differ from those used by ordinals 6 to 8.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0078125;
                    String unit = ctx.getString(2131821094);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823734);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 37:
                {
                    // Divided by 10 in double without the float cast: raw 1234 gives "123.4", or
                    // about 76.7 with metric off.
                    double value = StringUtils.parseHexFrom(6, 16, response) / 10.0;
                    String unit = ctx.getString(2131821094);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823734);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 38:
                {
                    // Bit values 4 and 128 have no branch and add nothing; the other six set bits
                    // each add a prefixed line, and a zero value yields empty text.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        if (bit != 1) {
                            if (bit != 2) {
                                if (bit != 8) {
                                    if (bit != 16) {
                                        if (bit != 32) {
                                            if (bit == 64) {
                                                StringUtils.appendWrapped(2131821020, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.appendWrapped(2131820710, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.appendWrapped(2131823864, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.appendWrapped(2131823875, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.appendWrapped(2131821021, ctx, "- ", "\n", builder);
                            }
                        } else {
                            StringUtils.appendWrapped(2131821015, ctx, "- ", "\n", builder);
                        }
                    }
                    return new EcuValue("", builder.toString(), "");
                }
            case 39:
                {
                    // Raw times 0.01 minus 20: raw 2500 gives 5.00, and with metric off it is
                    // multiplied by 0.0393701 to about 0.19685, shown as "0.20". Raw 0 gives
                    // -20.00.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 40:
                {
                    // Same formula, units and two-decimal format as ordinal 39.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 41:
                {
                    // Only the low seven bits are kept, so raw 0xC5 (197) shows as 69, and the
                    // result always lies between 0 and 127.
                    double value = (float) (StringUtils.parseHexFrom(6, 16, response) & 0x7f);
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 42:
                {
                    // Same formula, units and format as ordinals 39 and 40.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 43:
                {
                    // Built the same way as ordinal 18, but only bits 0 and 1 produce pieces.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    Locale locale = Locale.US;
                    String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                            ctx.getString(2131821010), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131821012), " : ",
                            (flags & 2) == 0 ? 0 : 1, " \n")).toString();
                    return new EcuValue("", text, "");
                }
            case 44:
                {
                    // Only bit values 1, 2, 4 and 64 add lines; every other bit is ignored.
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        if (bit != 1) {
                            if (bit != 2) {
                                if (bit != 4) {
                                    if (bit == 64) {
                                        StringUtils.appendWrapped(2131824040, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.appendWrapped(2131820630, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.appendWrapped(2131820628, ctx, "- ", "\n", builder);
                            }
                        } else {
                            StringUtils.appendWrapped(2131820629, ctx, "- ", "\n", builder);
                        }
                    }
                    return new EcuValue("", builder.toString(), "");
                }
            case 45:
                {
                    // The scale is about 100/65535, so raw 65535 shows "100.00"; adding 0.0 leaves
                    // the value unchanged.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 46:
                {
                    // Same formula, units and format as ordinal 0.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 47:
                {
                    // Same unscaled value and unit handling as ordinal 1.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823725);
                    if (!metric) {
                        value *= 0.014503773773;
                        unit = ctx.getString(2131823923);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 48:
                {
                    // Same byte-by-byte hex rendering as ordinal 21.
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new EcuValue("", text, "");
                }
            case 49:
                {
                    // Same byte-by-byte hex rendering as ordinals 21 and 48.
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new EcuValue("", text, "");
                }
            case 50:
                {
                    // The payload is parsed as an int and narrowed to a signed byte, so 7F shows
                    // 127 and 80 to FF show -128 to -1. A NumberFormatException here is not caught
                    // in this method.
                    byte parsed = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);
                    String unit = ctx.getString(2131823894);
                    Locale locale = Locale.US;
                    String text = "" + (int) parsed;
                    return new EcuValue("", text, unit);
                }
            case 51:
                {
                    // Raw times 0.1: raw 123 gives 12.3, or about 0.484 with metric off, shown as
                    // "0.5".
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            case 52:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Zero appends one prefixed resource line. Otherwise only bits 0 to 4 have
                    // resources, and bits 5 to 7 add nothing.
                    if (flags != 0) {
                        for (int i = 0; i < 8; i++) {
                            int bit = 1 << i & flags;
                            if (bit != 1) {
                                if (bit != 2) {
                                    if (bit != 4) {
                                        if (bit != 8) {
                                            if (bit == 16) {
                                                StringUtils.appendWrapped(2131823873, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.appendWrapped(2131823870, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.appendWrapped(2131823679, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.appendWrapped(2131821026, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.appendWrapped(2131823871, ctx, "- ", "\n", builder);
                            }
                        }
                    } else {
                        StringUtils.appendWrapped(2131823813, ctx, "- ", "\n", builder);
                    }
                    return new EcuValue("", builder.toString(), "");
                }
            // With one data byte the scale is 100/255, so raw 255 gives 100.0 and raw 128 gives
            // 50.2. With two bytes it is 100/65535, so raw 65535 also gives 100.0.
            case 53:
                {
                    // 8-character responses carry one data byte, longer ones two
                    double value = (float) StringUtils.parseHexFrom(6, 16, response)
                            * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new EcuValue("", text, unit);
                }
            default:
                // Reached for any ordinal above 53, since every lower ordinal has a case above.
                throw new IncompatibleClassChangeError();
        }
    }
}
