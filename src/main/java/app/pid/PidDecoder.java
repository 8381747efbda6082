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

import decoder.ByteDecoder;

/**
 * Turns raw ECU response strings into display values, one decoding rule per EcuParameter constant,
 * with units chosen by the metric flag.
 */
public class PidDecoder {

    /**
     * DtcCode records searched by numeric code when decoding fault lists; may be null, in which
     * case every code is described by ByteDecoder.
     */
    public ArrayList entries;
    /**
     * Must hold an android Context, since decodeResponse casts it unchecked to read localized
     * strings and units.
     */
    public Object context;

    /**
     * When false, temperatures become Fahrenheit and pressures, distances, speeds and lengths
     * switch to the imperial factors below.
     */
    public boolean metric;

    /**
     * Returns a ParameterValue in most cases, an ArrayList of DtcCode for case 29, and null for
     * cases 22 and 28, so callers must check the type. Every case skips the first six characters
     * of str and decodes only what follows.
     */
    private final Object decodeResponse(EcuParameter parameter, String str) {
        Context ctx = (Context) this.context;
        try {
            // A response starting with 7F is a negative answer from the ECU
            if (str.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(str));
            }
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // The message is built with concat, so it is never null here and this check always
            // passes.
            Objects.requireNonNull(errorMessage);
            Log.i("PID ERROR", errorMessage);
            // Characters 4-5 hold the third byte of the negative reply, so "7F2231" gives "NOT
            // SUPPORTED [31]"; str must have at least six characters or substring throws.
            return new ParameterValue("", ObdUtils.concatThree("NOT SUPPORTED [", str.substring(4, 6), "]"), "");
        }

        byte[] tmpBtArray;

