/*
 * Turns one hexadecimal ECU response string into something a screen can show, and chooses the
 * conversion by the ordinal of an EcuParameter. A response beginning with 7F is logged and becomes
 * a NOT SUPPORTED value. Any other response is read from character offset 6 onward and handled in
 * one of several ways: scaled into a number with a unit, expanded into lines of flag texts, dumped
 * as hex bytes, read as text, or split into fault-code entries. The metric field switches the unit
 * conversions, context supplies the localized strings, and entries is read only when fault codes
 * are decoded. Most cases return an EcuValue, the fault-code case returns an ArrayList of
 * DtcEntry, and two cases return null.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DtcEntry;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import p0.ByteDecoder;

/**
 * Holds no state of its own beyond the three public fields, so a caller sets context, entries and
 * metric before decoding, and the decode results depend on whatever those fields hold at that
 * moment.
 */
public class PidDecoder {

    /**
     * Kept as Object and cast to Context inside decode7, so anything other than a Context fails
     * there with a ClassCastException. A null value passes the cast but then fails at the first
     * getString call.
     */
    public Object context;
    /**
     * Raw list whose elements are cast to DtcEntry and matched by their code field. It is read
     * only by the fault-code case, and when it is null that case falls back to the ByteDecoder
     * descriptions.
     */
    public ArrayList entries;
    /**
     * When false, the conversion cases rescale their numbers and swap in a second unit resource.
     * When true, the values stay as computed and keep the first unit.
     */
    public boolean metric;

