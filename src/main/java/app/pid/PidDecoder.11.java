/*
 * Turns one hex answer string for a parameter into something to display, by picking a conversion
 * from the parameter's ordinal. Most cases read the data from offset 6 of the string. The result
 * is a number with its unit, lines of text for the set bits of a flag value, text made from bytes,
 * or a list of trouble code entries. The context field supplies every localized string and unit,
 * the metric flag decides whether temperatures, pressures, speeds and distances are converted, and
 * the entries list is searched only when trouble codes are decoded. An answer that starts with
 * "7F" is reported as not supported before any parameter is looked at.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.R;
import it.gmg.android.alfadpf.StringUtils;
import it.gmg.android.alfadpf.DataBinder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import obd.ByteDecoder;

/**
 * Holds the settings that decodeValue3 reads on each call. Set context, and metric if needed,
 * before decoding. Set entries before decoding trouble codes if known descriptions should be used.
 */
public class PidDecoder {
    /**
     * Cast to Context at the start of each decode, so any other object here makes decodeValue3
     * throw ClassCastException.
     */
    public Object context; // holds a Context
    /**
     * When false, the unit-bearing cases convert their metric result and switch to the matching
     * non-metric unit string; cases without such a branch ignore it.
     */
    public boolean metric;
    /**
     * Raw list that must hold only DataBinder items. The trouble code case casts each item and
     * compares its codeId. A null list means no lookup is tried.
     */
    public ArrayList entries;