        String message;
        // Decoding follows the declaration order of EcuParameter, so reordering or inserting
        // constants silently changes which rule applies.
        switch (parameter.ordinal()) {
            case 0: {
                message = ctx.getString(2131820664);

                // Raw times 0.02 minus 40, e.g. 4000 gives 40.0 and, non-metric, 40 * 1.8 + 32 =
                // 104.0. The float cast keeps ints exact only up to 2^24.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                // Locale.US keeps a '.' decimal separator on every device locale.
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 1: {
                message = ctx.getString(2131823725);

                // Offset of 32767, so 32867 gives 100; non-metric multiplies by the psi-per-hPa
                // factor.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) + -32767.0;
                if (!metric) {
                    value *= 0.014503773773;
                    message = ctx.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 2: {
                message = "";

                int status = ObdUtils.parseHexFrom(6, 16, str);
                // Only bits 0-7 are read; each set bit appends one line, lowest bit first, and
                // higher bits are ignored.
                for (int i2 = 0; i2 < 8; i2++) {

                    // The mask leaves exactly the bit's own value, which is why the comparisons
                    // use 1, 2, 4 … 128.
                    int j = status & (1 << i2);
                    if (j == 1) message = ObdUtils.buildResourceMessage(2131820641, ctx, "\n", message, new StringBuilder());
                    else if (j == 2) message = ObdUtils.buildResourceMessage(2131823816, ctx, "\n", message, new StringBuilder());
                    else if (j == 4) message = ObdUtils.buildResourceMessage(2131823814, ctx, "\n", message, new StringBuilder());
                    else if (j == 8) message = ObdUtils.buildResourceMessage(2131821042, ctx, "\n", message, new StringBuilder());
                    else if (j == 16) message = ObdUtils.buildResourceMessage(2131823880, ctx, "\n", message, new StringBuilder());
                    else if (j == 32) message = ObdUtils.buildResourceMessage(2131824032, ctx, "\n", message, new StringBuilder());
                    else if (j == 64) message = ObdUtils.buildResourceMessage(2131823932, ctx, "\n", message, new StringBuilder());
                    else if (j == 128) message = ObdUtils.buildResourceMessage(2131823933, ctx, "\n", message, new StringBuilder());
                }

                return new ParameterValue("", message, "");
            }
            case 3: {
                message = ctx.getString(2131823894);
                // 1000 / 65536 per count, so 3277 gives 50.0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.0152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 4: {
                message = ctx.getString(2131823894);
                // 100 / 65536 per count, so 32768 gives 50.0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 5: {
                int obdTimeWitMil = ObdUtils.parseHexFrom(6, 16, str);
                // A zero status gets a single fixed line instead of an empty string.
                if (obdTimeWitMil != 0) {
                    message = "";
                    for (int i13 = 0; i13 < 8; i13++) {
                        int i14 = obdTimeWitMil & (1 << i13);
                        if (i14 == 1) {
                            message = ObdUtils.buildResourceMessage(2131821081, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 2) {
                            message = ObdUtils.buildResourceMessage(2131823874, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 4) {
                            message = ObdUtils.buildResourceMessage(2131821042, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 8) {
                            message = ObdUtils.buildResourceMessage(2131823884, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 16 || i14 == 32 || i14 == 64 || i14 == 128) {
                            message = ObdUtils.buildResourceMessage(2131821062, ctx, "\n", message, new StringBuilder());
                        }
                    }
                } else {
                    message = ObdUtils.buildResourceMessage(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", message, "");
            }
            case 6: {
                message = ctx.getString(2131821093);

                // Ten per count, e.g. 1234 gives 12340, or 7668 after the mile factor and "%.0f"
                // rounding.
                double value = ObdUtils.parseHexFrom(6, 16, str) * 10.0F;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 7: {
                message = ctx.getString(2131821093);

                // A tenth per count, e.g. 1234 gives 123.4.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.1;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 8: {
                message = ctx.getString(2131821093);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 1.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 9: {
                double value = (float) ObdUtils.parseHexFrom(6, 16, str);
                message = ctx.getString(2131823946);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 10: {
                message = ctx.getString(2131820664);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 11:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) ObdUtils.parseHexFrom(6, 16, str)), "");
            case 12:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) ObdUtils.parseHexFrom(6, 16, str)), "");
            case 13:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) ObdUtils.parseHexFrom(6, 16, str)), "");
            case 14: {
                // Inverted scale, 100 minus raw * 100 / 65536, so 32768 gives 50.0 and 0 gives
                // 100.0.
                double value = 100.0 - (float) ObdUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), ctx.getString(2131823894));
            }
            case 15: {
                message = ctx.getString(2131821093);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) / 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 16: {
                message = ctx.getString(2131821093);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 17: {
                int malfunctionIndicatorLampStatus = ObdUtils.parseHexFrom(6, 16, str);
                // Only bit 0 decides which of the two texts is shown.
                message = (malfunctionIndicatorLampStatus & 1) != 0
                        ? ObdUtils.appendResource(ctx, 2131821025, new StringBuilder(""), "\n")
                        : ObdUtils.appendResource(ctx, 2131820977, new StringBuilder(""), "\n");

                return new ParameterValue("", message, "");
            }
            case 18: {
                final int fuelSystem1 = ObdUtils.parseHexFrom(6, 16, str);
                Locale locale = Locale.US;
                // Bits 0-3 are each listed as 0 or 1 on their own line, always in this fixed
                // order.
                message = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        ctx.getString(2131823940), " : ", (fuelSystem1 & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131820625), " : ",
                        (fuelSystem1 & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820626), " : ",
                        (fuelSystem1 & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820624), " : ",
                        (fuelSystem1 & 8) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue("", message, "");
            }
            case 19: {
                final int oxygenSensorPresent = ObdUtils.parseHexFrom(6, 16, str);

                StringBuilder builder = new StringBuilder();
                // Sixteen bits are examined; set bits without a case here (2, 4, 8, 256) add
                // nothing.
                for (int i15 = 0; i15 < 16; i15++) {
                    switch (oxygenSensorPresent & (1 << i15)) {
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
            case 20:
                // Passes the hex payload through unchanged apart from upper-casing.
                return new ParameterValue("", str.substring(6).toUpperCase(), "");
            case 21: {
                // Each byte is shown as two upper-case hex digits plus a space, leaving a trailing
                // space.
                tmpBtArray = ObdUtils.parseHexBytes(6, str);
                int tmpLenCalVer = tmpBtArray.length;
                String tmpStrCalVer = "";
                for (int y = 0; y < tmpLenCalVer; y++) {
                    tmpStrCalVer += String.format("%02X ", tmpBtArray[y]);
                }
                return new ParameterValue("", tmpStrCalVer, "");
            }
            case 22:
            case 28:
                // These parameters yield no value.
                return null;
            case 23: {
                String calibrationHex = str.substring(6).toUpperCase();
                byte[] calibDataArray = AppUtil.hexToBytes(calibrationHex);

                // Bytes become text through the platform default charset.
                String calibData = new String(calibDataArray);

                return new ParameterValue("", calibData, "");
            }
            case 24: {
                String vinHex = (str.substring(6)).toUpperCase();

                byte[] vinArray = AppUtil.hexToBytes(vinHex);

                String vin = new String(vinArray);

                return new ParameterValue("", vin, "");
            }
            case 25: {
                // 0 and 1-6 have their own text; any other value falls back to a single string.
                switch (ObdUtils.parseHexFrom(6, 16, str)) {
                    case 0:
                        message = ctx.getString(2131823808);
                        break;
                    case 1:
                        message = "1";
                        break;
                    case 2:
                        message = "2";
                        break;
                    case 3:
                        message = "3";
                        break;
                    case 4:
                        message = "4";
                        break;
                    case 5:
                        message = "5";
                        break;
                    case 6:
                        message = "6";
                        break;
                    default:
                        message = ctx.getString(2131823941);
                        break;
                }
                return new ParameterValue("", message, "");
            }
            case 26:
                // Only bit 0 is used.
                return new ParameterValue("", (ObdUtils.parseHexFrom(6, 16, str) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917), "");
            case 27: {
                // Raw divided by 2000, e.g. 5000 gives 2.5.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) / 2000.0;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), ctx.getString(2131824052));
            }
            case 29: {
                ArrayList<DtcCode> dflist = new ArrayList<>();

                // Each fault record is 4 bytes; the payload must be a whole number of records, or
                // the copy of a trailing partial record throws IndexOutOfBoundsException.
                byte[] dfbdata = AppUtil.hexToBytes(str.substring(6));
                ByteDecoder dfbymgr = new ByteDecoder(ctx);

                byte[] dfbdatum;
                for (int z = 0; z < dfbdata.length; z += 4) {
                    DtcCode dftc = new DtcCode();
                    // Byte 3 of the record is the status; bytes 0-2 form the code.
                    dftc.status = dfbdata[z + 3];
                    dfbdatum = new byte[4];
                    System.arraycopy(dfbdata, z, dfbdatum, 0, 4);

                    String bcode = ByteDecoder.formatCode(dfbdatum);

                    if (entries != null) {
                        dftc.codeText = bcode;
                        DtcCode dftcd = null;
                        // Bytes 0-2 read big-endian as unsigned, e.g. 01 23 45 gives 0x012345 =
                        // 74565.
                        int codeValue = ((dfbdatum[0] & 0xFF) << 16) + ((dfbdatum[1] & 0xFF) << 8) + (dfbdatum[2] & 0xFF);
                        // Linear search; the first entry with a matching code wins.
                        for (int zz = 0; zz < entries.size(); zz++) {
                            DtcCode dtcd = ((DtcCode) entries.get(zz));
                            if (dtcd.code == codeValue) {
                                dftcd = ((DtcCode) entries.get(zz));
                                break;
                            }
                        }
                        if (dftcd != null) {
                            // Puts each dash-led item of the stored description on its own line.
                            dftc.description = dftcd.description.replace("-", "\n-");
                        } else {
                            dftc.codeText = bcode;
                            // Codes missing from entries fall back to ByteDecoder text plus two
                            // detail lines.
                            dftc.description = dfbymgr.describeCode(bcode);
                            dftc.details = ObdUtils.concatFour("- ", dfbymgr.primaryDetail(dfbdatum), "\n- ", dfbymgr.secondaryDetail(dfbdatum));
                        }
                    } else {
                        dftc.codeText = bcode;
                        dftc.description = dfbymgr.describeCode(bcode);
                        dftc.details = ObdUtils.concatFour("- ", dfbymgr.primaryDetail(dfbdatum), "\n- ", dfbymgr.secondaryDetail(dfbdatum));
                    }

                    dflist.add(dftc);

                }
                return dflist;
            }
            case 30: {
                byte[] nameDataArray = AppUtil.hexToBytes(str.substring(6).toUpperCase());
                String ecuName = new String(nameDataArray);
                // A blank or whitespace-only name is replaced by a fixed fallback string.
                if (ecuName.trim().isEmpty())
                    ecuName = ctx.getString(2131823815);

                return new ParameterValue("", ecuName, "");
            }
            case 31: {
                int dtcVarInfo = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Zero gives one fixed line; otherwise bits 0-7 each add one line.
                if (dtcVarInfo != 0) {
                    for (int i17 = 0; i17 < 8; i17++) {
                        int i18 = dtcVarInfo & (1 << i17);
                        if (i18 == 1) {
                            ObdUtils.appendWrapped(2131823977, ctx, "- ", "\n", builder);
                        } else if (i18 == 2) {
                            ObdUtils.appendWrapped(2131823979, ctx, "- ", "\n", builder);
                        } else if (i18 == 4) {
                            ObdUtils.appendWrapped(2131823980, ctx, "- ", "\n", builder);
                        } else if (i18 == 8) {
                            ObdUtils.appendWrapped(2131823973, ctx, "- ", "\n", builder);
                        } else if (i18 == 16) {
                            ObdUtils.appendWrapped(2131823974, ctx, "- ", "\n", builder);
                        } else if (i18 == 32) {
                            ObdUtils.appendWrapped(2131823975, ctx, "- ", "\n", builder);
                        } else if (i18 == 64) {
                            ObdUtils.appendWrapped(2131823976, ctx, "- ", "\n", builder);
                        } else if (i18 == 128) {
                            ObdUtils.appendWrapped(2131823978, ctx, "- ", "\n", builder);
                        }
                    }
                } else {
                    builder.append(ctx.getString(2131823811));
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 32: {
                message = ctx.getString(2131823725);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) + -32767.0;
                if (!metric) {
                    value *= 0.014503773773;
                    message = ctx.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 33: {
                // Parsed directly with Integer.parseInt, so the payload must fit in an int and be
                // valid hex.
                String elmNoCR = str.substring(6).toUpperCase();
                // Integer division truncates, e.g. "0FA1" = 4001 gives 1000.
                int res = Integer.parseInt(elmNoCR, 16) / 4;
                return new ParameterValue("", Integer.toString(res), "");
            }
            case 34: {
                double value = ObdUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), "");
            }
            case 35: {
                message = ctx.getString(2131820664);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 36: {
                message = ctx.getString(2131821094);

                // 1/128 per count, so 12800 gives 100.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.0078125;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 37: {
                message = ctx.getString(2131821094);

                // Not cast to float, unlike the other cases; 1234 gives 123.4.
                double value = ObdUtils.parseHexFrom(6, 16, str) / 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 38: {
                int flags = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Bits 2 and 7 have no text and add nothing.
                for (int i = 0; i < 8; i++) {
                    int bit = flags & (1 << i);
                    if (bit == 1) {
                        ObdUtils.appendWrapped(2131821015, ctx, "- ", "\n", builder);
                    } else if (bit == 2) {
                        ObdUtils.appendWrapped(2131821021, ctx, "- ", "\n", builder);
                    } else if (bit == 8) {
                        ObdUtils.appendWrapped(2131823875, ctx, "- ", "\n", builder);
                    } else if (bit == 16) {
                        ObdUtils.appendWrapped(2131823864, ctx, "- ", "\n", builder);
                    } else if (bit == 32) {
                        ObdUtils.appendWrapped(2131820710, ctx, "- ", "\n", builder);
                    } else if (bit == 64) {
                        ObdUtils.appendWrapped(2131821020, ctx, "- ", "\n", builder);
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39:
            case 40:
            case 42: {
                message = ctx.getString(2131823736);

                // Raw times 0.01 minus 20, e.g. 3000 gives 10.00, or 0.39 in inches non-metric.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.01 + -20.0;
                if (!metric) {
                    value *= 0.0393701;
                    message = ctx.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), message);
            }
            case 41: {
                // Bit 7 is dropped, so 0xE4 reads as 0x64 = 100.
                double value = (float) (ObdUtils.parseHexFrom(6, 16, str) & 0x7f);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), ctx.getString(2131823894));
            }
            case 43: {
                int auxiliaryInputStatus = ObdUtils.parseHexFrom(6, 16, str);
                Locale locale = Locale.US;
                // Bits 0 and 1 are each listed as 0 or 1, in this order.
                message = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (auxiliaryInputStatus & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (auxiliaryInputStatus & 2) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue("", message, "");
            }
            case 44: {
                int flags = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 produce text.
                    int bit = flags & (1 << i);
                    if (bit == 1) {
                        ObdUtils.appendWrapped(2131820629, ctx, "- ", "\n", builder);
                    } else if (bit == 2) {
                        ObdUtils.appendWrapped(2131820628, ctx, "- ", "\n", builder);
                    } else if (bit == 4) {
                        ObdUtils.appendWrapped(2131820630, ctx, "- ", "\n", builder);
                    } else if (bit == 64) {
                        ObdUtils.appendWrapped(2131824040, ctx, "- ", "\n", builder);
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45: {
                // 100 / 65535 per count, so 65535 gives exactly 100.00.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.001525902189669 + 0.0;
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), ctx.getString(2131823894));
            }
            case 46: {
                message = ctx.getString(2131820664);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 47: {
                message = ctx.getString(2131823725);

                double value = (float) ObdUtils.parseHexFrom(6, 16, str) + -32767.0;
                if (!metric) {
                    value *= 0.014503773773;
                    message = ctx.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 48: {
                tmpBtArray = ObdUtils.parseHexBytes(6, str);
                int tmpLenCommExRecVal = tmpBtArray.length;
                String tmpStrCommExRecVal = "";
                for (int y = 0; y < tmpLenCommExRecVal; y++) {
                    tmpStrCommExRecVal += String.format("%02X ", tmpBtArray[y]);
                }
                return new ParameterValue("", tmpStrCommExRecVal, "");
            }
            case 49: {
                tmpBtArray = ObdUtils.parseHexBytes(6, str);
                int tmpLenExRecVal = tmpBtArray.length;
                String tmpStrExRecVal = "";
                for (int y = 0; y < tmpLenExRecVal; y++) {
                    tmpStrExRecVal += String.format("%02X ", tmpBtArray[y]);
                }
                return new ParameterValue("", tmpStrExRecVal, "");
            }
            case 50: {
                // Byte.parseByte with radix 16 accepts only -80 to 7F, so "7F" gives 127 and "80"
                // or more throws NumberFormatException. The value is shown signed.
                byte parsedByte = Byte.parseByte(str.substring(6).toUpperCase(), 16);
                message = ctx.getString(2131823894);
                Locale locale = Locale.US;
                return new ParameterValue("", "" + (int) parsedByte, message);
            }
            case 51: {
                message = ctx.getString(2131823736);

                // A tenth per count, with the mm-to-inch factor when not metric.
                double value = (float) ObdUtils.parseHexFrom(6, 16, str) * 0.1;
                if (!metric) {
                    value *= 0.0393701;
                    message = ctx.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 52: {
                int flags = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Zero gives one fixed line; otherwise only bits 0-4 produce text.
                if (flags != 0) {
                    for (int i = 0; i < 8; i++) {
                        int bit = flags & (1 << i);
                        if (bit == 1) {
                            ObdUtils.appendWrapped(2131823871, ctx, "- ", "\n", builder);
                        } else if (bit == 2) {
                            ObdUtils.appendWrapped(2131821026, ctx, "- ", "\n", builder);
                        } else if (bit == 4) {
                            ObdUtils.appendWrapped(2131823679, ctx, "- ", "\n", builder);
                        } else if (bit == 8) {
                            ObdUtils.appendWrapped(2131823870, ctx, "- ", "\n", builder);
                        } else if (bit == 16) {
                            ObdUtils.appendWrapped(2131823873, ctx, "- ", "\n", builder);
                        }
                    }
                } else {
                    ObdUtils.appendWrapped(2131823813, ctx, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 53: {
                // One data byte scales to 0-100 %, two data bytes use the finer scale
                double value = (float) ObdUtils.parseHexFrom(6, 16, str)
                        * (str.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), ctx.getString(2131823894));
            }
            default:
                // Any ordinal without a case lands here and throws.
                throw new IncompatibleClassChangeError();
        }
    }
}
