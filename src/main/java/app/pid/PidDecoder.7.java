/*
 * Converts one raw hex reply string for an EcuParameter into what the app shows. The result is a
 * ParameterValue with text and a unit, a list of DtcCode records for the trouble-code parameter,
 * or null for two parameters. decodePid first turns a reply starting with 7F into a NOT SUPPORTED
 * value, then switches on the parameter's ordinal and reads the data from the seventh character
 * on. The three public fields are shared state that this class never assigns. context supplies
 * every label and unit string resource, metric picks between the two unit systems, and entries is
 * an optional table of known trouble codes that only the trouble-code branch reads.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.ObdUtils;
import it.gmg.android.alfadpf.ParameterValue;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import dtc.ByteDecoder;

/**
 * Decoding depends on the public fields being filled in before decodePid runs: context is cast to
 * Context on every call, so it must hold one.
 */
public class PidDecoder {

    /**
     * Known trouble codes as DtcCode objects, searched in list order by their code field in the
     * trouble-code branch; when null, every code is described by ByteDecoder instead, and for
     * duplicate codes the earliest entry wins.
     */
    public ArrayList entries;

    /**
     * Held as Object but cast to android.content.Context at the start of decodePid, so any other
     * type here makes every call fail with a ClassCastException.
     */
    public Object context;

    /**
     * When false, each branch that has a unit pair converts the value first and switches to the
     * second unit resource; branches without a conversion ignore this flag.
     */
    public boolean metric;