    /**
     * Returns Object because the result type depends on the case: usually an EcuValue, an
     * ArrayList of DataBinder for trouble codes, and null for ordinals 22 and 28. Callers must
     * check the type and handle null.
     */
    private final Object decodeValue3(EcuParameter paramPid, String rawValue) {
        Context context = (Context) this.context;
        String unit = "", value;
        double resultat;
        try {
            // A negative answer is turned into an exception so that the catch block below builds
            // the "NOT SUPPORTED" value in one place.
            if (rawValue.startsWith("7F")) {
                throw new Exception("ERROR -> " + rawValue);
            }
        } catch (Exception ex) {
            final String message = ex.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // The two characters at index 4 and 5 of the rejected answer go inside the brackets.
            // The answer must be at least six characters long, or substring throws from inside the
            // catch block.
            return new EcuValue("", StringUtils.concat3("NOT SUPPORTED [", rawValue.substring(4, 6), "]"), "");
        }
        // Any ordinal not listed below reaches the default branch and throws
        // IncompatibleClassChangeError, so a new parameter needs its own case here.
        switch (paramPid.ordinal()) {
            case 0:
            case 10:
            case 35:
            case 46:
                // Scale 0.02 with offset -40: a read value of 4000 gives 4000 * 0.02 - 40 = 40.0
                // in Celsius, and the imperial branch turns that into 40 * 1.8 + 32 = 104.0.
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.02 + -40.0D;
                unit = context.getString(R.string.unit_degree_celsus);
                if (!metric) {
                    resultat = (resultat * 1.8) + 32;
                    unit = context.getString(R.string.unit_degree_farenheit);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 1:
            case 32:
            case 47:
                // Offset by 32767, so a read value of 33780 gives 1013 mbar. The imperial factor
                // then gives about 14.69, shown as "15" by the "%.0f" format.
                resultat = (float) ((StringUtils.parseHexFrom(6, 16, rawValue))) + -32767.0D;
                unit = context.getString(R.string.mbar);
                if (!metric) {
                    resultat = (resultat * 0.014503773773D);
                    unit = context.getString(R.string.unit_PSI);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 2: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                value = "";
                // Only bits 0 to 7 are checked; higher bits of the flag value are ignored.
                for (int i = 0; i < 8; i++) {
                    int resId;
                    // The masked value is either 0 or exactly 1 << i, so it selects at most one
                    // label per bit. Clear bits fall to default and skip the join.
                    switch (1 << i & flags) {
                        case 1:
                            resId = 2131820641;
                            break;
                        case 2:
                            resId = 2131823816;
                            break;
                        case 4:
                            resId = 2131823814;
                            break;
                        case 8:
                            resId = 2131821042;
                            break;
                        case 16:
                            resId = 2131823880;
                            break;
                        case 32:
                            resId = 2131824032;
                            break;
                        case 64:
                            resId = 2131823932;
                            break;
                        case 128:
                            resId = 2131823933;
                            break;
                        default:
                            continue;
                    }
                    // The running text is handed to joinResource with a newline separator, and its
                    // result replaces value, so labels build up in bit order from bit 0 upward.
                    value = StringUtils.joinResource(resId, context, "\n", value, new StringBuilder());
                }
                return new EcuValue("", value, "");
            }
            case 3:
                // The factor equals 1000 / 65536, so a read value of 6554 gives about 100.006,
                // shown as "100.0".
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.0152587890625D);
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 4:
                // The factor equals 100 / 65536, so 32768 gives 50.0 and 65536 would give 100.0.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625D);
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 5: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                // A zero flag value is shown as a single fixed label instead of an empty string.
                if (flags != 0) {
                    value = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & flags) {
                            case 1:
                                value = StringUtils.joinResource(2131821081, context, "\n", value, new StringBuilder());
                                break;
                            case 2:
                                value = StringUtils.joinResource(2131823874, context, "\n", value, new StringBuilder());
                                break;
                            case 4:
                                value = StringUtils.joinResource(2131821042, context, "\n", value, new StringBuilder());
                                break;
                            case 8:
                                value = StringUtils.joinResource(2131823884, context, "\n", value, new StringBuilder());
                                break;
                            case 16:
                            // Bits 4 to 7 share one label, so a value such as 0x30 adds that same
                            // label twice.
                            case 32:
                            case 64:
                            case 128:
                                value = StringUtils.joinResource(2131821062, context, "\n", value, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    value = StringUtils.joinResource(2131823947, context, "\n", "", new StringBuilder());
                }
                return new EcuValue("", value, "");
            }
            case 6:
                // The read value times 10: 12 gives 120 in the metric unit, and the imperial
                // branch gives 74.56, shown as "75".
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) * 10.0F;
                unit = context.getString(R.string.unit_speed_metric);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(R.string.unit_speed_imperial);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 7:
                // Tenths of a unit: 1234 gives 123.4.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.1);
                unit = context.getString(R.string.unit_speed_metric);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(R.string.unit_speed_imperial);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 8:
            case 16:
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 10.0);
                unit = context.getString(R.string.unit_speed_metric);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(R.string.unit_speed_imperial);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 9:
                // Shown as the plain integer with a unit from a resource. The multiplication by
                // 1.0 changes nothing.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 1.0);
                unit = context.getString(2131823946);
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 11:
            case 12:
            case 13:
                // Cases 11 to 13 show the read value as a whole number with no unit.
                resultat = ((float) (StringUtils.parseHexFrom(6, 16, rawValue)));
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, "");
            case 14:
                // The complement of the case 4 scale: 0 gives 100.0, 32768 gives 50.0 and 65536
                // would give 0.0.
                resultat = 100.0 - (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625;
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 15:
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) / 10.0);
                unit = context.getString(R.string.unit_speed_metric);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(R.string.unit_speed_imperial);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 17:
                // Only bit 0 decides between the enabled and the disabled text; all other bits are
                // ignored.
                value = (StringUtils.parseHexFrom(6, 16, rawValue) & 0b00000001) != 0
                        ? StringUtils.appendResource(context, R.string.air_status_enabled, new StringBuilder(""), "\n")
                        : StringUtils.appendResource(context, R.string.air_status_disabled, new StringBuilder(""), "\n");
                return new EcuValue("", value, "");
            case 18: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                final Locale locale = Locale.US;
                // Bits 0 to 3 each give one line, in that order, with the label and 1 when the bit
                // is set or 0 when it is clear. Every line is always present.
                value = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        context.getString(R.string.mil), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(R.string.dtc_since_clear), " : ",
                                (flags & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(R.string.test_since_clear), " : ",
                                (flags & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820624), " : ",
                                (flags & 8) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", value, "");
            }
            case 19: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                // Sixteen bits are checked here, not eight. Bits 1 to 3 and bit 8 have no case and
                // add nothing, and a zero value gives an empty string.
                for (int i = 0; i < 16; i++) {
                    switch (1 << i & flags) {
                        case 1:
                            // Each label is written into the shared builder with a "- " prefix and
                            // a newline, in bit order.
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
                        default:
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 20:
                // Everything after offset 6 is returned as upper-case hex, with no conversion.
                value = rawValue.substring(6).toUpperCase();
                return new EcuValue("", value, "");
            case 21:
            case 48:
            case 49: {
                StringBuilder log = new StringBuilder();
                // Each data byte is printed as two upper-case hex digits and a space, so bytes
                // 0x0A and 0xFF give "0A FF " with a trailing space.
                byte[] retorn = StringUtils.parseHexBytes(6, rawValue);
                for (byte b : retorn) {
                    log.append(String.format("%02X ", b));
                }
                value = log.toString();
                return new EcuValue("", value, "");
            }
            case 22:
            case 28:
                // No value is built for these two parameters; the caller receives null.
                return null;
            case 23:
            case 24:
                value = rawValue.substring(6).toUpperCase();
                // The hex is turned into bytes and then into a String with the platform default
                // charset, so the bytes are shown as text.
                value = new String(AppUtil.hexToBytes(value));
                return new EcuValue("", value, "");
            case 25:
                // 0 and any value above 6 map to two different resource strings; 1 to 6 are shown
                // as the digit itself.
                switch (StringUtils.parseHexFrom(6, 16, rawValue)) {
                    case 0:
                        value = context.getString(2131823808);
                        break;
                    case 1:
                        value = "1";
                        break;
                    case 2:
                        value = "2";
                        break;
                    case 3:
                        value = "3";
                        break;
                    case 4:
                        value = "4";
                        break;
                    case 5:
                        value = "5";
                        break;
                    case 6:
                        value = "6";
                        break;
                    default:
                        value = context.getString(2131823941);
                        break;
                }
                return new EcuValue("", value, "");
            case 26:
                // Only bit 0 is tested: clear gives the off text, set gives the on text.
                value = (StringUtils.parseHexFrom(6, 16, rawValue) & 0b00000001) == 0 ? context.getString(R.string.off) : context.getString(R.string.on);
                return new EcuValue("", value, "");
            case 27:
                // Divided by 2000: a read value of 3000 gives 1.5.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) / 2000.0);
                unit = context.getString(2131824052);
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 29: {
                // each stored trouble code takes four bytes, the last one being its status
                byte[] bytes = AppUtil.hexToBytes(rawValue.substring(6));
                ArrayList list = new ArrayList<>();
                // One decoder serves the whole answer and supplies descriptions, categories and
                // status text for codes that are not in entries.
                ByteDecoder decoder = new ByteDecoder(context);
                for (int i = 0; i < bytes.length; i += 4) {
                    DataBinder entry = new DataBinder();
                    // The status is stored as a signed byte, so values 0x80 to 0xFF are held as
                    // negative numbers.
                    entry.status = bytes[i + 3];
                    byte[] code = new byte[4];
                    System.arraycopy(bytes, i, code, 0, 4);
                    String codeText = ByteDecoder.formatCode(code);
                    if (this.entries != null) {
                        entry.code = codeText;
                        // The first three bytes form the key used for the lookup: bytes 01 23 45
                        // give 0x012345, which is 74565.
                        int codeId = ((code[0] & 0xff) << 16) + ((code[1] & 0xff) << 8) + (code[2] & 0xff);
                        DataBinder known = null;
                        // A linear search in which the first entry with the same codeId wins, so
                        // later duplicates are never used.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DataBinder) this.entries.get(j)).codeId == codeId) {
                                known = (DataBinder) this.entries.get(j);
                                break;
                            }
                        }
                        if (known != null) {
                            // Every dash in the stored description starts a new line. For a known
                            // code, details is left unset, unlike the other two paths.
                            entry.description = known.description.replace("-", "\n-");
                        } else {
                            // A code that entries does not contain is described in the same way as
                            // when no entries list is set at all.
                            entry.code = codeText;
                            entry.description = decoder.getDescription(codeText);
                            entry.details = StringUtils.concat4("- ", decoder.getCategory(code), "\n- ", decoder.getStatus(code));
                        }
                    } else {
                        entry.code = codeText;
                        entry.description = decoder.getDescription(codeText);
                        entry.details = StringUtils.concat4("- ", decoder.getCategory(code), "\n- ", decoder.getStatus(code));
                    }
                    list.add(entry);
                }
                // A data part with no bytes gives an empty list, not null.
                return list;
            }
            case 30:
                value = rawValue.substring(6).toUpperCase();
                value = new String(AppUtil.hexToBytes(value));
                // Text that is empty or only whitespace after trimming is replaced by the
                // not_residual string.
                if (value.trim().isEmpty()) {
                    value = context.getString(R.string.not_residual);
                }
                return new EcuValue("", value, "");
            case 31: {
                //DPF status
                final StringBuilder builder2 = new StringBuilder();
                final int dieselParticule = StringUtils.parseHexFrom(6, 16, rawValue);
                if (dieselParticule != 0) {
                    for (int i2 = 0; i2 < 8; i2++) {
                        // Math.pow(2, i2) cast to int equals 1 << i2 for these eight bits, so this
                        // mask works like the loops above.
                        final int value3 = (int) Math.pow(2, i2) & dieselParticule;
                        switch (value3) {
                            case 0x1:
                                StringUtils.appendWrapped(R.string.diagnostic_data_00, context, "- ", "\n", builder2);
                                break;
                            case 0x2:
                                StringUtils.appendWrapped(R.string.diagnostic_data_01, context, "- ", "\n", builder2);
                                break;
                            case 0x4:
                                StringUtils.appendWrapped(R.string.diagnostic_data_02, context, "- ", "\n", builder2);
                                break;
                            case 0x8:
                                StringUtils.appendWrapped(R.string.diagnostic_data_03, context, "- ", "\n", builder2);
                                break;
                            case 0x10:
                                StringUtils.appendWrapped(R.string.diagnostic_data_04, context, "- ", "\n", builder2);
                                break;
                            case 0x20:
                                StringUtils.appendWrapped(R.string.diagnostic_data_05, context, "- ", "\n", builder2);
                                break;
                            case 0x40:
                                StringUtils.appendWrapped(R.string.diagnostic_data_06, context, "- ", "\n", builder2);
                                break;
                            case 0x80:
                                StringUtils.appendWrapped(R.string.diagnostic_data_07, context, "- ", "\n", builder2);
                                break;
                        }
                    }
                } else {
                    // The zero-value text is added without the "- " prefix and newline that the
                    // set-bit labels get.
                    builder2.append(context.getString(R.string.diagnostic_data_15));
                }
                return new EcuValue("", builder2.toString(), "");
            }
            case 33:
                // Integer division drops the remainder: "1F40" is 8000, which gives "2000", and
                // "1F43" gives the same. Text that is not hex, or a value above Integer.MAX_VALUE,
                // throws NumberFormatException.
                value = Integer.toString(Integer.parseInt(rawValue.substring(6).toUpperCase(), 16) / 4);
                return new EcuValue("", value, "");
            case 34:
                // Same scale as case 4, 100 / 65536, but shown with no unit.
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625;
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, "");
            case 36:
                // The factor is 1 / 128, so 12800 gives 100; the unit strings come from two
                // resources, one for each unit system.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.0078125D);
                unit = context.getString(2131821094);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823734);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 37:
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) / 10.0;
                unit = context.getString(2131821094);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823734);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 38: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits 2 and 7 have no case and add nothing; a zero value gives an empty
                    // string.
                    switch (1 << i & flags) {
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
                        default:
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 39:
            case 40:
            case 42:
                // Hundredths with an offset of -20: 2500 gives 5.00, and the imperial branch turns
                // that into about 0.20.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.01D) + -20.0D;
                unit = context.getString(R.string.unit_mile_per_litre);
                if (!metric) {
                    resultat *= 0.0393701D; // to inch
                    unit = context.getString(R.string.unit_inch_per_us_gallon);
                }
                value = String.format(Locale.US, "%.2f", resultat);
                return new EcuValue("", value, unit);
            case 41:
                // The mask keeps only the low seven bits: 0xC8, which is 200, gives 72.
                resultat = (float) (StringUtils.parseHexFrom(6, 16, rawValue) & 127);
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.0f", resultat);
                return new EcuValue("", value, unit);
            case 43: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                final Locale locale = Locale.US;
                // Two lines, for bits 0 and 1, each showing 1 when the bit is set or 0 when it is
                // clear.
                value = d_2.t(d_2.r("- ",
                        context.getString(2131821010), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131821012), " : ",
                                (flags & 2) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", value, "");
            }
            case 44: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 have labels; all other bits are ignored.
                    switch (1 << i & flags) {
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
                        default:
                            break;
                    }
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 45:
                //Evaporation system vapor pressure
                resultat = ((float) (StringUtils.parseHexFrom(6, 16, rawValue)) * 0.001525902189669d) + 0.0d;
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.2f", resultat);
                return new EcuValue("", value, unit);
            case 50: {
                // The data byte is parsed in base 16 and narrowed to a byte, so 80 to FF show
                // -128 to -1. The value is shown signed.
                byte parseByte = (byte) Integer.parseInt(rawValue.substring(6).toUpperCase(), 16);
                unit = context.getString(R.string.unit_percentage);
                final Locale locale = Locale.US;
                value = "" + (int) parseByte;
                return new EcuValue("", value, unit);
            }
            case 51:
                // Tenths: 250 gives 25.0, and the imperial branch multiplies that by 0.0393701.
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.1d;
                unit = context.getString(R.string.unit_mile_per_litre);
                if (!metric) {
                    resultat = (resultat * 0.0393701);
                    unit = context.getString(R.string.unit_inch_per_us_gallon);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            case 52: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                // A zero value gives one fixed line. Otherwise only bits 0 to 4 have labels, and
                // bits 5 to 7 add nothing.
                if (flags != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & flags) {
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
                            default:
                                break;
                        }
                    }
                } else {
                    StringUtils.appendWrapped(2131823813, context, "- ", "\n", builder);
                }
                return new EcuValue("", builder.toString(), "");
            }
            case 53:
                // a one-byte answer is scaled over 255, a two-byte one over 65535
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue)
                        * (rawValue.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422d);
                unit = context.getString(R.string.unit_percentage);
                value = String.format(Locale.US, "%.1f", resultat);
                return new EcuValue("", value, unit);
            default:
                throw new IncompatibleClassChangeError();
        }
    }
}
