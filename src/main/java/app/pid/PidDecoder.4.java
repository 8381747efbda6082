/*
 * Turns a hex response string from a vehicle control unit into display data: decode picks a branch
 * from the ordinal of an EcuParameter, reads the payload, scales it and wraps the text and a unit
 * string from Android resources in a ParameterValue. Responses starting with "7F" are reported as
 * not supported before any branch runs. The metric field chooses between resource units and
 * converted imperial values, and ctx must hold an Android Context for every resource lookup. In
 * the DTC branch the entries list, when set, is searched for a matching vehicle code first, with
 * ByteDecoder supplying text otherwise; that branch returns a list of DtcCode instead of a
 * ParameterValue.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.ObdUtils;
import it.gmg.android.alfadpf.ParameterValue;
import it.gmg.android.alfadpf.DtcCode;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import p0.ByteDecoder;

/**
 * Decodifica le risposte grezze della centralina in valori leggibili,
 * con unità metriche o imperiali, e arricchisce i DTC con il database locale.
 */
public class PidDecoder {
    /**
     * Lookup table for the DTC branch: each element is cast to DtcCode and matched on its code
     * field; when null, every DTC description and detail comes from ByteDecoder.
     */
    public ArrayList entries;
    /**
     * Read as an Android Context at the start of every decode call, so holding any other type
     * makes that cast throw ClassCastException; it feeds every getString and resource helper call
     * below.
     */
    public Object ctx;
    /**
     * When false, branches that have an imperial form multiply by a fixed factor and swap the unit
     * resource; percentage, count and flag branches ignore it.
     */
    public boolean metric;

