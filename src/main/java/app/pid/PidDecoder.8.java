/*
 * Decodes ECU responses, given as hex strings, into display values for a set of vehicle
 * parameters. PidDecoder keeps three fields that must be set before decodeResponse is called: an
 * Android Context used to read localized strings, a flag that selects metric or imperial output,
 * and an optional list of known DtcCode entries. decodeResponse first turns a response starting
 * with "7F" into a not-supported value. Otherwise it branches on the parameter's ordinal to scale
 * a number, expand bit flags into text lines, convert hex into text, or split trouble codes into
 * DtcCode objects through ByteDecoder. It returns a ParameterValue, an ArrayList of DtcCode, or
 * null, depending on the branch.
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

import decoder.ByteDecoder;

/**
 * Holds no state besides its three public fields, so one instance can decode many responses as
 * long as those fields are not changed while a decode is running.
 */
public class PidDecoder {

    /**
     * Declared as Object but cast to Context on every call, so it must hold a Context before
     * decodeResponse runs or the cast throws ClassCastException.
     */
    public Object context;
    /**
     * When false, every branch with a unit multiplies by a conversion factor and swaps in a second
     * unit string; unitless branches ignore it.
     */
    public boolean metric;
    /**
     * Known trouble codes, each read as a DtcCode and matched on its id field. When null, each
     * code is described only through ByteDecoder.
     */
    public ArrayList entries;


    /**
     * Turns the hex response of the ECU into a displayable value,
     * or into a list of trouble codes for the DTC parameter.
     */
    private final Object decodeResponse(
            final EcuParameter parameter,
            final String response) {

        // The cast comes before the error check, so a wrong context type fails even for error
        // responses.
        final Context ctx = (Context)context;

        // resIcon stays empty in every returned value. resUnit stays empty for the branches that
        // have no unit. resPid is only filled by the error path.
        String resIcon = "";
        String resPid = "";
        String resUnit = "";

        // The check throws and catches its own exception so that the error path can log the whole
        // response and then return the not-supported value.
        try {

            // A response starting with "7F" is treated as a rejection. It must be at least six
            // characters long, because the catch block reads characters 4 to 6; a shorter one
            // throws StringIndexOutOfBoundsException out of the method. A null response throws
            // NullPointerException here.
            if(response.startsWith("7F"))
                throw new Exception("ERROR -> ".concat(response));
        }
        catch (Exception e) {
            Log.i("PID ERROR", e.getMessage());
            // Characters 4 and 5 of the rejected response go between the brackets, so for example
            // "7F2231" gives "NOT SUPPORTED [31]".
            resPid = ObdUtils.concat("NOT SUPPORTED [", response.substring(4, 6), "]");
            return new ParameterValue(resIcon, resPid, resUnit);
        }

        // The branches are keyed on the number parameter.ordinal() returns. Several numbers share
        // one branch, and any number that is not listed reaches default and throws.
        switch (parameter.ordinal()) {

            // temperature, Celsius or Fahrenheit
            case 0:
            case 10:
            case 35:
            case 46: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Linear scale of 0.02 per count with an offset of -40, so data 3000 gives 60.0 -
                // 40.0 = 20.0, which becomes 68.0 when converted with 20.0 * 1.8 + 32.
                double temperature = (float) data * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if(!metric) {
                    temperature = temperature * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String value = String.format(Locale.US, "%.1f", temperature);
                return new ParameterValue(resIcon, value, unit);
            }

            // pressure, kPa or psi
            case 1:
            case 32:
            case 47: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // One count per unit. For example, data 101 stays "101" in metric, and in imperial
                // 101 * 0.0145 is about 1.46, printed as "1" by %.0f.
                double pressure = (float) data;
                String unit = ctx.getString(2131823725);
                if(!metric) {
                    pressure *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String value = String.format(Locale.US, "%.0f", pressure);
                return new ParameterValue(resIcon, value, unit);
            }

            case 2: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String value = "";
                // Only bits 0 to 7 are tested. Because status holds a single isolated bit, each
                // set bit adds its own line through buildResourceMessage, and the lines appear in
                // order from the low bit up. Data 0 gives an empty string.
                for(int i=0; i<8; i++) {
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            value = ObdUtils.buildResourceMessage(2131820641, ctx, "\n", value, new StringBuilder());
                            break;
                        case 2:
                            value = ObdUtils.buildResourceMessage(2131823816, ctx, "\n", value, new StringBuilder());
                            break;
                        case 4:
                            value = ObdUtils.buildResourceMessage(2131823814, ctx, "\n", value, new StringBuilder());
                            break;
                        case 8:
                            value = ObdUtils.buildResourceMessage(2131821042, ctx, "\n", value, new StringBuilder());
                            break;
                        case 16:
                            value = ObdUtils.buildResourceMessage(2131823880, ctx, "\n", value, new StringBuilder());
                            break;
                        case 32:
                            value = ObdUtils.buildResourceMessage(2131824032, ctx, "\n", value, new StringBuilder());
                            break;
                        case 64:
                            value = ObdUtils.buildResourceMessage(2131823932, ctx, "\n", value, new StringBuilder());
                            break;
                        case 128:
                            value = ObdUtils.buildResourceMessage(2131823933, ctx, "\n", value, new StringBuilder());
                            break;
                    }
                }
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 3: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // The factor is 1000 / 65536, so data 6554 gives about 100.0 and data 65536 would
                // give exactly 1000.0.
                String value = String.format(Locale.US, "%.1f", (float) data * 0.0152587890625);
                return new ParameterValue(resIcon, value, unit);
            }