    /**
     * Returns Object because the result type depends on the branch: a ParameterValue for most
     * parameters, an ArrayList of DtcCode for ordinal 29 and null for ordinals 22 and 28, so
     * callers must check the type. Most branches read a raw number through
     * ObdUtils.parseHexFrom(6, 16, response), scale it and format it; the others read the data
     * characters from index 6 directly.
     */
    private final Object decodePid(EcuParameter ecuParameter, String response) {
        // Cast once per call and used for every resource lookup below; case 2 casts the same field
        // again into labelContext.
        Context ctx = (Context) this.context;
        try {
            // A response starting with 7F is a negative response from the ECU
            if (response.startsWith("7F")) {
                // Throwing here routes a negative reply into the catch block, which logs it and
                // returns early, so the switch only sees replies that do not start with 7F.
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            Objects.requireNonNull(message);
            // The full reply is logged under the PID ERROR tag before the short value is built.
            Log.i("PID ERROR", message);
            // The value shows characters 4 and 5 of the reply in brackets, so a reply must have at
            // least six characters on this path or substring throws; for example "7F2231" gives
            // "NOT SUPPORTED [31]".
            return new ParameterValue("", ObdUtils.concatThree("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        // The ordinal picks the branch, so the case numbers follow the declaration order of
        // EcuParameter, and reordering its constants changes which decoding each constant gets.
        switch (ecuParameter.ordinal()) {
            case 0: {
                // Raw counts step 0.02 from an offset of -40: raw 3500 gives 3500 × 0.02 − 40 =
                // 30.0, and with metric off the Celsius-to-Fahrenheit formula gives 30 × 1.8 + 32
                // = 86.0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                // Locale.US keeps a dot as the decimal separator whatever the device locale, so
                // the text is the same on every device.
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 1: {
                // The raw number is shown unscaled in metric; otherwise it is multiplied by
                // 0.014503773773, so raw 1000 shows "15" after %.0f rounds 14.50.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 2: {
                Context labelContext = (Context) this.context;
                // Each of the low eight bits is tested in turn: masking with 1 << i yields either
                // 0, which falls to default, or that bit's own value, so each set bit adds its
                // label once in ascending bit order. Bits 0x05 add the labels for cases 1 and 4,
                // higher bits are ignored, and a zero value leaves the text empty.
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                String text = "";
                for (int i = 0; i < 8; i++) {
                    switch (1 << i & bits) {
                        case 1:
                            text = ObdUtils.buildResourceMessage(2131820641, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 2:
                            text = ObdUtils.buildResourceMessage(2131823816, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 4:
                            text = ObdUtils.buildResourceMessage(2131823814, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 8:
                            text = ObdUtils.buildResourceMessage(2131821042, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 16:
                            text = ObdUtils.buildResourceMessage(2131823880, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 32:
                            text = ObdUtils.buildResourceMessage(2131824032, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 64:
                            text = ObdUtils.buildResourceMessage(2131823932, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 128:
                            text = ObdUtils.buildResourceMessage(2131823933, labelContext, "\n", text, new StringBuilder());
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", text, "");
            }
            case 3: {
                // 0.0152587890625 is 1000 / 65536, so raw 32768 shows 500.0 and the top 16-bit
                // value 65535 gives 999.98, printed as 1000.0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 4: {
                // 0.00152587890625 is 100 / 65536, a tenth of case 3's factor: raw 32768 shows
                // 50.0 with the same unit resource.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 5: {
                // A zero value skips the bit loop and shows one dedicated message. Otherwise bits
                // 0 to 3 each have their own label, while bits 4 to 7 share one resource, so bits
                // 0x30 add that shared label twice.
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                String text;
                if (bits != 0) {
                    text = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                text = ObdUtils.buildResourceMessage(2131821081, ctx, "\n", text, new StringBuilder());
                                break;
                            case 2:
                                text = ObdUtils.buildResourceMessage(2131823874, ctx, "\n", text, new StringBuilder());
                                break;
                            case 4:
                                text = ObdUtils.buildResourceMessage(2131821042, ctx, "\n", text, new StringBuilder());
                                break;
                            case 8:
                                text = ObdUtils.buildResourceMessage(2131823884, ctx, "\n", text, new StringBuilder());
                                break;
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                text = ObdUtils.buildResourceMessage(2131821062, ctx, "\n", text, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    text = ObdUtils.buildResourceMessage(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", text, "");
            }
            case 6: {
                // Raw counts are multiplied by 10 in float arithmetic: raw 1234 shows 12340, or
                // with metric off 12340 × 0.621371 ≈ 7667.7, printed as 7668.
                double value = ObdUtils.parseHexFrom(6, 16, response) * 10.0F;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 7: {
                // One decimal place at 0.1 per count: raw 1234 shows 123.4, or 76.7 with the
                // 0.621371 factor when metric is off.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 8: {
                // Same unit pair as cases 6 and 7, but one count per unit and no decimals.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 1.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 9: {
                // Shown unscaled and without decimals; unlike its neighbours this branch has a
                // unit but ignores metric.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823946);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 10: {
                // Same scale and unit switch as case 0; cases 35 and 46 repeat it as well.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 11: {
                // Cases 11 to 13 all show the raw number as a whole number with an empty unit.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 12: {
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 13: {
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 14: {
                // The scaled value is subtracted from 100, which inverts case 4: raw 0 shows 100.0
                // and raw 32768 shows 50.0.
                double value = 100.0 - (float) ObdUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 15: {
                // Dividing by 10 gives case 7's 0.1 step up to floating rounding, with the same
                // unit pair and one decimal.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 16: {
                // Matches case 6, except that the factor 10.0 is a double rather than a float.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 10.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 17: {
                // Only bit 0 counts: when set it picks one resource, when clear the other, each
                // passed to ObdUtils.appendResource with a fresh builder and a newline.
                String text = (ObdUtils.parseHexFrom(6, 16, response) & 1) != 0
                        ? ObdUtils.appendResource(ctx, 2131821025, new StringBuilder(""), "\n")
                        : ObdUtils.appendResource(ctx, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", text, "");
            }
            case 18: {
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                // Builds four lines from bits 0 to 3 in that order, each pairing a label resource
                // with 1 when its bit is set and 0 when it is clear. Bits 0x05 give flags 1, 0, 1,
                // 0, and higher bits are not read.
                String text = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        ctx.getString(2131823940), " : ", (bits & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131820625), " : ",
                        (bits & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820626), " : ",
                        (bits & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820624), " : ",
                        (bits & 8) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", text, "");
            }
            case 19: {
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // Scans sixteen bits instead of eight. Bits with values 2, 4, 8 and 256 have no
                // case and add nothing, and each labelled bit goes to ObdUtils.appendWrapped with
                // a "- " prefix and "\n".
                for (int i = 0; i < 16; i++) {
                    switch (1 << i & bits) {
                        case 1:
                            ObdUtils.appendWrapped(2131821027, ctx, "- ", "\n", builder);
                            break;
                        case 16:
                            ObdUtils.appendWrapped(2131820974, ctx, "- ", "\n", builder);
                            break;
                        case 32:
                            ObdUtils.appendWrapped(2131823942, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131824058, ctx, "- ", "\n", builder);
                            break;
                        case 128:
                            ObdUtils.appendWrapped(2131821076, ctx, "- ", "\n", builder);
                            break;
                        case 512:
                            ObdUtils.appendWrapped(2131823954, ctx, "- ", "\n", builder);
                            break;
                        case 1024:
                            ObdUtils.appendWrapped(2131820649, ctx, "- ", "\n", builder);
                            break;
                        case 2048:
                            ObdUtils.appendWrapped(2131820627, ctx, "- ", "\n", builder);
                            break;
                        case 4096:
                            ObdUtils.appendWrapped(2131820637, ctx, "- ", "\n", builder);
                            break;
                        case 8192:
                            ObdUtils.appendWrapped(2131823881, ctx, "- ", "\n", builder);
                            break;
                        case 16384:
                            ObdUtils.appendWrapped(2131821099, ctx, "- ", "\n", builder);
                            break;
                        case 32768:
                            ObdUtils.appendWrapped(2131821055, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 20: {
                // Shows the data characters from index 6 on as uppercase hex, without parsing
                // them.
                String text = response.substring(6).toUpperCase();
                return new ParameterValue("", text, "");
            }
            case 21: {
                // Each byte becomes two uppercase hex digits plus a space, so the text keeps a
                // trailing space; %02X on a Byte prints negative values in unsigned form, so -1
                // becomes FF.
                byte[] bytes = ObdUtils.parseHexBytes(6, response);
                int length = bytes.length;
                String text = "";
                for (int i = 0; i < length; i++) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                }
                return new ParameterValue("", text, "");
            }
            case 22:
            case 28:
                // These two ordinals produce no value, so callers get null rather than a
                // ParameterValue.
                return null;
            case 23: {
                // The data hex is turned into bytes and read as a String in the platform default
                // charset; case 24 does exactly the same.
                String hex = response.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                return new ParameterValue("", text, "");
            }
            case 24: {
                String hex = response.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                return new ParameterValue("", text, "");
            }
            case 25: {
                String text;
                // A value of 0 and any value above 6 map to two different resources, while 1 to 6
                // are shown as the digit itself.
                switch (ObdUtils.parseHexFrom(6, 16, response)) {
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
                return new ParameterValue("", text, "");
            }
            case 26: {
                // Bit 0 alone selects between two resources; when it is clear, the first resource
                // is used.
                String text = (ObdUtils.parseHexFrom(6, 16, response) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                return new ParameterValue("", text, "");
            }
            case 27: {
                // Divides by 2000 and keeps one decimal place: raw 5000 shows 2.5.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) / 2000.0;
                String unit = ctx.getString(2131824052);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 29: {
                // Unlike every other branch, this one returns a list of DtcCode, one per four
                // bytes of data in reply order; an empty data part gives an empty list.
                byte[] bytes = AppUtil.hexToBytes(response.substring(6));
                ArrayList list = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(ctx);
                // Each trouble code takes four bytes: three code bytes and a status byte
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcCode dtcCode = new DtcCode();
                    // The fourth byte of each group is the status, yet codeBytes below still
                    // copies all four bytes. A data length that is not a multiple of four makes
                    // this read go past the array and throw.
                    dtcCode.status = bytes[i + 3];
                    byte[] codeBytes = new byte[4];
                    System.arraycopy(bytes, i, codeBytes, 0, 4);
                    String codeText = ByteDecoder.toCode(codeBytes);
                    if (this.entries != null) {
                        dtcCode.codeText = codeText;
                        // The lookup key joins the first three bytes as unsigned values into one
                        // 24-bit number: bytes 01 23 45 give 0x012345 = 74565.
                        int code = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                        int index = 0;
                        DtcCode known;
                        // A linear search that stops at the first DtcCode with an equal code, so
                        // for duplicates the earliest entry wins, and a miss leaves known null.
                        while (true) {
                            if (index >= this.entries.size()) {
                                known = null;
                                break;
                            }
                            if (((DtcCode) this.entries.get(index)).code == code) {
                                known = (DtcCode) this.entries.get(index);
                                break;
                            }
                            index++;
                        }
                        if (known != null) {
                            // A table hit supplies only the description, with each hyphen moved
                            // onto a new line; details are not set on this path.
                            dtcCode.description = known.description.replace("-", "\n-");
                        } else {
                            dtcCode.codeText = codeText;
                            // Without a table hit, the description and details come from
                            // ByteDecoder, exactly as in the branch for a null entries below.
                            dtcCode.description = decoder.getDescription(codeText);
                            dtcCode.details = ObdUtils.concatFour("- ", decoder.getFaultType(codeBytes), "\n- ", decoder.getFaultStatus(codeBytes));
                        }
                    } else {
                        dtcCode.codeText = codeText;
                        dtcCode.description = decoder.getDescription(codeText);
                        dtcCode.details = ObdUtils.concatFour("- ", decoder.getFaultType(codeBytes), "\n- ", decoder.getFaultStatus(codeBytes));
                    }
                    // Each group is added whether or not it matched the table, so the list length
                    // is always the group count.
                    list.add(dtcCode);
                }
                return list;
            }
            case 30: {
                String hex = response.substring(6).toUpperCase();
                String decoded = new String(AppUtil.hexToBytes(hex));
                // Like case 23, but text that is empty after trimming is replaced by a resource
                // message.
                String text = decoded.trim().isEmpty() ? ctx.getString(2131823815) : decoded;
                return new ParameterValue("", text, "");
            }
            case 31: {
                // Zero shows a single resource; otherwise each of the low eight bits has its own
                // label, added through appendWrapped in ascending bit order.
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                ObdUtils.appendWrapped(2131823977, ctx, "- ", "\n", builder);
                                break;
                            case 2:
                                ObdUtils.appendWrapped(2131823979, ctx, "- ", "\n", builder);
                                break;
                            case 4:
                                ObdUtils.appendWrapped(2131823980, ctx, "- ", "\n", builder);
                                break;
                            case 8:
                                ObdUtils.appendWrapped(2131823973, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                ObdUtils.appendWrapped(2131823974, ctx, "- ", "\n", builder);
                                break;
                            case 32:
                                ObdUtils.appendWrapped(2131823975, ctx, "- ", "\n", builder);
                                break;
                            case 64:
                                ObdUtils.appendWrapped(2131823976, ctx, "- ", "\n", builder);
                                break;
                            case 128:
                                ObdUtils.appendWrapped(2131823978, ctx, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    builder.append(ctx.getString(2131823811));
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 32: {
                // Same unscaled value and unit conversion as case 1.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 33: {
                // Parses all data characters as one base-16 number and divides as integers, so
                // "0A" gives 10 / 4 = 2. A value above Integer.MAX_VALUE makes parseInt throw
                // NumberFormatException.
                String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                return new ParameterValue("", text, "");
            }
            case 34: {
                // Uses case 4's factor but has no unit; the int is multiplied directly as a
                // double, without the float step.
                double value = ObdUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 35: {
                // Same decoding as case 0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 36: {
                // 0.0078125 is 1 / 128, so raw 12800 shows 100, or 62 after the 0.621371 factor
                // with metric off. This branch uses a different unit pair from cases 6 to 8.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.0078125;
                String unit = ctx.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 37: {
                // Tenths of a unit with the same unit pair as case 36: raw 1234 shows 123.4, or
                // 76.7 with metric off.
                double value = ObdUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = ctx.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 38: {
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 3, 4, 5 and 6 have labels, so bits with values 4 and 128 are
                    // skipped.
                    switch (1 << i & bits) {
                        case 1:
                            ObdUtils.appendWrapped(2131821015, ctx, "- ", "\n", builder);
                            break;
                        case 2:
                            ObdUtils.appendWrapped(2131821021, ctx, "- ", "\n", builder);
                            break;
                        case 8:
                            ObdUtils.appendWrapped(2131823875, ctx, "- ", "\n", builder);
                            break;
                        case 16:
                            ObdUtils.appendWrapped(2131823864, ctx, "- ", "\n", builder);
                            break;
                        case 32:
                            ObdUtils.appendWrapped(2131820710, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131821020, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39: {
                // Hundredths with an offset of -20 and two decimals: raw 2500 gives 5.00, or 5 ×
                // 0.0393701 ≈ 0.20 with metric off. Cases 40 and 42 decode the same way.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 40: {
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 41: {
                // Masking with 0x7f keeps the low seven bits, so raw 0xC8 (200) shows 72.
                double value = (float) (ObdUtils.parseHexFrom(6, 16, response) & 0x7f);
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 42: {
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 43: {
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                // Two flag lines from bits 0 and 1, built the same way as case 18's lines.
                String text = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (bits & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (bits & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", text, "");
            }
            case 44: {
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 have labels; the rest are ignored, and a zero value
                    // gives empty text.
                    switch (1 << i & bits) {
                        case 1:
                            ObdUtils.appendWrapped(2131820629, ctx, "- ", "\n", builder);
                            break;
                        case 2:
                            ObdUtils.appendWrapped(2131820628, ctx, "- ", "\n", builder);
                            break;
                        case 4:
                            ObdUtils.appendWrapped(2131820630, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131824040, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45: {
                // 0.001525902189669 is about 100 / 65535: raw 65535 shows 100.00 and raw 32768
                // shows 50.00.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 46: {
                // Same decoding as case 0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 47: {
                // Same decoding as case 1.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 48: {
                // Cases 48 and 49 print the bytes exactly as case 21 does.
                byte[] bytes = ObdUtils.parseHexBytes(6, response);
                int length = bytes.length;
                String text = "";
                for (int i = 0; i < length; i++) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                }
                return new ParameterValue("", text, "");
            }
            case 49: {
                byte[] bytes = ObdUtils.parseHexBytes(6, response);
                int length = bytes.length;
                String text = "";
                for (int i = 0; i < length; i++) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                }
                return new ParameterValue("", text, "");
            }
            case 50: {
                // The data is parsed in base 16 and narrowed to a byte, so "80" to "FF" show
                // -128 to -1. Example: "7F" shows 127.
                byte parsedByte = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);
                // The signed integer is printed without decimal formatting, alongside the same
                // unit resource as cases 3, 4 and 14.
                String unit = ctx.getString(2131823894);
                String text = "" + (int) parsedByte;
                return new ParameterValue("", text, unit);
            }
            case 51: {
                // Tenths of a unit with the unit pair of cases 39 to 42 but no offset: raw 254
                // shows 25.4, or 1.0 with metric off.
                double value = (float) ObdUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 52: {
                // Zero adds one resource through appendWrapped; otherwise bits 0 to 4 have labels
                // and bits 5 to 7 are ignored.
                int bits = ObdUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                ObdUtils.appendWrapped(2131823871, ctx, "- ", "\n", builder);
                                break;
                            case 2:
                                ObdUtils.appendWrapped(2131821026, ctx, "- ", "\n", builder);
                                break;
                            case 4:
                                ObdUtils.appendWrapped(2131823679, ctx, "- ", "\n", builder);
                                break;
                            case 8:
                                ObdUtils.appendWrapped(2131823870, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                ObdUtils.appendWrapped(2131823873, ctx, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    ObdUtils.appendWrapped(2131823813, ctx, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            // A reply length of 8 means six header characters and two data characters, so raw 0x80
            // gives 128 × 100 / 255 ≈ 50.2. Any other length uses the second factor, so 0x8000
            // gives about 50.0.
            case 53: {
                // One data byte scales to 0..100, two data bytes use the finer scale
                double value = (float) ObdUtils.parseHexFrom(6, 16, response)
                        * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            default:
                // Every ordinal from 0 to 53 has a case above, so only an ordinal greater than 53
                // reaches here and throws.
                throw new IncompatibleClassChangeError();
        }
    }

}