    /**
     * Decodifica la risposta grezza {@code rawData} in un oggetto tipizzato.
     *
     * @param param   parametro di riferimento
     * @param rawData stringa hex restituita dal dispositivo
     * @return ParameterValue con valore e unità, oppure ArrayList di DtcCode per i DTC;
     *         {@code null} se il parametro non produce valore
     */
    private final Object decode(EcuParameter param, String rawData) {
        // The cast comes before the negative-response check, so even a rejected response needs a
        // Context here.
        Context context = (Context) this.ctx;
        try {
            // risposta negativa della centralina
            if (rawData.startsWith("7F")) {
                // The exception is thrown only to reach the catch block below, which turns it into
                // the not-supported result; decode never lets it escape.
                throw new Exception("ERROR -> ".concat(rawData));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            // The message cannot be null here because it was built by concat just above.
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // The text shows the two characters at offsets 4 to 6, the third byte of the response:
            // for "7F2231" that is "31", the code byte in the 7F, service, code negative-response
            // layout. A response shorter than six characters makes substring throw
            // StringIndexOutOfBoundsException.
            return new ParameterValue("", ObdUtils.concat3("NOT SUPPORTED [", rawData.substring(4, 6), "]"), "");
        }

        Object result;
        // The branch follows the enum constant's position, not its name, so inserting or
        // reordering EcuParameter constants shifts every mapping below; ordinals past 53 reach the
        // default and throw.
        switch (param.ordinal()) {
            case 0: {
                // A reading of 3000 gives 3000 × 0.02 − 40 = 20.0, and with metric off 20 × 1.8 +
                // 32 = 68.0. The int is widened to float first, so readings above 16,777,216 lose
                // their lowest bits.
                double tempC = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.02 - 40.0;
                String u = context.getString(2131820664);
                if (!metric) {
                    tempC = tempC * 1.8 + 32.0;
                    u = context.getString(2131821039);
                }
                // Locale.US keeps the decimal separator a dot whatever the device language.
                String vt = String.format(Locale.US, "%.1f", tempC);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 1: {
                // The reading is offset by 32767 so the result can be negative: 32767 gives 0,
                // 33767 gives 1000 and 0 gives −32767.
                double pressure = (float) ObdUtils.parseIntFrom(6, 16, rawData) - 32767.0;
                String u = context.getString(2131823725);
                if (!metric) {
                    // With metric off, 1000 becomes about 14.504 and %.0f rounds it to "15".
                    pressure *= 0.014503773773;
                    u = context.getString(2131823923);
                }
                String vt = String.format(Locale.US, "%.0f", pressure);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 2: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                String vt = "";
                // The shift binds tighter than &, so each pass isolates bit i and the switch sees
                // either 0, which adds nothing, or exactly that bit's power of two. For 0x05 bits
                // 0 and 2 add their resources; a zero reading leaves vt empty.
                for (int i = 0; i < 8; i++) {
                    switch (1 << i & value) {
                        case 1: vt = ObdUtils.concatResource(2131820641, context, "\n", vt, new StringBuilder()); break;
                        case 2: vt = ObdUtils.concatResource(2131823816, context, "\n", vt, new StringBuilder()); break;
                        case 4: vt = ObdUtils.concatResource(2131823814, context, "\n", vt, new StringBuilder()); break;
                        case 8: vt = ObdUtils.concatResource(2131821042, context, "\n", vt, new StringBuilder()); break;
                        case 16: vt = ObdUtils.concatResource(2131823880, context, "\n", vt, new StringBuilder()); break;
                        case 32: vt = ObdUtils.concatResource(2131824032, context, "\n", vt, new StringBuilder()); break;
                        case 64: vt = ObdUtils.concatResource(2131823932, context, "\n", vt, new StringBuilder()); break;
                        case 128: vt = ObdUtils.concatResource(2131823933, context, "\n", vt, new StringBuilder()); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 3: {
                // 0.0152587890625 is 1000/65536: a reading of 6554 gives "100.0" and 65535 gives
                // "1000.0".
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.0152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 4: {
                // 0.00152587890625 is 100/65536, mapping the 16-bit range onto 0 to just under
                // 100: 32768 gives 50.0 and 65535 rounds to "100.0".
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.00152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 5: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                String vt;
                // A zero reading takes the else branch, so this text is never empty.
                if (value != 0) {
                    vt = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            case 1: vt = ObdUtils.concatResource(2131821081, context, "\n", vt, new StringBuilder()); break;
                            case 2: vt = ObdUtils.concatResource(2131823874, context, "\n", vt, new StringBuilder()); break;
                            case 4: vt = ObdUtils.concatResource(2131821042, context, "\n", vt, new StringBuilder()); break;
                            case 8: vt = ObdUtils.concatResource(2131823884, context, "\n", vt, new StringBuilder()); break;
                            // Bits 4 to 7 share one resource, so it is added once per set bit:
                            // 0x30 adds it twice.
                            case 16:
                            case 32:
                            case 64:
                            case 128: vt = ObdUtils.concatResource(2131821062, context, "\n", vt, new StringBuilder()); break;
                            default: break;
                        }
                    }
                } else {
                    vt = ObdUtils.concatResource(2131823947, context, "\n", "", new StringBuilder());
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 6: {
                // int times 10.0f is computed in float before widening: 1234 gives 12340, and with
                // metric off 12340 × 0.621371 ≈ 7667.7, shown as "7668".
                double km = ObdUtils.parseIntFrom(6, 16, rawData) * 10.0f;
                String u = context.getString(2131821093);
                if (!metric) {
                    km *= 0.621371;
                    u = context.getString(2131823728);
                }
                String vt = String.format(Locale.US, "%.0f", km);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 7: {
                // A reading of 1234 gives "123.4", or "76.7" with metric off.
                double km = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.1;
                String u = context.getString(2131821093);
                if (!metric) {
                    km *= 0.621371;
                    u = context.getString(2131823728);
                }
                String vt = String.format(Locale.US, "%.1f", km);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 8: {
                // The reading is used unscaled, so only the metric conversion changes it.
                double km = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 1.0;
                String u = context.getString(2131821093);
                if (!metric) {
                    km *= 0.621371;
                    u = context.getString(2131823728);
                }
                String vt = String.format(Locale.US, "%.0f", km);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 9: {
                // Unscaled reading with one unit resource and no imperial variant.
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData);
                String u = context.getString(2131823946);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 10: {
                double tempC = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.02 - 40.0;
                String u = context.getString(2131820664);
                if (!metric) {
                    tempC = tempC * 1.8 + 32.0;
                    u = context.getString(2131821039);
                }
                String vt = String.format(Locale.US, "%.1f", tempC);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 11: {
                // Cases 11, 12 and 13 print the reading as a whole number with an empty unit.
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 12: {
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 13: {
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 14: {
                // The percentage is inverted: 0 gives 100.0 and 32768 gives 50.0.
                double d = 100.0 - (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.00152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 15: {
                // Dividing by 10 matches case 7's ×0.1: 1234 gives "123.4".
                double km = (float) ObdUtils.parseIntFrom(6, 16, rawData) / 10.0;
                String u = context.getString(2131821093);
                if (!metric) {
                    km *= 0.621371;
                    u = context.getString(2131823728);
                }
                String vt = String.format(Locale.US, "%.1f", km);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 16: {
                // Same ×10 scale as case 6, but the product here is formed in double.
                double km = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 10.0;
                String u = context.getString(2131821093);
                if (!metric) {
                    km *= 0.621371;
                    u = context.getString(2131823728);
                }
                String vt = String.format(Locale.US, "%.0f", km);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 17: {
                // Only bit 0 picks which of two resource lines is shown; higher bits are ignored.
                String vt = (ObdUtils.parseIntFrom(6, 16, rawData) & 1) != 0
                        ? ObdUtils.resourceLine(context, 2131821025, new StringBuilder(""), "\n")
                        : ObdUtils.resourceLine(context, 2131820977, new StringBuilder(""), "\n");
                result = new ParameterValue("", vt, "");
                break;
            }
            case 18: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                Locale locale = Locale.US;
                // Bits 0 to 3 are each reduced to the digit 0 or 1 and paired with a label; bits
                // from 4 up do not appear. For 0x05 the first and third flags read 1 and the
                // others 0.
                String vt = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131823940), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820625), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820626), " : ",
                        (value & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820624), " : ",
                        (value & 8) == 0 ? 0 : 1, " \n")).toString();
                result = new ParameterValue("", vt, "");
                break;
            }
            case 19: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                // Sixteen bits are scanned, but bits 1, 2, 3 and 8 (values 2, 4, 8 and 256) have
                // no case and add nothing; a zero reading gives an empty string.
                for (int i = 0; i < 16; i++) {
                    switch (1 << i & value) {
                        case 1: ObdUtils.appendResource(2131821027, context, "- ", "\n", sb); break;
                        case 16: ObdUtils.appendResource(2131820974, context, "- ", "\n", sb); break;
                        case 32: ObdUtils.appendResource(2131823942, context, "- ", "\n", sb); break;
                        case 64: ObdUtils.appendResource(2131824058, context, "- ", "\n", sb); break;
                        case 128: ObdUtils.appendResource(2131821076, context, "- ", "\n", sb); break;
                        case 512: ObdUtils.appendResource(2131823954, context, "- ", "\n", sb); break;
                        case 1024: ObdUtils.appendResource(2131820649, context, "- ", "\n", sb); break;
                        case 2048: ObdUtils.appendResource(2131820627, context, "- ", "\n", sb); break;
                        case 4096: ObdUtils.appendResource(2131820637, context, "- ", "\n", sb); break;
                        case 8192: ObdUtils.appendResource(2131823881, context, "- ", "\n", sb); break;
                        case 16384: ObdUtils.appendResource(2131821099, context, "- ", "\n", sb); break;
                        case 32768: ObdUtils.appendResource(2131821055, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 20: {
                // The payload from offset 6 is shown as it came, only uppercased.
                String vt = rawData.substring(6).toUpperCase();
                result = new ParameterValue("", vt, "");
                break;
            }
            case 21: {
                byte[] buffer = ObdUtils.hexBytesFrom(6, rawData);
                int length = buffer.length;
                String vt = "";
                for (int i = 0; i < length; i++) {
                    // %02X applied to a Byte prints two unsigned hex digits, so −1 prints as "FF";
                    // every byte is followed by a space, leaving a trailing one, and an empty
                    // buffer gives an empty string.
                    vt = vt.concat(String.format("%02X ", Byte.valueOf(buffer[i])));
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            // non producono valore
            case 22:
            case 28:
                // decode returns null for these two ordinals, as its javadoc allows.
                result = null;
                break;
            case 23: {
                String hex = rawData.substring(6).toUpperCase();
                // The hex payload becomes bytes, which are read as text in the platform default
                // charset; byte sequences that are not valid there come out as replacement
                // characters.
                String vt = new String(AppUtil.hexToBytes(hex));
                result = new ParameterValue("", vt, "");
                break;
            }
            case 24: {
                String hex = rawData.substring(6).toUpperCase();
                String vt = new String(AppUtil.hexToBytes(hex));
                result = new ParameterValue("", vt, "");
                break;
            }
            case 25: {
                String vt;
                // Values 1 to 6 print as digits, 0 gets its own resource, and anything else,
                // negatives included, falls to the default resource.
                switch (ObdUtils.parseIntFrom(6, 16, rawData)) {
                    case 0: vt = context.getString(2131823808); break;
                    case 1: vt = "1"; break;
                    case 2: vt = "2"; break;
                    case 3: vt = "3"; break;
                    case 4: vt = "4"; break;
                    case 5: vt = "5"; break;
                    case 6: vt = "6"; break;
                    default: vt = context.getString(2131823941); break;
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 26: {
                // Bit 0 clear picks the first resource, set picks the second.
                String vt = (ObdUtils.parseIntFrom(6, 16, rawData) & 1) == 0
                        ? context.getString(2131823935) : context.getString(2131823917);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 27: {
                // A reading of 5000 gives 5000 / 2000 = "2.5".
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData) / 2000.0;
                String u = context.getString(2131824052);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 29: {
                // The payload is read in records of four bytes, so its length must be a multiple
                // of four; otherwise buffer[i + 3] throws ArrayIndexOutOfBoundsException on the
                // last partial record.
                byte[] buffer = AppUtil.hexToBytes(rawData.substring(6));
                ArrayList resultDtc = new ArrayList<>();
                // One ByteDecoder serves every record of this response.
                ByteDecoder ABS = new ByteDecoder(context);
                for (int i = 0; i < buffer.length; i += 4) {
                    DtcCode dtc = new DtcCode();
                    // The fourth byte of each record is kept as the status, while all four bytes
                    // go to formatDtc for the display text.
                    dtc.statusByte = buffer[i + 3];
                    byte[] cod = new byte[4];
                    System.arraycopy(buffer, i, cod, 0, 4);
                    String text = ByteDecoder.formatDtc(cod);
                    if (this.entries != null) {
                        dtc.codeText = text;
                        // ricerco tra i codici del veicolo: codice a 24 bit dai primi tre byte
                        int parameterCode = ((cod[0] & 0xFF) << 16) + ((cod[1] & 0xFF) << 8) + (cod[2] & 0xFF);
                        DtcCode dtcVehicle = null;
                        for (int i2 = 0; i2 < this.entries.size(); i2++) {
                            // The first entry whose code equals the 24-bit key wins, so later
                            // duplicates are never reached: record 01 23 45 08 gives key 0x012345
                            // = 74565.
                            if (((DtcCode) this.entries.get(i2)).code == parameterCode) {
                                dtcVehicle = (DtcCode) this.entries.get(i2);
                                break;
                            }
                        }
                        if (dtcVehicle != null) {
                            // Every dash in the stored description gets a newline in front, so
                            // each item starts a line; details stay unset on this path, unlike the
                            // fallback.
                            dtc.description = dtcVehicle.description.replace("-", "\n-");
                        } else {
                            // No vehicle match: the same ByteDecoder fallback as when entries is
                            // null is used.
                            dtc.codeText = text;
                            dtc.description = ABS.describe(text);
                            dtc.details = ObdUtils.concat4("- ", ABS.faultType(cod), "\n- ", ABS.faultStatus(cod));
                        }
                    } else {
                        // With no vehicle table loaded, every record is described by ByteDecoder
                        // from its text and four bytes.
                        dtc.codeText = text;
                        dtc.description = ABS.describe(text);
                        dtc.details = ObdUtils.concat4("- ", ABS.faultType(cod), "\n- ", ABS.faultStatus(cod));
                    }
                    resultDtc.add(dtc);
                }
                result = resultDtc;
                break;
            }
            case 30: {
                String hex = rawData.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                // A payload that is blank after trimming, including an empty one, is replaced by a
                // resource message; otherwise the untrimmed text is kept.
                String vt = text.trim().isEmpty() ? context.getString(2131823815) : text;
                result = new ParameterValue("", vt, "");
                break;
            }
            case 31: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                // A zero reading shows one resource message instead of an empty list.
                if (value != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            case 1: ObdUtils.appendResource(2131823977, context, "- ", "\n", sb); break;
                            case 2: ObdUtils.appendResource(2131823979, context, "- ", "\n", sb); break;
                            case 4: ObdUtils.appendResource(2131823980, context, "- ", "\n", sb); break;
                            case 8: ObdUtils.appendResource(2131823973, context, "- ", "\n", sb); break;
                            case 16: ObdUtils.appendResource(2131823974, context, "- ", "\n", sb); break;
                            case 32: ObdUtils.appendResource(2131823975, context, "- ", "\n", sb); break;
                            case 64: ObdUtils.appendResource(2131823976, context, "- ", "\n", sb); break;
                            case 128: ObdUtils.appendResource(2131823978, context, "- ", "\n", sb); break;
                            default: break;
                        }
                    }
                } else {
                    // This message is appended without the "- " prefix and newline that list items
                    // get.
                    sb.append(context.getString(2131823811));
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 32: {
                // Same offset scale as case 1: 33767 gives 1000, or "15" with metric off.
                double pressure = (float) ObdUtils.parseIntFrom(6, 16, rawData) - 32767.0;
                String u = context.getString(2131823725);
                if (!metric) {
                    pressure *= 0.014503773773;
                    u = context.getString(2131823923);
                }
                String vt = String.format(Locale.US, "%.0f", pressure);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 33: {
                // Parsed directly and integer-divided by 4, dropping the remainder: "0A" is 10 and
                // prints "2". More than eight hex digits, or values above 7FFFFFFF, make parseInt
                // throw NumberFormatException.
                String vt = Integer.toString(Integer.parseInt(rawData.substring(6).toUpperCase(), 16) / 4);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 34: {
                // Same 100/65536 scale as case 4 but with an empty unit.
                double d = ObdUtils.parseIntFrom(6, 16, rawData) * 0.00152587890625;
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 35: {
                double tempC = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.02 - 40.0;
                String u = context.getString(2131820664);
                if (!metric) {
                    tempC = tempC * 1.8 + 32.0;
                    u = context.getString(2131821039);
                }
                String vt = String.format(Locale.US, "%.1f", tempC);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 36: {
                // 0.0078125 is 1/128: 12800 gives 100, and with metric off 62.
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.0078125;
                String u = context.getString(2131821094);
                if (!metric) {
                    d *= 0.621371;
                    u = context.getString(2131823734);
                }
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 37: {
                // A reading of 1234 gives "123.4", or "76.7" with metric off.
                double d = ObdUtils.parseIntFrom(6, 16, rawData) / 10.0;
                String u = context.getString(2131821094);
                if (!metric) {
                    d *= 0.621371;
                    u = context.getString(2131823734);
                }
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 38: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits 2 and 7 have no case and add nothing.
                    switch (1 << i & value) {
                        case 1: ObdUtils.appendResource(2131821015, context, "- ", "\n", sb); break;
                        case 2: ObdUtils.appendResource(2131821021, context, "- ", "\n", sb); break;
                        case 8: ObdUtils.appendResource(2131823875, context, "- ", "\n", sb); break;
                        case 16: ObdUtils.appendResource(2131823864, context, "- ", "\n", sb); break;
                        case 32: ObdUtils.appendResource(2131820710, context, "- ", "\n", sb); break;
                        case 64: ObdUtils.appendResource(2131821020, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 39: {
                // 2500 gives 2500 × 0.01 − 20 = 5.00 and 0 gives −20.00; with metric off 5.00 ×
                // 0.0393701 ≈ "0.20".
                double mm = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.01 - 20.0;
                String u = context.getString(2131823736);
                if (!metric) {
                    mm *= 0.0393701;
                    u = context.getString(2131821082);
                }
                String vt = String.format(Locale.US, "%.2f", mm);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 40: {
                double mm = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.01 - 20.0;
                String u = context.getString(2131823736);
                if (!metric) {
                    mm *= 0.0393701;
                    u = context.getString(2131821082);
                }
                String vt = String.format(Locale.US, "%.2f", mm);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 41: {
                // The mask keeps the low seven bits only, so 0x85 reads as 5.
                double d = (float) (ObdUtils.parseIntFrom(6, 16, rawData) & 0x7F);
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 42: {
                double mm = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.01 - 20.0;
                String u = context.getString(2131823736);
                if (!metric) {
                    mm *= 0.0393701;
                    u = context.getString(2131821082);
                }
                String vt = String.format(Locale.US, "%.2f", mm);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 43: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                Locale locale = Locale.US;
                // Only bits 0 and 1 are shown, each reduced to 0 or 1.
                String vt = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131821010), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString();
                result = new ParameterValue("", vt, "");
                break;
            }
            case 44: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 have resources; the other bits are dropped.
                    switch (1 << i & value) {
                        case 1: ObdUtils.appendResource(2131820629, context, "- ", "\n", sb); break;
                        case 2: ObdUtils.appendResource(2131820628, context, "- ", "\n", sb); break;
                        case 4: ObdUtils.appendResource(2131820630, context, "- ", "\n", sb); break;
                        case 64: ObdUtils.appendResource(2131824040, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 45: {
                // 0.001525902189669 is about 100/65535, so 65535 gives "100.00" and 0 gives
                // "0.00".
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.001525902189669 + 0.0;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.2f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 46: {
                double tempC = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.02 - 40.0;
                String u = context.getString(2131820664);
                if (!metric) {
                    tempC = tempC * 1.8 + 32.0;
                    u = context.getString(2131821039);
                }
                String vt = String.format(Locale.US, "%.1f", tempC);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 47: {
                double pressure = (float) ObdUtils.parseIntFrom(6, 16, rawData) - 32767.0;
                String u = context.getString(2131823725);
                if (!metric) {
                    pressure *= 0.014503773773;
                    u = context.getString(2131823923);
                }
                String vt = String.format(Locale.US, "%.0f", pressure);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 48: {
                // Same byte listing as case 21: each byte as two hex digits followed by a space.
                byte[] buffer = ObdUtils.hexBytesFrom(6, rawData);
                int length = buffer.length;
                String vt = "";
                for (int i = 0; i < length; i++) {
                    vt = vt.concat(String.format("%02X ", Byte.valueOf(buffer[i])));
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 49: {
                byte[] buffer = ObdUtils.hexBytesFrom(6, rawData);
                int length = buffer.length;
                String vt = "";
                for (int i = 0; i < length; i++) {
                    vt = vt.concat(String.format("%02X ", Byte.valueOf(buffer[i])));
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 50: {
                // The payload is parsed in base 16 and narrowed to a signed byte, so "80" to
                // "FF" give -128 to -1.
                byte parseByte = (byte) Integer.parseInt(rawData.substring(6).toUpperCase(), 16);
                String u = context.getString(2131823894);
                Locale locale = Locale.US;
                String vt = "" + (int) parseByte;
                result = new ParameterValue("", vt, u);
                break;
            }
            case 51: {
                // A reading of 123 gives 12.3, or "0.5" with metric off.
                double mm = (float) ObdUtils.parseIntFrom(6, 16, rawData) * 0.1;
                String u = context.getString(2131823736);
                if (!metric) {
                    mm *= 0.0393701;
                    u = context.getString(2131821082);
                }
                String vt = String.format(Locale.US, "%.1f", mm);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 52: {
                int value = ObdUtils.parseIntFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                // A zero reading adds one dash-prefixed line in the list's own format; bits 5 to 7
                // have no case.
                if (value != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            case 1: ObdUtils.appendResource(2131823871, context, "- ", "\n", sb); break;
                            case 2: ObdUtils.appendResource(2131821026, context, "- ", "\n", sb); break;
                            case 4: ObdUtils.appendResource(2131823679, context, "- ", "\n", sb); break;
                            case 8: ObdUtils.appendResource(2131823870, context, "- ", "\n", sb); break;
                            case 16: ObdUtils.appendResource(2131823873, context, "- ", "\n", sb); break;
                            default: break;
                        }
                    }
                } else {
                    ObdUtils.appendResource(2131823813, context, "- ", "\n", sb);
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 53: {
                // scala diversa per risposta a 1 byte (A*100/255) o a 2 byte
                double d = (float) ObdUtils.parseIntFrom(6, 16, rawData)
                        * (rawData.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            default:
                // Reached only for ordinals outside 0 to 53; the error is unchecked and propagates
                // to the caller.
                throw new IncompatibleClassChangeError();
        }

        return result;
    }
}
