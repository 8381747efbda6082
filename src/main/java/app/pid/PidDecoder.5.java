/*
 * Turns a hex reply string from an ECU into display data. decodeValue first turns replies starting
 * with "7F" into a NOT SUPPORTED value, then switches on the ordinal of the requested EcuParameter
 * to pick a scaling, a unit conversion, a bit-flag listing, a text decoding or a DTC list. Three
 * public fields are shared state read during decoding: context supplies localized strings,
 * isMetric chooses metric or imperial output, and dtcDescriptions supplies known fault texts. Most
 * branches return a ParameterValue, two return null and one returns an ArrayList of DtcCode, so
 * callers must check the runtime type of the Object result.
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

import obd.ByteDecoder;

public class PidDecoder
{
    /**
     * Known DTC entries, searched by their key field in the DTC branch; may be null, in which case
     * every code is described through ByteDecoder instead.
     */
    public ArrayList<DtcCode> dtcDescriptions;
    /**
     * Held as Object but cast to android.content.Context at the start of every decode, so anything
     * else fails with ClassCastException even for "7F" replies.
     */
    public Object             context;
    /**
     * When false, distance, speed, temperature, pressure and length branches convert their value
     * and swap the unit string.
     */
    public boolean            isMetric;


    //*****************************************************************************************************************************************

    private final Object decodeValue(EcuParameter parameter, String dataIn)
    {
        // The cast comes before the "7F" check, so a wrong context type fails before any reply is
        // inspected.
        Context context = (Context) this.context;

        try
        {
            // "7F" marks a negative response from the ECU
            if (dataIn.startsWith("7F"))
            {
                // Thrown only to reach the catch below, which builds the NOT SUPPORTED result; the
                // message is never null, so requireNonNull passes.
                throw new Exception("ERROR -> " + dataIn);
            }

        } catch (Exception e)
        {
            Log.i("PID ERROR", Objects.requireNonNull(e.getMessage()));
            // Passes characters 4 and 5 of the reply, e.g. "31" for reply 7F2231; the reply must
            // hold at least six characters or substring throws.
            String msg = ObdUtils.concatThree("NOT SUPPORTED [", dataIn.substring(4, 6), "]");
            return new ParameterValue("", msg, "");
        }

        // Branches depend on enum ordinals, so reordering or inserting EcuParameter constants
        // silently changes which decoding each parameter gets.
        switch (parameter.ordinal())
        {
            // Raw 0x0BB8 = 3000 gives 3000 * 0.02 - 40 = 20.0 Celsius, or 20 * 1.8 + 32 = 68.0
            // Fahrenheit when isMetric is false.
            case 0:
            case 10:
            case 35:
            case 46:
            {
                // temperature: raw * 0.02 - 40 (Celsius), optionally converted to Fahrenheit
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!isMetric)
                {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            // Raw 1000 is shown as "1000" in the metric unit, or 1000 * 0.0145 = 14.5, printed as
            // "15" with %.0f, when imperial.
            case 1:
            case 32:
            case 47:
            {
                // pressure, optionally converted to PSI
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn);
                String unit = context.getString(2131823725);
                if (!isMetric)
                {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 2:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                String output = "";

                for (int i = 0; i < 8; i++)
                {
                    int resId;
                    // Shift binds tighter than &, so this is (1 << i) & value, isolating bit i;
                    // e.g. value 0x05 yields matches only for i = 0 and i = 2.
                    switch (1 << i & value)
                    {
                        case 1:   resId = 2131820641; break;
                        case 2:   resId = 2131823816; break;
                        case 4:   resId = 2131823814; break;
                        case 8:   resId = 2131821042; break;
                        case 16:  resId = 2131823880; break;
                        case 32:  resId = 2131824032; break;
                        case 64:  resId = 2131823932; break;
                        case 128: resId = 2131823933; break;
                        // Clear bits give 0 and skip to the next bit, so only set bits produce
                        // lines.
                        default:  continue;
                    }
                    // Called once per set bit, lowest bit first, so the line order follows bit
                    // order.
                    output = ObdUtils.concatResourceLine(resId, context, "\n", output, new StringBuilder());
                }

                return new ParameterValue("", output, "");
            }

            // Raw 0x1000 = 4096 gives 62.5 and 0x8000 gives 500.0, printed with one decimal.
            case 3:
            {
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.0152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            // A tenth of the case 3 factor: raw 0x8000 gives 50.0.
            case 4:
            {
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            case 5:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                String output;

                // A zero value has no set bits, so it gets a single fixed line instead of an empty
                // string.
                if (value != 0)
                {
                    output = "";
                    for (int i = 0; i < 8; i++)
                    {
                        int resId;
                        switch (1 << i & value)
                        {
                            case 1:   resId = 2131821081; break;
                            case 2:   resId = 2131823874; break;
                            case 4:   resId = 2131821042; break;
                            case 8:   resId = 2131823884; break;
                            case 16:
                            case 32:
                            case 64:
                            // Bits 4 to 7 share one resource id, so value 0x30 appends that same
                            // line twice.
                            case 128: resId = 2131821062; break;
                            default:  continue;
                        }
                        output = ObdUtils.concatResourceLine(resId, context, "\n", output, new StringBuilder());
                    }
                } else
                {
                    output = ObdUtils.concatResourceLine(2131823947, context, "\n", "", new StringBuilder());
                }

                return new ParameterValue("", output, "");
            }

            case 6:
            {
                // The int is multiplied by a float before widening: raw 1234 gives 12340, or 12340
                // * 0.621371 = 7667.7, printed "7668", in miles.
                double value = ObdUtils.parseHexFrom(6, 16, dataIn) * 10.0F;
                String unit = context.getString(2131821093);
                if (!isMetric)
                {
                    // km to miles
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 7:
            {
                // Raw 1234 gives 123.4 km, or 76.7 in miles.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.1;
                String unit = context.getString(2131821093);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 8:
            {
                // Raw value used unscaled, printed without decimals.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 1.0;
                String unit = context.getString(2131821093);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 9:
            {
                // Raw value printed as a whole number with a fixed unit, no imperial variant.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), context.getString(2131823946));
            }

            case 11:
            case 12:
            case 13:
            {
                // Three parameters shown as a bare whole number with no unit.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), "");
            }

            case 14:
            {
                // Inverted percentage: raw 0 gives 100.0 and raw 0xFFFF gives 0.0, since 65535 *
                // 0.001525902189669 is 100.
                double value = 100.0 - ((float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.001525902189669 + 0.0);
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            case 15:
            {
                // Same result as case 7 but by division: raw 1234 gives 123.4.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) / 10.0;
                String unit = context.getString(2131821093);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 16:
            {
                // Raw 1234 gives 12340, like case 6 but through a float cast.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 10.0;
                String unit = context.getString(2131821093);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 17:
            {
                // Only bit 0 is tested; it picks between two strings and all other bits are
                // ignored.
                String output = (ObdUtils.parseHexFrom(6, 16, dataIn) & 1) != 0
                        ? ObdUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                        : ObdUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", output, "");
            }

            case 18:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                Locale locale = Locale.US;
                // Bits 0 to 3 are each reduced to 0 or 1 and passed with a label, " : " and " \n",
                // in order from bit 0 to bit 3; higher bits are ignored.
                String output = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131823940), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820625), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820626), " : ",
                        (value & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820624), " : ",
                        (value & 8) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", output, "");
            }

            case 19:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                // Sixteen bits are tested; values 2, 4, 8 and 256 have no entry and are skipped
                // even when set.
                for (int i = 0; i < 16; i++)
                {
                    int resId;
                    switch (1 << i & value)
                    {
                        case 1:     resId = 2131821027; break;
                        case 16:    resId = 2131820974; break;
                        case 32:    resId = 2131823942; break;
                        case 64:    resId = 2131824058; break;
                        case 128:   resId = 2131821076; break;
                        case 512:   resId = 2131823954; break;
                        case 1024:  resId = 2131820649; break;
                        case 2048:  resId = 2131820627; break;
                        case 4096:  resId = 2131820637; break;
                        case 8192:  resId = 2131823881; break;
                        case 16384: resId = 2131821099; break;
                        case 32768: resId = 2131821055; break;
                        default:    continue;
                    }
                    // Each set bit adds a line to the one shared builder, using "- " and "\n" as
                    // the arguments.
                    ObdUtils.appendBulletResource(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 20:
            {
                // Everything after the first six characters is returned as uppercase hex with no
                // scaling.
                return new ParameterValue("", dataIn.substring(6).toUpperCase(), "");
            }

            case 21:
            case 48:
            case 49:
            {
                // The payload from offset 6 is turned into bytes and printed back as spaced hex.
                byte[] data = ObdUtils.hexToBytesFrom(6, dataIn);
                String output = "";
                for (int i = 0; i < data.length; i++)
                {
                    // %X on a Byte prints its unsigned form, so byte -1 becomes "FF "; every
                    // entry, the last included, ends with a space.
                    output = output.concat(String.format("%02X ", Byte.valueOf(data[i])));
                }
                return new ParameterValue("", output, "");
            }

            case 22:
            case 28:
            {
                // These two parameters produce no value; callers receive null.
                return null;
            }

            case 23:
            case 24:
            {
                String hexPayload = dataIn.substring(6).toUpperCase();
                // The payload bytes are read as text using the platform default charset.
                String description = new String(AppUtil.hexToBytes(hexPayload));

                return new ParameterValue("", description, "");
            }

            case 25:
            {
                String description;
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);

                // 0 and values above 6 map to two fixed strings; 1 to 6 are shown as the number
                // itself, e.g. 4 gives "4" and 7 gives the fallback string.
                switch (value)
                {
                    case 0:
                    {
                        description = context.getString(2131823808);
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    {
                        description = Integer.toString(value);
                        break;
                    }
                    default:
                    {
                        description = context.getString(2131823941);
                        break;
                    }
                }
                return new ParameterValue("", description, "");
            }

            case 26:
            {
                // Bit 0 clear and bit 0 set select two different strings.
                String output = (ObdUtils.parseHexFrom(6, 16, dataIn) & 1) == 0
                        ? context.getString(2131823935)
                        : context.getString(2131823917);
                return new ParameterValue("", output, "");
            }

            case 27:
            {
                // Raw 0x2710 = 10000 gives 10000 / 2000 = 5.0.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) / 2000.0;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131824052));
            }

            case 29:
            {
                ArrayList<DtcCode> outputData = new ArrayList<>();

                // The payload after six characters becomes the byte array that is walked in groups
                // of four.
                byte[] dataFixed = AppUtil.hexToBytes(dataIn.substring(6));

                ByteDecoder decoder = new ByteDecoder(context);

                // each DTC entry takes 4 bytes
                for (int m = 0; m < dataFixed.length; m += 4)
                {
                    // One DtcCode is produced per four-byte group, so an empty payload gives an
                    // empty list.
                    DtcCode dtc = new DtcCode();
                    // The fourth byte of each group is stored as code, kept signed as a Java byte.
                    dtc.code   = dataFixed[m + 3];
                    byte[] buf = new byte[4];
                    // Copying four bytes needs the payload length to be a multiple of four; a
                    // shorter last group makes arraycopy throw.
                    System.arraycopy(dataFixed, m, buf, 0, 4);

                    String hex = ByteDecoder.decodeCode(buf);

                    if (dtcDescriptions != null)
                    {
                        dtc.hex = hex;

                        // The first three bytes form a big-endian key, e.g. 01 23 45 gives
                        // 0x012345 = 74565, matched against the key field of dtcDescriptions.
                        int key = (((buf[0] & 0xff) << 16) + ((buf[1] & 0xff) << 8) + (buf[2] & 0xff));
                        DtcCode knownDtc = null;

                        // Linear search that stops at the first entry with the same key, so only
                        // the first of any duplicate keys is used.
                        for (int i = 0 ; i < dtcDescriptions.size() ; i++)
                        {
                            if(dtcDescriptions.get(i).key == key)
                            {
                                knownDtc = dtcDescriptions.get(i);
                                break;
                            }
                        }

                        if (knownDtc != null)
                        {
                            // A known text is split onto lines before each "-", e.g. "A-B" becomes
                            // "A\n-B"; detail stays unset on this path.
                            dtc.text = knownDtc.text.replace("-", "\n-");
                        }
                        else
                        {
                            // With no matching entry, the text and the cause and source detail
                            // come from the shared ByteDecoder.
                            dtc.hex = hex;
                            dtc.text = decoder.describe(hex);
                            dtc.detail = ObdUtils.concatFour("- ", decoder.decodeCause(buf),"\n- ", decoder.decodeSource(buf));
                        }
                    }
                    else
                    {
                        // Same fallback as an unmatched key, used when no description list has
                        // been set.
                        dtc.hex = hex;
                        dtc.text = decoder.describe(hex);
                        dtc.detail = ObdUtils.concatFour("- ", decoder.decodeCause(buf),"\n- ", decoder.decodeSource(buf));
                    }

                    outputData.add(dtc);
                }

                // Returned as a list, not a ParameterValue, so callers of this branch must handle
                // the different type.
                return outputData;

            }

            case 30:
            {
                String hexPayload = dataIn.substring(6).toUpperCase();
                String description= new String(AppUtil.hexToBytes(hexPayload));

                // A payload that decodes to only whitespace or nothing is replaced by a fixed
                // string.
                if (description.trim().isEmpty())
                {
                    description = context.getString(2131823815);
                }
                return new ParameterValue("", description, "");
            }

            case 31:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                if (value != 0)
                {
                    // All eight bits have an entry, so every set bit adds a bulleted line.
                    for (int i = 0; i < 8; i++)
                    {
                        int resId;
                        switch (1 << i & value)
                        {
                            case 1:   resId = 2131823977; break;
                            case 2:   resId = 2131823979; break;
                            case 4:   resId = 2131823980; break;
                            case 8:   resId = 2131823973; break;
                            case 16:  resId = 2131823974; break;
                            case 32:  resId = 2131823975; break;
                            case 64:  resId = 2131823976; break;
                            case 128: resId = 2131823978; break;
                            default:  continue;
                        }
                        ObdUtils.appendBulletResource(resId, context, "- ", "\n", output);
                    }
                } else
                {
                    // The zero fallback is appended as plain text without the "- " bullet used for
                    // the flag lines.
                    output.append(context.getString(2131823811));
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 33:
            {
                // The whole payload is parsed as one int and divided by 4 with truncation, e.g.
                // 0x0B = 11 gives 2; a payload above 7FFFFFFF makes parseInt throw
                // NumberFormatException.
                int a = Integer.parseInt(dataIn.substring(6).toUpperCase(), 16);
                int b = a / 4;
                return new ParameterValue("", Integer.toString(b), "");
            }

            case 34:
            {
                // Same factor as case 4 but without the float cast and with no unit: raw 0x8000
                // gives "50.0".
                double value1 = ObdUtils.parseHexFrom(6, 16, dataIn) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f",value1), "");
            }

            case 36:
            {
                // The factor is 1/128: raw 0x3200 = 12800 gives 100, or 62 after the mile
                // conversion.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.0078125;
                String unit = context.getString(2131821094);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 37:
            {
                // Raw 1000 gives 100.0, or 62.1 after the mile conversion.
                double value = ObdUtils.parseHexFrom(6, 16, dataIn) / 10.0;
                String unit = context.getString(2131821094);
                if (!isMetric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 38:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                for (int i = 0; i < 8; i++)
                {
                    int resId;
                    // Values 4 and 128 have no entry and are skipped even when set.
                    switch (1 << i & value)
                    {
                        case 1:  resId = 2131821015; break;
                        case 2:  resId = 2131821021; break;
                        case 8:  resId = 2131823875; break;
                        case 16: resId = 2131823864; break;
                        case 32: resId = 2131820710; break;
                        case 64: resId = 2131821020; break;
                        default: continue;
                    }
                    ObdUtils.appendBulletResource(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 39:
            case 40:
            case 42:
            {
                // Raw 2500 gives 2500 * 0.01 - 20 = 5.00 mm, or 5 * 0.0393701 = 0.20 when
                // imperial; raw below 2000 gives a negative value.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!isMetric)
                {
                    // millimetres to inches
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), unit);
            }

            case 41:
            {
                // Only the low seven bits count: raw 0xC8 = 200 gives 200 & 0x7f = 72.
                double value = (float) (ObdUtils.parseHexFrom(6, 16, dataIn) & 0x7f);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), context.getString(2131823894));
            }

            case 43:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                Locale locale = Locale.US;
                // Bits 0 and 1 are each reduced to 0 or 1 and passed with a label, in that order.
                String output = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131821010), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", output, "");
            }

            case 44:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                for (int i = 0; i < 8; i++)
                {
                    int resId;
                    // Only bits 0, 1, 2 and 6 have entries; other set bits add nothing, so a value
                    // like 0x08 gives an empty string.
                    switch (1 << i & value)
                    {
                        case 1:  resId = 2131820629; break;
                        case 2:  resId = 2131820628; break;
                        case 4:  resId = 2131820630; break;
                        case 64: resId = 2131824040; break;
                        default: continue;
                    }
                    ObdUtils.appendBulletResource(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 45:
            {
                // Percentage of the 16-bit range: raw 0xFFFF gives 100.00 and 0x8000 gives 50.00.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.001525902189669 + 0.0;
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), context.getString(2131823894));
            }

            case 50:
            {
                // The payload byte is read as a signed value, so 80 to FF wrap to negative.
                byte parsed = (byte) Integer.parseInt(dataIn.substring(6).toUpperCase(), 16);
                // For example payload "9C" = 156 wraps to -100; only the low eight bits of a
                // longer payload are kept.
                String unit = context.getString(2131823894);
                Locale locale = Locale.US;
                return new ParameterValue("", "" + (int) parsed, unit);
            }

            case 51:
            {
                // Raw 125 gives 12.5 mm, or 0.5 inches when imperial.
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn) * 0.1;
                String unit = context.getString(2131823736);
                if (!isMetric)
                {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 52:
            {
                int value = ObdUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                // Only bits 0 to 4 have entries; higher bits are ignored.
                if (value != 0)
                {
                    for (int i = 0; i < 8; i++)
                    {
                        int resId;
                        switch (1 << i & value)
                        {
                            case 1:  resId = 2131823871; break;
                            case 2:  resId = 2131821026; break;
                            case 4:  resId = 2131823679; break;
                            case 8:  resId = 2131823870; break;
                            case 16: resId = 2131823873; break;
                            default: continue;
                        }
                        ObdUtils.appendBulletResource(resId, context, "- ", "\n", output);
                    }
                } else
                {
                    // Unlike case 31, the zero fallback here gets the same "- " bullet as the flag
                    // lines.
                    ObdUtils.appendBulletResource(2131823813, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            // The reply length decides the factor: 8 characters means six header characters plus
            // one byte, so 0xFF gives 100.0; any other length uses the 16-bit factor, where 0xFFFF
            // gives 100.0.
            case 53:
            {
                // one-byte answers scale to 0..100, two-byte answers to 0..100 over 65535
                double value = (float) ObdUtils.parseHexFrom(6, 16, dataIn)
                        * (dataIn.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            default:
                // Reached for any ordinal not listed above, e.g. a constant added to EcuParameter
                // without a matching case.
                throw new IncompatibleClassChangeError();
        }

    }
}
