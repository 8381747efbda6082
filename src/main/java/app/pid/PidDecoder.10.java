/*
 * Turns one ECU reply, a hex string with a 6-character header before the data, into a display
 * value chosen by the ordinal of an EcuParameter. A reply starting with "7F" becomes a "NOT
 * SUPPORTED" value before any parameter-specific work is done. Numeric parameters scale the data
 * and format it with Locale.US. Unit labels and status texts come from string resources on the
 * Android Context in the context field, and the metric flag selects between two conversions and
 * units. Bit-field parameters build one text line per set bit, and trouble-code replies become a
 * list of DtcCode, looked up against the entries list when it is present.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import p0.ByteDecoder;

public class PidDecoder {
    /**
     * Raw list whose elements are cast to DtcCode and matched by id when decoding trouble codes;
     * while it is null the lookup is skipped and every code is described by ByteDecoder.
     */
    public ArrayList entries;
    /**
     * Held as Object but cast to android.content.Context on every decode, so it must be a Context
     * before decode8 is called or the cast throws ClassCastException.
     */
    public Object context;
    /**
     * When false, the scaled number is converted by a fixed factor or formula and shown with the
     * alternate unit resource; when true it is shown as scaled.
     */
    public boolean metric;

    /**
     * Returns an EcuValue for most parameters, a List of DtcCode for ordinal 29, and null for
     * ordinals 22 and 28, so callers must check the returned type. Data bytes start at character 6
     * of the response, which is what every parseHexFrom(6, ...), parseHexBytes(6, ...) and
     * substring(6) call relies on.
     */
    private final Object decode8(EcuParameter ecuParam, String response) {
        // The cast runs before the negative-response check, so a context field that is not a
        // Context fails even for "7F" replies.
        Context context = (Context) this.context;
        try {
            // "7F" marks a negative response from the ECU
            if (response.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // The throw above is caught straight away, so a "7F" reply is logged and returned
            // instead of propagating; characters 4 to 6 are shown, for example "7F2231" gives "NOT
            // SUPPORTED [31]". A "7F" reply shorter than 6 characters makes substring throw
            // StringIndexOutOfBoundsException out of this method.
            return new EcuValue("", StringUtils.concatThree("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        // Each case handles one parameter ordinal; cases 0 to 53 are handled and any other ordinal
        // reaches the default branch.
        switch (ecuParam.ordinal()) {
            case 0: {
                // The parsed value is scaled by 0.02 and offset by -40, so a parsed 4000 gives 80
                // - 40 = 40.0; the int is cast to float first, so values above 2^24 lose precision
                // before scaling.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    // Non-metric mode applies value * 1.8 + 32 to the scaled result, so the 40.0
                    // example becomes 104.0; cases 10, 35 and 46 repeat this exact formula.
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 1: {
                // The parsed value is used unscaled in metric mode and multiplied by
                // 0.014503773773 otherwise, so 1000 becomes "15" after %.0f rounding; cases 32 and
                // 47 do the same.
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 2: {
                // Only bits 0 to 7 are tested, so any higher bits in the parsed value are ignored.
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text = "";
                // one line per bit that is set
                for (int i = 0; i < 8; i++) {
                    // Masking with 1 << i yields either 0 or that single bit's value, so each case
                    // label matches exactly one bit position and a clear bit matches no case and
                    // adds nothing.
                    switch (bits & (1 << i)) {
                        case 1:
                            // The text built so far is passed in and the returned string replaces
                            // it, so lines accumulate in bit order from bit 0 upward.
                            text = StringUtils.buildResourceMessage(2131820641, context, "\n", text, new StringBuilder());
                            break;
                        case 2:
                            text = StringUtils.buildResourceMessage(2131823816, context, "\n", text, new StringBuilder());
                            break;
                        case 4:
                            text = StringUtils.buildResourceMessage(2131823814, context, "\n", text, new StringBuilder());
                            break;
                        case 8:
                            text = StringUtils.buildResourceMessage(2131821042, context, "\n", text, new StringBuilder());
                            break;
                        case 16:
                            text = StringUtils.buildResourceMessage(2131823880, context, "\n", text, new StringBuilder());
                            break;
                        case 32:
                            text = StringUtils.buildResourceMessage(2131824032, context, "\n", text, new StringBuilder());
                            break;
                        case 64:
                            text = StringUtils.buildResourceMessage(2131823932, context, "\n", text, new StringBuilder());
                            break;
                        case 128:
                            text = StringUtils.buildResourceMessage(2131823933, context, "\n", text, new StringBuilder());
                            break;
                    }
                }
                return new EcuValue("", text, "");
            }
            case 3: {
                // The factor 0.0152587890625 equals 1000 / 65536, so a parsed 32768 gives 500.0
                // and 65535 gives about 999.98, shown as "1000.0".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                String unit = context.getString(2131823894);
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 4: {
                // The factor 0.00152587890625 equals 100 / 65536, so a parsed 32768 gives 50.0;
                // case 14 uses the same factor.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = context.getString(2131823894);
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 5: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text;
                // A value of zero produces a single fixed message instead of an empty string,
                // unlike case 2, which returns "" when no bit is set.
                if (bits != 0) {
                    text = "";
                    for (int i = 0; i < 8; i++) {
                        switch (bits & (1 << i)) {
                            case 1:
                                text = StringUtils.buildResourceMessage(2131821081, context, "\n", text, new StringBuilder());
                                break;
                            case 2:
                                text = StringUtils.buildResourceMessage(2131823874, context, "\n", text, new StringBuilder());
                                break;
                            case 4:
                                text = StringUtils.buildResourceMessage(2131821042, context, "\n", text, new StringBuilder());
                                break;
                            case 8:
                                text = StringUtils.buildResourceMessage(2131823884, context, "\n", text, new StringBuilder());
                                break;
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                // Bits 4 to 7 share one message, so a value with several of them
                                // set repeats that message once per set bit.
                                text = StringUtils.buildResourceMessage(2131821062, context, "\n", text, new StringBuilder());
                                break;
                        }
                    }
                } else {
                    text = StringUtils.buildResourceMessage(2131823947, context, "\n", "", new StringBuilder());
                }
                return new EcuValue("", text, "");
            }
            case 6: {
                // The parsed int is multiplied by the float 10.0F, so the product is computed in
                // float before widening to double; a parsed 1234 gives "12340".
                double value = StringUtils.parseHexFrom(6, 16, response) * 10.0F;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 7: {
                // Scale 0.1 keeps one decimal, so a parsed 1234 gives "123.4"; non-metric
                // multiplies by 0.621371, giving "76.7".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 8: {
                // Multiplying by 1.0 leaves the value unchanged, and %.0f prints it without
                // decimals.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 1.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 9: {
                // Shown as the plain parsed count with no scaling and no metric conversion.
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823946);
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 10: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 11: {
                // Cases 11, 12 and 13 print the parsed value as a whole number with no unit.
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 12: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 13: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 14: {
                // The scaled value is subtracted from 100, so a parsed 0 gives 100.0 and 32768
                // gives 50.0.
                double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = context.getString(2131823894);
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 15: {
                // Division by 10 gives one decimal, so 1234 becomes "123.4", and 76.7 after the
                // non-metric factor.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 16: {
                // Same result as case 6, but the multiply is done in double, so a parsed 1234
                // gives "12340" and "7667" when not metric.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 10.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 17: {
                // Only bit 0 decides which of the two messages is returned; all other bits are
                // ignored.
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) != 0
                        ? StringUtils.appendResource(context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResource(context, 2131820977, new StringBuilder(""), "\n");
                return new EcuValue("", text, "");
            }
            case 18: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                // Reports bits 0 to 3 as four lines of "- label : 0" or "- label : 1" in that
                // fixed order, so every line is present whatever the value; a parsed 5 gives 1, 0,
                // 1, 0.
                String auxStatus = "- " + context.getString(2131823940) + " : " + ((bits & 1) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820625) + " : " + ((bits & 2) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820626) + " : " + ((bits & 4) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820624) + " : " + ((bits & 8) == 0 ? 0 : 1) + " \n";
                return new EcuValue("", auxStatus, "");
            }
            case 19: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // Tests 16 bit positions, but bit values 2, 4, 8 and 256 have no case and fall to
                // the default branch, so those bits never add a line.
                for (int i = 0; i < 16; i++) {
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.appendWrapped(2131821027, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.appendWrapped(2131820974, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.appendWrapped(2131823942, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.appendWrapped(2131824058, context, "- ", "\n", builder);
                            break;
                        case 128:
                            StringUtils.appendWrapped(2131821076, context, "- ", "\n", builder);
                            break;
                        case 512:
                            StringUtils.appendWrapped(2131823954, context, "- ", "\n", builder);
                            break;
                        case 1024:
                            StringUtils.appendWrapped(2131820649, context, "- ", "\n", builder);
                            break;
                        case 2048:
                            StringUtils.appendWrapped(2131820627, context, "- ", "\n", builder);
                            break;
                        case 4096:
                            StringUtils.appendWrapped(2131820637, context, "- ", "\n", builder);
                            break;
                        case 8192:
                            StringUtils.appendWrapped(2131823881, context, "- ", "\n", builder);
                            break;
                        case 16384:
                            StringUtils.appendWrapped(2131821099, context, "- ", "\n", builder);
                            break;
                        case 32768:
                            StringUtils.appendWrapped(2131821055, context, "- ", "\n", builder);
                            break;
                        // Covers both clear bits (mask result 0) and the set bits that have no
                        // message.
                        default:
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 20:
                // Returns the data characters after the header as uppercase hex text, with no
                // decoding.
                return new EcuValue("", response.substring(6).toUpperCase(), "");
            case 21: {
                // Each data byte is printed as two uppercase hex digits followed by a space, so
                // bytes 0x01 and 0xA2 give "01 A2 " with a trailing space; Formatter prints a
                // negative Byte as its unsigned value, so 0xA2 is "A2", not a sign-extended form.
                byte[] bytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : bytes) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new EcuValue("", text, "");
            }
            case 22:
            case 28:
                // Ordinals 22 and 28 yield null rather than an EcuValue, so callers must handle
                // null.
                return null;
            case 23: {
                String hex = response.substring(6).toUpperCase();
                // The data hex is turned into bytes and read as text with the platform default
                // charset; cases 24 and 30 decode the same way.
                String swVersion = new String(AppUtil.hexToBytes(hex));
                return new EcuValue("", swVersion, "");
            }
            case 24: {
                String hex = response.substring(6).toUpperCase();
                String engineId = new String(AppUtil.hexToBytes(hex));
                return new EcuValue("", engineId, "");
            }
            case 25: {
                String text;
                // Values 1 to 6 are shown as their digit, 0 gets one resource string, and every
                // other value, including 7 and above, gets another.
                switch (StringUtils.parseHexFrom(6, 16, response)) {
                    case 0:
                        text = context.getString(2131823808);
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
                        text = context.getString(2131823941);
                        break;
                }
                return new EcuValue("", text, "");
            }
            case 26: {
                // A clear bit 0 selects the first message and a set bit 0 the second; higher bits
                // are ignored.
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) == 0
                        ? context.getString(2131823935) : context.getString(2131823917);
                return new EcuValue("", text, "");
            }
            case 27: {
                // Dividing by 2000 gives one decimal, so a parsed 4000 gives "2.0" and 5000 gives
                // "2.5".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 2000.0;
                String unit = context.getString(2131824052);
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 29: {
                // The data must hold a whole number of 4-byte groups; a shorter final group makes
                // byteArray[i + 3] throw ArrayIndexOutOfBoundsException.
                byte[] byteArray = AppUtil.hexToBytes(response.substring(6));
                ArrayList<DtcCode> list = new ArrayList<>();
                ByteDecoder dec = new ByteDecoder(context);
                // each trouble code takes 4 bytes: 3 code bytes and a status byte
                for (int i = 0; i < byteArray.length; i += 4) {
                    DtcCode frame = new DtcCode();
                    // The fourth byte of each group becomes the status, and all four bytes go to
                    // ByteDecoder.toCode to build the code text.
                    frame.status = byteArray[i + 3];
                    byte[] raw = new byte[4];
                    System.arraycopy(byteArray, i, raw, 0, 4);
                    String code = ByteDecoder.toCode(raw);
                    if (this.entries != null) {
                        frame.code = code;
                        // The first three bytes are combined big-endian into the lookup key, so
                        // bytes 01 23 45 give 0x012345 = 74565; masking with 0xff keeps bytes 0x80
                        // and above from turning negative.
                        int customIdentifier = ((raw[0] & 0xff) << 16) + ((raw[1] & 0xff) << 8) + (raw[2] & 0xff);
                        DtcCode parsed = null;
                        // A linear search takes the first entry whose id matches, so if ids
                        // repeat, later duplicates are never used.
                        for (int k = 0; k < this.entries.size(); k++) {
                            if (((DtcCode) this.entries.get(k)).id == customIdentifier) {
                                parsed = (DtcCode) this.entries.get(k);
                                break;
                            }
                        }
                        if (parsed != null) {
                            // A matched entry supplies only the description, with each "-" moved
                            // to the start of a new line, for example "a-b" becomes "a\n-b";
                            // details stay unset on this path.
                            frame.description = parsed.description.replace("-", "\n-");
                        } else {
                            frame.code = code;
                            // With no matching entry, the description, type text and status text
                            // come from ByteDecoder, the same as when entries is null.
                            frame.description = dec.getDescription(code);
                            frame.details = StringUtils.concatFour("- ", dec.getTypeText(raw), "\n- ", dec.getStatusText(raw));
                        }
                    } else {
                        frame.code = code;
                        frame.description = dec.getDescription(code);
                        frame.details = StringUtils.concatFour("- ", dec.getTypeText(raw), "\n- ", dec.getStatusText(raw));
                    }
                    list.add(frame);
                }
                // The list is returned in reply order and is empty when the data part is empty.
                return list;
            }
            case 30: {
                String hex = response.substring(6).toUpperCase();
                String serial = new String(AppUtil.hexToBytes(hex));
                // A serial that is empty or only whitespace after decoding is replaced by a fixed
                // resource message; otherwise it is returned untrimmed.
                String text = serial.trim().isEmpty() ? context.getString(2131823815) : serial;
                return new EcuValue("", text, "");
            }
            case 31: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // For a nonzero value, each set bit 0 to 7 adds a "- " line; zero gives one plain
                // message with no prefix or newline.
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (bits & (1 << i)) {
                            case 1:
                                StringUtils.appendWrapped(2131823977, context, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.appendWrapped(2131823979, context, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.appendWrapped(2131823980, context, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.appendWrapped(2131823973, context, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.appendWrapped(2131823974, context, "- ", "\n", builder);
                                break;
                            case 32:
                                StringUtils.appendWrapped(2131823975, context, "- ", "\n", builder);
                                break;
                            case 64:
                                StringUtils.appendWrapped(2131823976, context, "- ", "\n", builder);
                                break;
                            case 128:
                                StringUtils.appendWrapped(2131823978, context, "- ", "\n", builder);
                                break;
                        }
                    }
                } else {
                    builder.append(context.getString(2131823811));
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 32: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 33: {
                // The whole data part is parsed as one base-16 int and divided by 4 using integer
                // division, so "0FA0" gives 1000 and "0FA3" also gives 1000; data longer than an
                // int allows, or with non-hex characters, throws NumberFormatException out of this
                // method.
                String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                return new EcuValue("", text, "");
            }
            case 34: {
                // Uses the 100 / 65536 scale without the float cast and returns no unit, so a
                // parsed 32768 gives "50.0" with an empty unit.
                double value = StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), "");
            }
            case 35: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 36: {
                // The factor 0.0078125 is 1 / 128, so a parsed 12800 gives "100" and "62" when not
                // metric.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0078125;
                String unit = context.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 37: {
                // Same unit pair as case 36 but divided by 10 with one decimal, so 1234 gives
                // "123.4".
                double value = StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = context.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 38: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bit values 4 and 128 have no case, so those bits never add a line.
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.appendWrapped(2131821015, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.appendWrapped(2131821021, context, "- ", "\n", builder);
                            break;
                        case 8:
                            StringUtils.appendWrapped(2131823875, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.appendWrapped(2131823864, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.appendWrapped(2131820710, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.appendWrapped(2131821020, context, "- ", "\n", builder);
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 39: {
                // Scaled by 0.01 and offset by -20 with two decimals, so a parsed 2500 gives
                // "5.00" and a parsed 0 gives "-20.00"; non-metric multiplies the result by
                // 0.0393701, giving "0.20" for 5.00.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 40: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 41: {
                // Only the low 7 bits are kept, so a parsed 0x85 (133) shows as "5".
                double value = (float) (StringUtils.parseHexFrom(6, 16, response) & 0x7f);
                String unit = context.getString(2131823894);
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 42: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 43: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text = "- " + context.getString(2131821010) + " : " + ((bits & 1) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131821012) + " : " + ((bits & 2) == 0 ? 0 : 1) + " \n";
                return new EcuValue("", text, "");
            }
            case 44: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bit values 1, 2, 4 and 64 produce lines; other set bits are ignored.
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.appendWrapped(2131820629, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.appendWrapped(2131820628, context, "- ", "\n", builder);
                            break;
                        case 4:
                            StringUtils.appendWrapped(2131820630, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.appendWrapped(2131824040, context, "- ", "\n", builder);
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 45: {
                // The factor is about 100 / 65535, so a parsed 65535 gives "100.00" and 0 gives
                // "0.00".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                String unit = context.getString(2131823894);
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 46: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 47: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 48: {
                // Cases 48 and 49 print the data bytes as a spaced hex dump in the same way as
                // case 21.
                byte[] fuelairMapBytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : fuelairMapBytes) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new EcuValue("", text, "");
            }
            case 49: {
                byte[] timingBytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : timingBytes) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new EcuValue("", text, "");
            }
            case 50: {
                // The data byte is parsed in base 16 and read as a signed byte, so 7F gives 127,
                // 80 gives -128 and FF gives -1.
                byte parsedValue = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);
                String unit = context.getString(2131823894);
                return new EcuValue("", "" + (int) parsedValue, unit);
            }
            case 51: {
                // Scale 0.1 with one decimal, so 1234 gives "123.4"; non-metric applies the same
                // 0.0393701 factor used in cases 39, 40 and 42.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 52: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // Unlike case 31, the zero case is written with the "- " prefix and a newline,
                // like the per-bit lines.
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (bits & (1 << i)) {
                            case 1:
                                StringUtils.appendWrapped(2131823871, context, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.appendWrapped(2131821026, context, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.appendWrapped(2131823679, context, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.appendWrapped(2131823870, context, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.appendWrapped(2131823873, context, "- ", "\n", builder);
                                break;
                        }
                    }
                } else {
                    StringUtils.appendWrapped(2131823813, context, "- ", "\n", builder);
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 53: {
                // one data byte and two data bytes use different scales
                double value = (float) StringUtils.parseHexFrom(6, 16, response)
                        * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = context.getString(2131823894);
                // A response of length 8 has one data byte after the 6-character header, scaled by
                // 100 / 255, so 255 gives 100.0; longer data uses 100 / 65535, so 65535 also gives
                // 100.0 and 32768 gives about 50.0.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            default:
                // Reached only for an ordinal outside 0 to 53; it throws an Error rather than
                // returning a value.
                throw new IncompatibleClassChangeError();
        }
    }
}