    /**
     * Returns Object because the result is an EcuValue for most parameters, an ArrayList of
     * DtcEntry for the fault-code parameter, or null. Parse errors after the 7F check are not
     * caught here and reach the caller.
     */
    private Object decode7(final EcuParameter pid, String raw){
        Object value = null;
        // The cast happens once per call, so every branch below uses the same Context for
        // getString and for the StringUtils and ByteDecoder helpers.
        final Context m_context = (Context) context;
        // The try block covers only the 7F prefix test. A malformed hex payload further down
        // therefore throws out of the method instead of producing the NOT SUPPORTED value.
        try {
            // a response starting with 7F is a negative response from the ECU
            if (raw.startsWith("7F")) {
                throw new Exception("ERROR -> " + raw);
            }
        }
        catch (Exception ce){
            // The message is built by string concatenation just above, so it cannot be null when
            // requireNonNull checks it.
            String msg = ce.getMessage();
            Objects.requireNonNull(msg);
            Log.i("PID ERROR",msg);
            // Characters 4 and 5 of the raw negative response go into the brackets, so for
            // "7F2211" the text reads NOT SUPPORTED [11]. A 7F response shorter than six
            // characters makes substring throw instead.
            return new EcuValue("", StringUtils.concat3("NOT SUPPORTED [", raw.substring(4,6), "]"), "");
        }

        // The branch is picked by the enum constant's position, not its name. Inserting or
        // reordering EcuParameter constants therefore moves every parameter onto a different
        // conversion.
        switch (pid.ordinal()) {
            case 0: {
                // The parsed integer is cast to float before scaling. Integers above 16777216
                // cannot all be held exactly as float, so very large values lose their low digits.
                // For a parsed 3000 the result is 3000 × 0.02 − 40 = 20.0, and with metric false
                // it becomes 20.0 × 1.8 + 32 = 68.0.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 1: {
                // The parsed value is used unscaled in metric mode. Otherwise it is multiplied by
                // 0.014503773773, so 1000 becomes 14.50 and the "%.0f" format shows "15".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 2: {
                int resultValue = StringUtils.parseHexFrom(6, 16, raw);
                String resultMessage = "";

                // Each pass isolates one bit with resultValue & (1<<i), so the inner switch
                // matches at most one case per pass and messages are appended from the lowest bit
                // upward. For 0x05 the 0x01 text comes first, then the 0x04 text. Bits above 0x80
                // are never tested.
                for(int i=0;i<8;i++){
                    switch (resultValue & (1<<i)){
                        case 0x01:
                            // buildResourceMessage receives the text gathered so far and its
                            // result replaces it, so the message grows with each set bit. With no
                            // bits set the value stays empty.
                            resultMessage = StringUtils.buildResourceMessage(2131820641, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x02:
                            resultMessage = StringUtils.buildResourceMessage(2131823816, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x04:
                            resultMessage = StringUtils.buildResourceMessage(2131823814, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x08:
                            resultMessage = StringUtils.buildResourceMessage(2131821042, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x10:
                            resultMessage = StringUtils.buildResourceMessage(2131823880, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x20:
                            resultMessage = StringUtils.buildResourceMessage(2131824032, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x40:
                            resultMessage = StringUtils.buildResourceMessage(2131823932, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x80:
                            resultMessage = StringUtils.buildResourceMessage(2131823933, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        default:
                            break;
                    }
                }

                value = new EcuValue("", resultMessage, "");
                break;
            }
            case 3: {
                // 0.0152587890625 is 1000/65536, so a parsed 32768 gives 500.0. The unit resource
                // is the same one used by cases 4, 14, 41, 45, 50 and 53.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0152587890625;
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 4: {
                // Ten times smaller than case 3: 0.00152587890625 is 100/65536, so a parsed 32768
                // gives 50.0.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 5: {
                int resultValue = StringUtils.parseHexFrom(6, 16, raw);
                String resultMessage;

                // A zero value yields a single resource text instead of an empty message. Any of
                // the four high bits 0x10 to 0x80 appends the same resource, so two of those bits
                // set append it twice.
                if (resultValue != 0) {
                    resultMessage = "";
                    for(int i=0;i<8;i++){
                        switch (resultValue & (1<<i)){
                            case 0x01:
                                resultMessage = StringUtils.buildResourceMessage(2131821081, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x02:
                                resultMessage = StringUtils.buildResourceMessage(2131823874, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x04:
                                resultMessage = StringUtils.buildResourceMessage(2131821042, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x08:
                                resultMessage = StringUtils.buildResourceMessage(2131823884, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x10:
                            case 0x20:
                            case 0x40:
                            case 0x80:
                                resultMessage = StringUtils.buildResourceMessage(2131821062, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    resultMessage = StringUtils.buildResourceMessage(2131823947, m_context, "\n", "", new StringBuilder());
                }

                value = new EcuValue("", resultMessage, "");
                break;
            }
            case 6: {
                // For a parsed 1234 the value is 123.4, which "%.0f" rounds to "123". With metric
                // false it is 123.4 × 0.621371 ≈ 76.68, shown as "77".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1 + 0.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 7: {
                // Same scaling and units as case 6 but with one decimal: 1234 shows as "123.4", or
                // "76.7" when metric is false.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 8: {
                // The raw count is used at scale 1, so 250 shows as "250", or 250 × 0.621371 ≈
                // 155.3, shown as "155", when metric is false.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 1.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 9: {
                // The parsed integer is shown as is, with a unit but no metric conversion.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823946);
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 10: {
                // Same formula as case 0: a parsed 3000 reads 20.0, or 68.0 when metric is false.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 11: {
                // Cases 11, 12 and 13 show the bare integer with an empty unit string.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 12: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 13: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 14: {
                // Inverts a 0..100 scale: 0.001525902189669 is about 100/65535, so a parsed 0
                // shows 100.0 and 65535 shows 0.0.
                double number = 100.0 - ((float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0);
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 15: {
                // Dividing by 10.0 gives the same number as case 7's × 0.1. Case 16 below differs
                // only in rounding to whole numbers.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 16: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 17: {
                // Only bit 0 counts here. A set bit selects the first resource and a clear bit the
                // second, and both are built into a fresh StringBuilder with a newline.
                boolean bit = (StringUtils.parseHexFrom(6, 16, raw) & 0x01) != 0;
                value = new EcuValue("", bit ? StringUtils.appendResource(m_context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResource(m_context, 2131820977, new StringBuilder(""), "\n"), "");
                break;
            }
            case 18: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                Locale locale = Locale.US;
                // Builds four lines, one for each of the low bits 0x01, 0x02, 0x04 and 0x08 in
                // that order. Each line pairs a resource label with 0 or 1 depending on whether
                // that bit is set. Higher bits are ignored.
                String text = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        m_context.getString(2131823940), " : ", (intValue & 0x01) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", m_context.getString(2131820625), " : ",
                                (intValue & 0x02) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", m_context.getString(2131820626), " : ",
                                (intValue & 0x04) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", m_context.getString(2131820624), " : ",
                                (intValue & 0x08) == 0 ? 0 : 1, " \n")).toString();
                value = new EcuValue("", text, "");
                break;
            }
            case 19: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                // Tests sixteen bits instead of eight. Bits 0x0002, 0x0004, 0x0008 and 0x0100 have
                // no case and add nothing, so a value of 0x0106 produces an empty status.
                for(int i=0;i<16;i++){
                    switch (intValue & (1<<i)){
                        case 0x0001:
                            StringUtils.appendResourceLine(2131821027, m_context, "- ", "\n", status);
                            break;
                        case 0x0010:
                            StringUtils.appendResourceLine(2131820974, m_context, "- ", "\n", status);
                            break;
                        case 0x0020:
                            StringUtils.appendResourceLine(2131823942, m_context, "- ", "\n", status);
                            break;
                        case 0x0040:
                            StringUtils.appendResourceLine(2131824058, m_context, "- ", "\n", status);
                            break;
                        case 0x0080:
                            StringUtils.appendResourceLine(2131821076, m_context, "- ", "\n", status);
                            break;
                        case 0x0200:
                            StringUtils.appendResourceLine(2131823954, m_context, "- ", "\n", status);
                            break;
                        case 0x0400:
                            StringUtils.appendResourceLine(2131820649, m_context, "- ", "\n", status);
                            break;
                        case 0x0800:
                            StringUtils.appendResourceLine(2131820627, m_context, "- ", "\n", status);
                            break;
                        case 0x1000:
                            StringUtils.appendResourceLine(2131820637, m_context, "- ", "\n", status);
                            break;
                        case 0x2000:
                            StringUtils.appendResourceLine(2131823881, m_context, "- ", "\n", status);
                            break;
                        case 0x4000:
                            StringUtils.appendResourceLine(2131821099, m_context, "- ", "\n", status);
                            break;
                        case 0x8000:
                            StringUtils.appendResourceLine(2131821055, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new EcuValue("", status.toString(), "");
                break;
            }
            case 20:
                // Shows everything from offset 6 onward unchanged apart from upper-casing, with no
                // parsing, so this case cannot throw on non-hex content.
                value = new EcuValue("", raw.substring(6).toUpperCase(), "");
                break;
            case 21: {
                // Each byte is written as "%02X " with a trailing space. Formatter prints a
                // negative byte as its unsigned form, so (byte) 0xFF appears as "FF ". No Locale
                // is given here, unlike the numeric cases.
                byte[] bytes = StringUtils.hexBytesFrom(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new EcuValue("", dump, "");
                break;
            }
            case 22:
            case 28:
                // These two parameters decode to null, and callers must handle a null result.
                value = null;
                break;
            case 23: {
                String hex = raw.substring(6).toUpperCase();
                // The bytes are turned into text with the platform default charset. Case 24 below
                // does exactly the same.
                value = new EcuValue("", new String(AppUtil.hexToBytes(hex)), "");
                break;
            }
            case 24: {
                String hex = raw.substring(6).toUpperCase();
                value = new EcuValue("", new String(AppUtil.hexToBytes(hex)), "");
                break;
            }
            case 25: {
                String text;
                // 0 maps to one resource text and 1 through 6 to their own digits. Any other
                // value, negative included, falls to the second resource text.
                switch (StringUtils.parseHexFrom(6, 16, raw)) {
                    case 0:
                        text = m_context.getString(2131823808);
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
                        text = m_context.getString(2131823941);
                        break;
                }
                value = new EcuValue("", text, "");
                break;
            }
            case 26: {
                // Only bit 0 matters: clear selects the first resource and set selects the second.
                String text = (StringUtils.parseHexFrom(6, 16, raw) & 0x01) == 0 ? m_context.getString(2131823935) : m_context.getString(2131823917);
                value = new EcuValue("", text, "");
                break;
            }
            case 27: {
                // For a parsed 3000 the result is 3000 / 2000 = 1.5.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) / 2000.0;
                String unit = m_context.getString(2131824052);
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            // The loop below steps four bytes at a time, so a payload whose byte count is not a
            // multiple of 4 makes bytes[i + 3] or arraycopy throw on the last partial entry. An
            // empty payload yields an empty list.
            case 29: {
                // each fault code takes 4 bytes, the last of them being its status
                byte[] bytes = AppUtil.hexToBytes(raw.substring(6));
                ArrayList list = new ArrayList<>();
                // One ByteDecoder serves every entry in this response. It is used only when a code
                // is missing from entries or entries is null.
                ByteDecoder decoder = new ByteDecoder(m_context);
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcEntry dtc = new DtcEntry();
                    dtc.status = bytes[i + 3];
                    byte[] code = new byte[4];
                    // All four bytes, status included, are copied into the code array passed to
                    // formatCode and to the ByteDecoder lookups.
                    System.arraycopy(bytes, i, code, 0, 4);
                    String codeText = ByteDecoder.formatCode(code);
                    if (this.entries != null) {
                        dtc.codeText = codeText;
                        // The first three bytes form a big-endian number, with & 0xff keeping
                        // negative bytes unsigned. Bytes 01 23 45 give 0x012345 = 74565.
                        int codeNumber = ((code[0] & 0xff) << 16) + ((code[1] & 0xff) << 8) + (code[2] & 0xff);
                        // look the code up among the known fault codes
                        DtcEntry known = null;
                        // A linear search that stops at the first entry with a matching code, so
                        // if entries holds duplicate codes the earliest one wins.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DtcEntry) this.entries.get(j)).code == codeNumber) {
                                known = (DtcEntry) this.entries.get(j);
                                break;
                            }
                        }
                        if (known != null) {
                            // Each hyphen in the stored description starts a new line. A known
                            // code gets no details text, and description must be non-null or
                            // replace throws.
                            dtc.description = known.description.replace("-", "\n-");
                        } else {
                            dtc.codeText = codeText;
                            dtc.description = decoder.getDescription(codeText);
                            // For codes absent from entries, details holds two "- " lines: the
                            // fault type first, then the fault status.
                            dtc.details = StringUtils.concat4("- ", decoder.getFaultType(code), "\n- ", decoder.getFaultStatus(code));
                        }
                    } else {
                        // Without an entries list every code takes the same ByteDecoder path as an
                        // unknown code.
                        dtc.codeText = codeText;
                        dtc.description = decoder.getDescription(codeText);
                        dtc.details = StringUtils.concat4("- ", decoder.getFaultType(code), "\n- ", decoder.getFaultStatus(code));
                    }
                    list.add(dtc);
                }
                // The case returns the raw list rather than an EcuValue, so callers must check the
                // result's type.
                value = list;
                break;
            }
            case 30: {
                String hex = raw.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                // If the decoded text is empty or only whitespace, a resource text is shown
                // instead. Otherwise the untrimmed text is kept.
                value = new EcuValue("", text.trim().isEmpty() ? m_context.getString(2131823815) : text, "");
                break;
            }
            case 31: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                // A zero value appends one resource text with no "- " prefix or newline, unlike
                // the bit lines.
                if (intValue != 0) {
                    for(int i=0;i<8;i++){
                        switch (intValue & (1<<i)){
                            case 0x01:
                                StringUtils.appendResourceLine(2131823977, m_context, "- ", "\n", status);
                                break;
                            case 0x02:
                                StringUtils.appendResourceLine(2131823979, m_context, "- ", "\n", status);
                                break;
                            case 0x04:
                                StringUtils.appendResourceLine(2131823980, m_context, "- ", "\n", status);
                                break;
                            case 0x08:
                                StringUtils.appendResourceLine(2131823973, m_context, "- ", "\n", status);
                                break;
                            case 0x10:
                                StringUtils.appendResourceLine(2131823974, m_context, "- ", "\n", status);
                                break;
                            case 0x20:
                                StringUtils.appendResourceLine(2131823975, m_context, "- ", "\n", status);
                                break;
                            case 0x40:
                                StringUtils.appendResourceLine(2131823976, m_context, "- ", "\n", status);
                                break;
                            case 0x80:
                                StringUtils.appendResourceLine(2131823978, m_context, "- ", "\n", status);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    status.append(m_context.getString(2131823811));
                }

                value = new EcuValue("", status.toString(), "");
                break;
            }
            case 32: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 33:
                // This parses the digits directly with Integer.parseInt and uses integer division,
                // so "1F4" (500) gives "125" and "1F7" (503) also gives "125". Non-hex digits
                // throw NumberFormatException.
                value = new EcuValue("", Integer.toString(Integer.parseInt(raw.substring(6).toUpperCase(), 16) / 4), "");
                break;
            case 34: {
                // Same factor as case 4 but with no float cast and no unit: 32768 shows as "50.0".
                double number = StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), "");
                break;
            }
            case 35: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 36: {
                // 0.0078125 is 1/128, so a parsed 12800 gives 100. When metric is false the result
                // is 100 × 0.621371, shown as "62".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0078125;
                String unit = m_context.getString(2131821094);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823734);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 37: {
                // Uses the same pair of unit resources as case 36 but divides by 10, so 1234 shows
                // as "123.4".
                double number = StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = m_context.getString(2131821094);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823734);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 38: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                for(int i=0;i<8;i++){
                    // Bits 0x04 and 0x80 have no case, so they never add a line.
                    switch (intValue & (1<<i)){
                        case 0x01:
                            StringUtils.appendResourceLine(2131821015, m_context, "- ", "\n", status);
                            break;
                        case 0x02:
                            StringUtils.appendResourceLine(2131821021, m_context, "- ", "\n", status);
                            break;
                        case 0x08:
                            StringUtils.appendResourceLine(2131823875, m_context, "- ", "\n", status);
                            break;
                        case 0x10:
                            StringUtils.appendResourceLine(2131823864, m_context, "- ", "\n", status);
                            break;
                        case 0x20:
                            StringUtils.appendResourceLine(2131820710, m_context, "- ", "\n", status);
                            break;
                        case 0x40:
                            StringUtils.appendResourceLine(2131821020, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new EcuValue("", status.toString(), "");
                break;
            }
            case 39: {
                // For a parsed 2500 the value is 2500 × 0.01 − 20 = 5.00. With metric false it
                // becomes 5.00 × 0.0393701 ≈ 0.20. A parsed 0 gives −20.00, so readings can be
                // negative.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new EcuValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 40: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new EcuValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 41: {
                // Only the low seven bits are kept, so 0x85 shows as 5 and 0x7F as 127.
                double number = (float) (StringUtils.parseHexFrom(6, 16, raw) & 0x7f);
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 42: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new EcuValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 43: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                Locale locale = Locale.US;
                // Two lines, for bits 0x01 and 0x02, each pairing a resource label with 0 or 1.
                String text = d_2.t(d_2.r("- ",
                        m_context.getString(2131821010), " : ", (intValue & 0x01) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", m_context.getString(2131821012), " : ",
                                (intValue & 0x02) == 0 ? 0 : 1, " \n")).toString();
                value = new EcuValue("", text, "");
                break;
            }
            case 44: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                for(int i=0;i<8;i++){
                    // Only bits 0x01, 0x02, 0x04 and 0x40 add lines. A value such as 0x38 yields
                    // an empty status.
                    switch (intValue & (1<<i)){
                        case 0x01:
                            StringUtils.appendResourceLine(2131820629, m_context, "- ", "\n", status);
                            break;
                        case 0x02:
                            StringUtils.appendResourceLine(2131820628, m_context, "- ", "\n", status);
                            break;
                        case 0x04:
                            StringUtils.appendResourceLine(2131820630, m_context, "- ", "\n", status);
                            break;
                        case 0x40:
                            StringUtils.appendResourceLine(2131824040, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new EcuValue("", status.toString(), "");
                break;
            }
            case 45: {
                // Uses the same factor as case 14 without inverting it and with two decimals:
                // 65535 shows as "100.00".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0;
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 46: {
                // Same temperature formula as case 0: 3000 reads 20.0, or 68.0 when metric is
                // false.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 47: {
                // Same conversion as case 1: 1000 stays "1000" in metric mode and shows "15"
                // otherwise.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new EcuValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 48: {
                // Same byte dump as case 21; case 49 below repeats it too.
                byte[] bytes = StringUtils.hexBytesFrom(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new EcuValue("", dump, "");
                break;
            }
            case 49: {
                byte[] bytes = StringUtils.hexBytesFrom(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new EcuValue("", dump, "");
                break;
            }
            case 50: {
                // The value is read as a signed byte: "00" to "7F" give 0 to 127, and "80" to
                // "FF" give -128 to -1.
                byte parseByte = (byte) Integer.parseInt(raw.substring(6).toUpperCase(), 16);
                // The signed byte from above is shown as a plain integer via string concatenation,
                // so "FE" shows as "-2" with the unit attached.
                String unit = m_context.getString(2131823894);
                Locale locale = Locale.US;
                value = new EcuValue("", "" + (int) parseByte, unit);
                break;
            }
            case 51: {
                // Shares the unit pair and non-metric factor of cases 39, 40 and 42 but has no −20
                // offset: 250 shows as "25.0".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 52: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                // When the value is zero, one "- " line from a dedicated resource is written. Bits
                // above 0x10 add nothing.
                if (intValue != 0) {
                    for(int i=0;i<8;i++){
                        switch (intValue & (1<<i)){
                            case 0x01:
                                StringUtils.appendResourceLine(2131823871, m_context, "- ", "\n", status);
                                break;
                            case 0x02:
                                StringUtils.appendResourceLine(2131821026, m_context, "- ", "\n", status);
                                break;
                            case 0x04:
                                StringUtils.appendResourceLine(2131823679, m_context, "- ", "\n", status);
                                break;
                            case 0x08:
                                StringUtils.appendResourceLine(2131823870, m_context, "- ", "\n", status);
                                break;
                            case 0x10:
                                StringUtils.appendResourceLine(2131823873, m_context, "- ", "\n", status);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    StringUtils.appendResourceLine(2131823813, m_context, "- ", "\n", status);
                }

                value = new EcuValue("", status.toString(), "");
                break;
            }
            // The scale depends on raw.length(): exactly 8 characters means one byte after offset
            // 6, so "FF" gives 255 × 0.39215686 ≈ 100.0. Any other length uses the two-byte
            // factor, so FFFF gives 65535 × 0.0015259 ≈ 100.0.
            case 53: {
                // one data byte scales to 0..100, two data bytes to 0..100 as well
                double number = (float) StringUtils.parseHexFrom(6, 16, raw)
                        * (raw.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = m_context.getString(2131823894);
                value = new EcuValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            default:
                // Reached for any ordinal above 53, so adding an EcuParameter constant without a
                // matching case makes every decode of it throw.
                throw new IncompatibleClassChangeError();
        }
        // Returns null for cases 22 and 28. Every other case reaching this point has assigned
        // value.
        return value;
    }
}