            case 4: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // The factor is 100 / 65536, so data 65535 gives about 99.998, printed as "100.0",
                // and data 32768 gives "50.0".
                String value = String.format(Locale.US, "%.1f", (float) data * 0.00152587890625);
                return new ParameterValue(resIcon, value, unit);
            }

            case 5: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String value = "";

                // Data 0 is reported with its own message instead of an empty string.
                if(data != 0) {
                    for (int i=0; i<8; i++) {
                        final int code = 1 << i;
                        switch (code & data) {
                            case 1:
                                value = ObdUtils.buildResourceMessage(2131821081, ctx, "\n", value, new StringBuilder());
                                break;
                            case 2:
                                value = ObdUtils.buildResourceMessage(2131823874, ctx, "\n", value, new StringBuilder());
                                break;
                            case 4:
                                value = ObdUtils.buildResourceMessage(2131821042, ctx, "\n", value, new StringBuilder());
                                break;
                            case 8:
                                value = ObdUtils.buildResourceMessage(2131823884, ctx, "\n", value, new StringBuilder());
                                break;
                            // Bits 4 to 7 all append the same message. Data 0x30 (bits 4 and 5)
                            // therefore adds that line twice, once for each bit.
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                value = ObdUtils.buildResourceMessage(2131821062, ctx, "\n", value, new StringBuilder());
                                break;
                        }
                    }
                }
                else {
                    value = ObdUtils.buildResourceMessage(2131823947, ctx, "\n", value, new StringBuilder());
                }
                return new ParameterValue(resIcon, value, resUnit);
            }

            // speed, km/h or mph
            case 6:
            case 16: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Scales 0.1 per count and prints no decimals. Data 1234 gives 123.4, shown as
                // "123"; in imperial, 123.4 * 0.621371 is about 76.68, shown as "77".
                double speed = (float) data * 0.1;
                String unit = ctx.getString(2131821093);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String value = String.format(Locale.US, "%.0f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 7: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Same scaling as the previous branch, but with one decimal. Data 1234 gives
                // "123.4", or "76.7" in imperial.
                double speed = (float) data * 0.1;
                String unit = ctx.getString(2131821093);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String value = String.format(Locale.US, "%.1f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 8: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // One count per unit, so data 80 gives "80", or 80 * 0.621371 is about 49.7, shown
                // as "50" in imperial.
                double speed = (float) data * 1.0;
                String unit = ctx.getString(2131821093);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String value = String.format(Locale.US, "%.0f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 9: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823946);
                // The raw count is printed with no scaling, passing through float and double only
                // so that %.0f can format it.
                String value = String.format(Locale.US, "%.0f", (double) (float) data);
                return new ParameterValue(resIcon, value, unit);
            }

            case 11:
            case 12:
            case 13: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Same as the previous branch, but with no unit.
                String value = String.format(Locale.US, "%.0f", (double) (float) data);
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 14: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // The factor is 100 / 65535, and the result is subtracted from 100, so the scale
                // is reversed: data 0 gives "100.0" and data 65535 gives "0.0". The + 0.0 leaves
                // the value unchanged.
                String value = String.format(Locale.US, "%.1f", 100.0 - ((float) data * 0.001525902189669 + 0.0));
                return new ParameterValue(resIcon, value, unit);
            }

            case 15: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Dividing by 10.0 gives the same value as multiplying by 0.1, so this matches the
                // one-decimal speed branch. Data 555 gives "55.5".
                double speed = (float) data / 10.0;
                String unit = ctx.getString(2131821093);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String value = String.format(Locale.US, "%.1f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 17: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final String value;
                // Only bit 0 is read; every other bit of data has no effect on the text.
                if((data & 1) != 0)
                    value = ObdUtils.appendResource(ctx, 2131821025, new StringBuilder(""), "\n");
                else
                    value = ObdUtils.appendResource(ctx, 2131820977, new StringBuilder(""), "\n");

                return new ParameterValue(resIcon, value, resUnit);
            }

            // one "- name : 0/1" line for each of the four low bits
            case 18: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Bits 0 to 3 each become a 0 or 1 in its own line, in the order bit 0, 1, 2, 3.
                // For example, data 5 gives 1, 0, 1, 0.
                final String value = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        ctx.getString(2131823940), " : ", (data & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131820625), " : ",
                        (data & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820626), " : ",
                        (data & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820624), " : ",
                        (data & 8) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 19: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Sixteen bits are tested here. Bits 1, 2, 3 and 8 (values 2, 4, 8 and 256) have
                // no case, so they add nothing even when set.
                for(int i=0; i<16; i++) {
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            ObdUtils.appendWrapped(2131821027, ctx, "- ", "\n", value);
                            break;
                        case 16:
                            ObdUtils.appendWrapped(2131820974, ctx, "- ", "\n", value);
                            break;
                        case 32:
                            ObdUtils.appendWrapped(2131823942, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131824058, ctx, "- ", "\n", value);
                            break;
                        case 128:
                            ObdUtils.appendWrapped(2131821076, ctx, "- ", "\n", value);
                            break;
                        case 512:
                            ObdUtils.appendWrapped(2131823954, ctx, "- ", "\n", value);
                            break;
                        case 1024:
                            ObdUtils.appendWrapped(2131820649, ctx, "- ", "\n", value);
                            break;
                        case 2048:
                            ObdUtils.appendWrapped(2131820627, ctx, "- ", "\n", value);
                            break;
                        case 4096:
                            ObdUtils.appendWrapped(2131820637, ctx, "- ", "\n", value);
                            break;
                        case 8192:
                            ObdUtils.appendWrapped(2131823881, ctx, "- ", "\n", value);
                            break;
                        case 16384:
                            ObdUtils.appendWrapped(2131821099, ctx, "- ", "\n", value);
                            break;
                        case 32768:
                            ObdUtils.appendWrapped(2131821055, ctx, "- ", "\n", value);
                            break;
                        default:
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            case 20: {

                // Everything past the first six characters is returned upper-cased as it stands,
                // with no parsing. A response shorter than six characters throws
                // StringIndexOutOfBoundsException.
                String value = response.substring(6).toUpperCase();

                return new ParameterValue(resIcon, value, resUnit);
            }

            // raw bytes as hex
            case 21:
            case 48:
            case 49: {

                // Each byte is formatted with %02X. For a negative byte, Formatter prints the
                // unsigned value, so the byte -1 prints "FF". Every byte is followed by a space,
                // including the last.
                final byte[] bytes = ObdUtils.hexBytesFrom(6, response);

                String value = "";
                for(int i=0; i<bytes.length; i++)
                    value = value.concat(String.format("%02X ", bytes[i]));

                return new ParameterValue(resIcon, value, resUnit);
            }

            // These two ordinals return null rather than a ParameterValue, so a caller must handle
            // null for them.
            case 22:
            case 28:
                return null;

            // ASCII text
            case 23:
            case 24: {

                // The hex past the first six characters becomes bytes, and those bytes become a
                // String in the platform's default charset.
                String value = response.substring(6).toUpperCase();
                value = new String(AppUtil.hexToBytes(value));

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 25: {

                final String value;
                // Counts 1 to 6 are shown as plain digits. Count 0 and every other count, such as
                // 7 or 255, each map to their own resource string.
                switch(ObdUtils.parseHexFrom(6, 16, response)) {
                    case 0:
                        value = ctx.getString(2131823808);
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
                        value = ctx.getString(2131823941);
                        break;
                }

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 26: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Only bit 0 picks between the two strings; the higher bits are ignored.
                final String value = (data & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 27: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131824052);
                // The factor is 16 / 255, so data 255 gives "16.0" and data 128 gives about 8.03,
                // printed as "8.0".
                String value = String.format(Locale.US, "%.1f", (float) data * 0.062745098039215);
                return new ParameterValue(resIcon, value, unit);
            }

            // trouble codes, four bytes each: three code bytes and one status byte
            case 29: {

                // The bytes are read in groups of four. The byte length must be a multiple of
                // four, or bytes[i + 3] and the arraycopy throw for the last partial group. An
                // empty payload returns an empty list.
                final byte[] bytes = AppUtil.hexToBytes(response.substring(6));

                final ArrayList list = new ArrayList<>();
                // A single ByteDecoder is created for the whole response and reused for every code
                // in the loop.
                final ByteDecoder decoder = new ByteDecoder(ctx);

                for(int i=0; i<bytes.length; i+=4) {

                    final DtcCode dtc = new DtcCode();
                    // The fourth byte of each group is kept as the status.
                    dtc.status = bytes[i + 3];

                    final byte[] raw = new byte[4];
                    System.arraycopy(bytes, i, raw, 0, 4);

                    // All four bytes, including the status byte, are passed to formatCode.
                    final String code = ByteDecoder.formatCode(raw);

                    if(entries != null) {
                        dtc.code = code;

                        // The first three bytes are combined big-endian into the lookup key. The &
                        // 0xff masks stop negative bytes from sign-extending; for example, bytes
                        // 12 34 56 give id 0x123456 = 1193046.
                        final int id = ((raw[0] & 0xff) << 16) + ((raw[1] & 0xff) << 8) + (raw[2] & 0xff);

                        // look the code up among the known ones
                        DtcCode known = null;
                        // A linear search that stops at the first match, so if entries holds
                        // duplicate ids, the earliest one wins.
                        for(int j=0; j<entries.size(); j++) {
                            if(((DtcCode)entries.get(j)).id == id) {
                                known = (DtcCode)entries.get(j);
                                break;
                            }
                        }

                        if(known != null) {
                            // A known code takes its description from the list, with a line break
                            // before each hyphen, and its details are left unset. Only codes that
                            // are not found get their details from ByteDecoder.
                            dtc.description = known.description.replace("-", "\n-");
                        }
                        else {
                            dtc.code = code;
                            dtc.description = decoder.getDescription(code);
                            // The details combine the failure type and the status text, decoded
                            // from the same four bytes, as two hyphen-led lines.
                            dtc.details = ObdUtils.join("- ", decoder.getFailureType(raw), "\n- ", decoder.getStatusText(raw));
                        }
                    }
                    else {
                        dtc.code = code;
                        dtc.description = decoder.getDescription(code);
                        dtc.details = ObdUtils.join("- ", decoder.getFailureType(raw), "\n- ", decoder.getStatusText(raw));
                    }

                    list.add(dtc);
                }

                return list;
            }

            case 30: {

                String value = response.substring(6).toUpperCase();
                value = new String(AppUtil.hexToBytes(value));

                // A decoded text made only of whitespace is replaced by a resource string, so the
                // display is never blank.
                if(value.trim().isEmpty()) value = ctx.getString(2131823815);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 31: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Data 0 appends one message without the "- " prefix, unlike the bit lines.
                if(data != 0) {
                    for(int i=0; i<8; i++) {
                        final int status = (1 << i) & data;
                        switch(status) {
                            case 1:
                                ObdUtils.appendWrapped(2131823977, ctx, "- ", "\n", value);
                                break;
                            case 2:
                                ObdUtils.appendWrapped(2131823979, ctx, "- ", "\n", value);
                                break;
                            case 4:
                                ObdUtils.appendWrapped(2131823980, ctx, "- ", "\n", value);
                                break;
                            case 8:
                                ObdUtils.appendWrapped(2131823973, ctx, "- ", "\n", value);
                                break;
                            case 16:
                                ObdUtils.appendWrapped(2131823974, ctx, "- ", "\n", value);
                                break;
                            case 32:
                                ObdUtils.appendWrapped(2131823975, ctx, "- ", "\n", value);
                                break;
                            case 64:
                                ObdUtils.appendWrapped(2131823976, ctx, "- ", "\n", value);
                                break;
                            case 128:
                                ObdUtils.appendWrapped(2131823978, ctx, "- ", "\n", value);
                                break;
                        }
                    }
                }
                else {
                    value.append(ctx.getString(2131823811));
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            case 33: {

                // The whole hex tail is parsed, not a fixed width, and divided by 4 with integer
                // division. For example, 0x0FA3 = 4003 gives "1000". A tail longer than an int can
                // hold makes parseInt throw NumberFormatException.
                final String value = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 34: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Uses the same 100 / 65536 factor as the earlier percentage branch, but leaves
                // the unit empty.
                String value = String.format(Locale.US, "%.1f", data * 0.00152587890625);
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 36: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // The factor is 1/128, so data 12800 gives "100". The imperial branch reuses
                // 0.621371 with the other unit string.
                double speed = (float) data * 0.0078125;
                String unit = ctx.getString(2131821094);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String value = String.format(Locale.US, "%.0f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 37: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Same unit pair as the previous branch, at 0.1 per count with one decimal. Data
                // 1005 gives "100.5".
                double speed = data / 10.0;
                String unit = ctx.getString(2131821094);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String value = String.format(Locale.US, "%.1f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 38: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Bits 2 and 7 (values 4 and 128) have no case, so they add nothing.
                for(int i=0; i<8; i++) {
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            ObdUtils.appendWrapped(2131821015, ctx, "- ", "\n", value);
                            break;
                        case 2:
                            ObdUtils.appendWrapped(2131821021, ctx, "- ", "\n", value);
                            break;
                        case 8:
                            ObdUtils.appendWrapped(2131823875, ctx, "- ", "\n", value);
                            break;
                        case 16:
                            ObdUtils.appendWrapped(2131823864, ctx, "- ", "\n", value);
                            break;
                        case 32:
                            ObdUtils.appendWrapped(2131820710, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131821020, ctx, "- ", "\n", value);
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            // length, mm or inches
            case 39:
            case 40:
            case 42: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Scales 0.01 per count with an offset of -20. Data 2500 gives 5.00, and 5.00 *
                // 0.0393701 is about 0.197, printed as "0.20" in imperial. Data below 2000 gives a
                // negative length.
                double length = (float) data * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if(!metric) {
                    length *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String value = String.format(Locale.US, "%.2f", length);
                return new ParameterValue(resIcon, value, unit);
            }

            case 41: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // Masking with 0x7F drops bit 7 and anything above it, so data 0x85 gives "5".
                final String value = String.format(Locale.US, "%.0f", (double) (float) (data & 0x7F));
                return new ParameterValue(resIcon, value, unit);
            }

            case 43: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Bits 0 and 1 each become a 0 or 1 in its own line; data 2 gives 0 then 1.
                final String value = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (data & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (data & 2) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 44: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Only bit values 1, 2, 4 and 64 produce lines; bits 3, 4, 5 and 7 are ignored.
                for(int i=0; i<8; i++) {
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            ObdUtils.appendWrapped(2131820629, ctx, "- ", "\n", value);
                            break;
                        case 2:
                            ObdUtils.appendWrapped(2131820628, ctx, "- ", "\n", value);
                            break;
                        case 4:
                            ObdUtils.appendWrapped(2131820630, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131824040, ctx, "- ", "\n", value);
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            case 45: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // Uses the same 100 / 65535 factor as the reversed branch, but without subtracting
                // from 100, and prints two decimals. Data 32768 gives "50.00".
                final String value = String.format(Locale.US, "%.2f", (float) data * 0.001525902189669 + 0.0);
                return new ParameterValue(resIcon, value, unit);
            }

            case 50: {

                // The data byte is parsed as an int and narrowed to a byte, so a data byte of 80
                // or more turns negative.
                final byte data = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);

                final String unit = ctx.getString(2131823894);
                final String value = "" + (int) data;
                return new ParameterValue(resIcon, value, unit);
            }

            case 51: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                // Scales 0.1 per count with no offset. Data 254 gives 25.4, or 25.4 * 0.0393701 =
                // 1.0 in imperial.
                double length = (float) data * 0.1;
                String unit = ctx.getString(2131823736);
                if(!metric) {
                    length *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String value = String.format(Locale.US, "%.1f", length);
                return new ParameterValue(resIcon, value, unit);
            }

            case 52: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                StringBuilder value = new StringBuilder();
                // Data 0 still gets a "- "-prefixed line here. When data is nonzero, bits 5 to 7
                // are ignored.
                if(data != 0) {
                    for(int i=0; i<8; i++) {
                        final int status = 1 << i;
                        switch (status & data) {
                            case 1:
                                ObdUtils.appendWrapped(2131823871, ctx, "- ", "\n", value);
                                break;
                            case 2:
                                ObdUtils.appendWrapped(2131821026, ctx, "- ", "\n", value);
                                break;
                            case 4:
                                ObdUtils.appendWrapped(2131823679, ctx, "- ", "\n", value);
                                break;
                            case 8:
                                ObdUtils.appendWrapped(2131823870, ctx, "- ", "\n", value);
                                break;
                            case 16:
                                ObdUtils.appendWrapped(2131823873, ctx, "- ", "\n", value);
                                break;
                        }
                    }
                }
                else
                    ObdUtils.appendWrapped(2131823813, ctx, "- ", "\n", value);

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            // one data byte scales to 0..100 on 255, two data bytes on 65535
            case 53: {

                final int data = ObdUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // A response of exactly eight characters, that is six prefix characters and one
                // data byte, scales by 100 / 255, so data 0x80 = 128 gives "50.2". Any other
                // length scales by 100 / 65535.
                final String value = String.format(Locale.US, "%.1f",
                        (float) data * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422));
                return new ParameterValue(resIcon, value, unit);
            }

            default:
                // Raised for any ordinal without a case, so adding a parameter needs a new branch
                // here before it can be decoded.
                throw new IncompatibleClassChangeError();
        }
    }
}
