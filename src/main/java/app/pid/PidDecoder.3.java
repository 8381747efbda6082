package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;

import decoder.ByteDecoder;

import it.gmg.android.alfadpf.AppLog;
import it.gmg.android.alfadpf.DataBinder;
import it.gmg.android.alfadpf.EcuValue;
import it.gmg.android.alfadpf.ObdUtils;

import java.util.ArrayList;
import java.util.Locale;

// Turns raw PID response text into displayable values.
public class PidDecoder {

    /**
     * Held as Object and cast to Context at the start of each decode, so it must be an Android
     * Context before decodeValue runs or the cast throws ClassCastException; it supplies every
     * unit and label string.
     */
    public Object context;
    /**
     * Raw list of DataBinder items, searched only by the 4-byte group branch by their code field;
     * when it is null, every group is described by ByteDecoder instead.
     */
    public ArrayList entries;
    /**
     * Chooses output units: true keeps the scaled value and the first unit string, false applies
     * the Fahrenheit, mile, inch or other conversion in the branches that have one; branches
     * without a conversion never read it.
     */
    public boolean metric;

    // The data starts at offset 6 of the response text; a response starting with "7F" is a negative reply.
    private final Object decodeValue(EcuParameter ecuParameter, String str) {
        // Returns an EcuValue for most parameters, an ArrayList of DataBinder items for the 4-byte
        // group branch, or null for two parameters, so callers must check the result type. The
        // cast runs before the error check, so a wrong context type fails even for negative
        // replies.
        Context context = (Context) this.context;
        try {
            // Throwing and catching at once sends negative replies to the log and returns a NOT
            // SUPPORTED value built from characters 4 and 5 of the reply. The substring sits in
            // the catch block, so a reply starting "7F" but shorter than six characters throws
            // StringIndexOutOfBoundsException out of the method.
            if (str.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(str));
            }
        } catch (Exception e) {
            Log.i("PID ERROR", e.getMessage());
            return new EcuValue("", ObdUtils.concatThree("NOT SUPPORTED [", str.substring(4, 6), "]"), "");
        }
        // Dispatch is on the enum's ordinal, so reordering EcuParameter constants changes which
        // formula each parameter gets. Most branches read one number with parseHexFrom(6, 16,
        // str), cast it to float and scale it; a float holds integers exactly only up to 16777216.
        switch (ecuParameter.ordinal()) {
            case 0:
                // Scale of 0.02 per step with a -40 offset: raw 4000 gives 80 - 40 = 40.0, and in
                // non-metric mode 40 * 1.8 + 32 = 104.0.
                double parseInt = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d2 = parseInt + -40.0d;
                String str3 = context.getString(2131820664);
                if (!this.metric) {
                    d2 = (d2 * 1.8d) + 32.0d;
                    str3 = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", d2), str3);
            case 1:
                // Offset only: raw 32768 gives 1 and raw 32767 gives 0. In non-metric mode raw
                // 42767 gives 10000 * 0.014503773773 = 145.04, shown as "145".
                double parseInt2 = ((float) ObdUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str4 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt2 *= 0.014503773773d;
                    str4 = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", parseInt2), str4);
            case 2:
                int parseInt3 = ObdUtils.parseHexFrom(6, 16, str);
                String str10 = "";
                // Bits 0 to 7 are tested from lowest to highest, so messages come out in bit
                // order; each set bit's message is joined with "\n" and the returned string
                // replaces str10. No set bits leaves an empty string. (1 << i) & value is either 0
                // or exactly 1 << i, so each pass matches at most one comparison.
                for (int i = 0; i < 8; i++) {
                    int i2 = (1 << i) & parseInt3;
                    if (i2 == 1) {
                        str10 = ObdUtils.buildResourceMessage(2131820641, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 2) {
                        str10 = ObdUtils.buildResourceMessage(2131823816, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 4) {
                        str10 = ObdUtils.buildResourceMessage(2131823814, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 8) {
                        str10 = ObdUtils.buildResourceMessage(2131821042, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 16) {
                        str10 = ObdUtils.buildResourceMessage(2131823880, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 32) {
                        str10 = ObdUtils.buildResourceMessage(2131824032, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 64) {
                        str10 = ObdUtils.buildResourceMessage(2131823932, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 128) {
                        str10 = ObdUtils.buildResourceMessage(2131823933, context, "\n", str10, new StringBuilder());
                    }
                }
                return new EcuValue("", str10, "");
            case 3:
                // 0.0152587890625 equals 1000/65536, so raw 32768 gives 500.0.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.0152587890625d)), context.getString(2131823894));
            case 4:
                // 0.00152587890625 equals 100/65536, mapping the 16-bit range onto 0 up to just
                // under 100: raw 32768 gives 50.0.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.00152587890625d)), context.getString(2131823894));
            case 5:
                int parseInt4 = ObdUtils.parseHexFrom(6, 16, str);
                String str11;
                // A zero bitmask yields one fixed message. Otherwise bits 0 to 3 each have their
                // own text and bits 4 to 7 share one resource, so with several of those high bits
                // set the same text repeats, once per set bit.
                if (parseInt4 != 0) {
                    str11 = "";
                    int i4 = 0;
                    while (i4 < 8) {
                        int i5 = parseInt4 & (1 << i4);
                        if (i5 == 1) {
                            str11 = ObdUtils.buildResourceMessage(2131821081, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 2) {
                            str11 = ObdUtils.buildResourceMessage(2131823874, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 4) {
                            str11 = ObdUtils.buildResourceMessage(2131821042, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 8) {
                            str11 = ObdUtils.buildResourceMessage(2131823884, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 16 || i5 == 32 || i5 == 64 || i5 == 128) {
                            str11 = ObdUtils.buildResourceMessage(2131821062, context, "\n", str11, new StringBuilder());
                        }
                        i4++;
                    }
                } else {
                    str11 = ObdUtils.buildResourceMessage(2131823947, context, "\n", "", new StringBuilder());
                }
                return new EcuValue("", str11, "");
            case 6:
                // Ten units per step: raw 1234 gives 12340, or 7668 in non-metric mode since 12340
                // * 0.621371 = 7667.7.
                double parseInt5 = 10.0f * ((float) ObdUtils.parseHexFrom(6, 16, str));
                if (!this.metric) {
                    parseInt5 *= 0.621371d;
                }
                // The unit string is chosen from the same flag as the conversion, so value and
                // unit switch together.
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt5)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 7:
                // Tenths: raw 1234 gives 123.4, or 76.7 after the 0.621371 factor.
                double parseInt6 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.1d;
                if (!this.metric) {
                    parseInt6 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt6)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 8:
                // No scaling; multiplying by 1.0 only makes the value a double before the optional
                // conversion.
                double parseInt24 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 1.0d;
                if (!this.metric) {
                    parseInt24 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt24)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 9:
                // Plain integer count shown with %.0f, with a fixed unit string and no metric
                // handling.
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) ObdUtils.parseHexFrom(6, 16, str))), context.getString(2131823946));
            case 10:
                // Same temperature formula as the first branch, with the same 40.0 and 104.0
                // example.
                double parseInt7 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d4 = parseInt7 + -40.0d;
                String str5 = context.getString(2131820664);
                if (!this.metric) {
                    d4 = (d4 * 1.8d) + 32.0d;
                    str5 = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(d4)), str5);
            case 11:
                // Cases 11 to 13 print the raw number with no unit.
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) ObdUtils.parseHexFrom(6, 16, str))), "");
            case 12:
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) ObdUtils.parseHexFrom(6, 16, str))), "");
            case 13:
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) ObdUtils.parseHexFrom(6, 16, str))), "");
            case 14:
                // Inverted percentage: raw 16384 is 25.0 on the 100/65536 scale, shown as 75.0.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(100.0d - (((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.00152587890625d))), context.getString(2131823894));
            case 15:
                // Dividing by 10 gives the same value as the 0.1 factor used earlier.
                double parseInt9 = ((float) ObdUtils.parseHexFrom(6, 16, str)) / 10.0d;
                if (!this.metric) {
                    parseInt9 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt9)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 16:
                double parseInt10 = 10.0d * ((float) ObdUtils.parseHexFrom(6, 16, str));
                if (!this.metric) {
                    parseInt10 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt10)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 17:
                // Only bit 0 matters: set and clear each pick one resource, appended to an empty
                // builder with a "\n" separator.
                String string = (ObdUtils.parseHexFrom(6, 16, str) & 1) != 0 ? ObdUtils.appendResource(context, 2131821025, new StringBuilder(""), "\n") : ObdUtils.appendResource(context, 2131820977, new StringBuilder(""), "\n");
                return new EcuValue("", string, "");
            case 18:
                // Bits 0 to 3 each become 1 when set and 0 when clear, passed with their label and
                // the "- ", " : " and " \n" pieces, giving four lines in bit order.
                int parseInt11 = ObdUtils.parseHexFrom(6, 16, str);
                Locale locale = Locale.US;
                String str6 = d_2.t(d_2.t(d_2.t(d_2.r("- ", context.getString(2131823940), " : ", (parseInt11 & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131820625), " : ", (parseInt11 & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820626), " : ", (parseInt11 & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820624), " : ", (parseInt11 & 8) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", str6, "");
            case 19:
                int parseInt12 = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder sb5 = new StringBuilder();
                // Sixteen bits are tested; only bits 0, 4 to 7 and 9 to 15 have labels, so bits 1,
                // 2, 3 and 8 add nothing. Each match appends its text between "- " and "\n".
                for (int i7 = 0; i7 < 16; i7++) {
                    switch (parseInt12 & (1 << i7)) {
                        case 1:
                            ObdUtils.appendWrapped(2131821027, context, "- ", "\n", sb5);
                            break;
                        case 16:
                            ObdUtils.appendWrapped(2131820974, context, "- ", "\n", sb5);
                            break;
                        case 32:
                            ObdUtils.appendWrapped(2131823942, context, "- ", "\n", sb5);
                            break;
                        case 64:
                            ObdUtils.appendWrapped(2131824058, context, "- ", "\n", sb5);
                            break;
                        case 128:
                            ObdUtils.appendWrapped(2131821076, context, "- ", "\n", sb5);
                            break;
                        case 512:
                            ObdUtils.appendWrapped(2131823954, context, "- ", "\n", sb5);
                            break;
                        case 1024:
                            ObdUtils.appendWrapped(2131820649, context, "- ", "\n", sb5);
                            break;
                        case 2048:
                            ObdUtils.appendWrapped(2131820627, context, "- ", "\n", sb5);
                            break;
                        case 4096:
                            ObdUtils.appendWrapped(2131820637, context, "- ", "\n", sb5);
                            break;
                        case 8192:
                            ObdUtils.appendWrapped(2131823881, context, "- ", "\n", sb5);
                            break;
                        case 16384:
                            ObdUtils.appendWrapped(2131821099, context, "- ", "\n", sb5);
                            break;
                        case 32768:
                            ObdUtils.appendWrapped(2131821055, context, "- ", "\n", sb5);
                            break;
                        default:
                            break;
                    }
                }
                return new EcuValue("", sb5.toString(), "");
            case 20:
                // Returns the data digits after offset 6 in upper case, with no other
                // interpretation.
                return new EcuValue("", str.substring(6).toUpperCase(), "");
            case 21:
                // Each byte is printed as two uppercase hex digits and a space, so bytes 0x0A and
                // 0xFF give "0A FF "; Formatter prints a negative byte as its unsigned value, so
                // it stays two digits.
                byte[] bArr3 = ObdUtils.hexBytesFrom(6, str);
                int length3 = bArr3.length;
                String str12 = "";
                for (int i17 = 0; i17 < length3; i17++) {
                    str12 = str12.concat(String.format("%02X ", Byte.valueOf(bArr3[i17])));
                }
                return new EcuValue("", str12, "");
            case 22:
            // These two parameters produce no value; the null reaches the caller unchanged.
            case 28:
                return null;
            case 23:
                // The hex digits become bytes, which are read as text in the platform default
                // charset.
                return new EcuValue("", new String(AppLog.hexToBytes(str.substring(6).toUpperCase())), "");
            case 24:
                return new EcuValue("", new String(AppLog.hexToBytes(str.substring(6).toUpperCase())), "");
            case 25:
                int parseInt13 = ObdUtils.parseHexFrom(6, 16, str);
                // Values 0 to 6 map to a label for 0 and the digits "1" to "6", so raw 3 shows
                // "3"; any other value shows a second label.
                return new EcuValue("", parseInt13 != 0 ? parseInt13 != 1 ? parseInt13 != 2 ? parseInt13 != 3 ? parseInt13 != 4 ? parseInt13 != 5 ? parseInt13 != 6 ? context.getString(2131823941) : "6" : "5" : "4" : "3" : "2" : "1" : context.getString(2131823808), "");
            case 26:
                // Only bit 0 chooses between the two labels.
                String string2 = (ObdUtils.parseHexFrom(6, 16, str) & 1) == 0 ? context.getString(2131823935) : context.getString(2131823917);
                return new EcuValue("", string2, "");
            case 27:
                // Raw 5000 gives 2.5.
                double parseInt14 = ((float) ObdUtils.parseHexFrom(6, 16, str)) / 2000.0d;
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt14)), context.getString(2131824052));
            case 29:
                // The data is read as consecutive 4-byte groups, one DataBinder per group, kept in
                // order. The byte count must be a multiple of four, because a short final group
                // makes bArr[i8 + 3] or arraycopy throw.
                byte[] bArr = AppLog.hexToBytes(str.substring(6));
                ArrayList arrayList = new ArrayList();
                int length = bArr.length;
                ByteDecoder byteDecoder = new ByteDecoder(context);
                int i8 = 0;
                while (i8 < length) {
                    DataBinder dataBinder = new DataBinder();
                    // The fourth byte of each group becomes the tag.
                    dataBinder.tag = bArr[i8 + 3];
                    byte[] bArr2 = new byte[4];
                    System.arraycopy(bArr, i8, bArr2, 0, 4);
                    String hexCode = ByteDecoder.hexCode(bArr2);
                    if (this.entries != null) {
                        dataBinder.raw = hexCode;
                        // The first three bytes form a 24-bit code, each masked with 255 so a byte
                        // like 0x80 counts as 128 and not -128: bytes 01 23 45 give 0x012345 =
                        // 74565.
                        int i9 = ((bArr2[0] & 255) << 16) + ((bArr2[1] & 255) << 8) + (bArr2[2] & 255);
                        DataBinder dataBinder2 = null;
                        int i10 = 0;
                        // Linear search over entries; the first item with an equal code wins, so a
                        // later duplicate code is never used.
                        while (true) {
                            if (i10 >= this.entries.size()) {
                                break;
                            } else if (((DataBinder) this.entries.get(i10)).code == i9) {
                                dataBinder2 = (DataBinder) this.entries.get(i10);
                                break;
                            } else {
                                i10++;
                            }
                        }
                        if (dataBinder2 != null) {
                            // A known code reuses the entry's text with a line break before each
                            // "-", and leaves detail unset.
                            dataBinder.text = dataBinder2.text.replace("-", "\n-");
                        } else {
                            // An unknown code falls back to ByteDecoder: describe gives the text,
                            // and the two parts form a two-line detail.
                            dataBinder.raw = hexCode;
                            dataBinder.text = byteDecoder.describe(hexCode);
                            dataBinder.detail = ObdUtils.concatFour("- ", byteDecoder.firstPart(bArr2), "\n- ", byteDecoder.secondPart(bArr2));
                        }
                    } else {
                        // Without an entries list, every group takes the ByteDecoder path.
                        dataBinder.raw = hexCode;
                        dataBinder.text = byteDecoder.describe(hexCode);
                        dataBinder.detail = ObdUtils.concatFour("- ", byteDecoder.firstPart(bArr2), "\n- ", byteDecoder.secondPart(bArr2));
                    }
                    arrayList.add(dataBinder);
                    i8 += 4;
                }
                return arrayList;
            case 30:
                String asciiFromHex = new String(AppLog.hexToBytes(str.substring(6).toUpperCase()));
                // Text that is empty or only whitespace after trimming is replaced by a fallback
                // label.
                if (asciiFromHex.trim().isEmpty()) {
                    asciiFromHex = context.getString(2131823815);
                }
                return new EcuValue("", asciiFromHex, "");
            case 31:
                int parseInt15 = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder sb6 = new StringBuilder();
                // Zero shows one plain label without the "- " prefix; otherwise each set bit from
                // 0 to 7 adds a prefixed line.
                if (parseInt15 != 0) {
                    for (int i11 = 0; i11 < 8; i11++) {
                        int i12 = parseInt15 & (1 << i11);
                        if (i12 == 1) {
                            ObdUtils.appendWrapped(2131823977, context, "- ", "\n", sb6);
                        } else if (i12 == 2) {
                            ObdUtils.appendWrapped(2131823979, context, "- ", "\n", sb6);
                        } else if (i12 == 4) {
                            ObdUtils.appendWrapped(2131823980, context, "- ", "\n", sb6);
                        } else if (i12 == 8) {
                            ObdUtils.appendWrapped(2131823973, context, "- ", "\n", sb6);
                        } else if (i12 == 16) {
                            ObdUtils.appendWrapped(2131823974, context, "- ", "\n", sb6);
                        } else if (i12 == 32) {
                            ObdUtils.appendWrapped(2131823975, context, "- ", "\n", sb6);
                        } else if (i12 == 64) {
                            ObdUtils.appendWrapped(2131823976, context, "- ", "\n", sb6);
                        } else if (i12 == 128) {
                            ObdUtils.appendWrapped(2131823978, context, "- ", "\n", sb6);
                        }
                    }
                } else {
                    sb6.append(context.getString(2131823811));
                }
                return new EcuValue("", sb6.toString(), "");
            case 32:
                // Same offset and conversion as the second branch: raw 32768 gives 1.
                double parseInt16 = ((float) ObdUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str7 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt16 *= 0.014503773773d;
                    str7 = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt16)), str7);
            case 33:
                // Parses all the data digits as one int and divides by 4 with integer division, so
                // "0C80" is 3200 and gives 800. A value above 0x7FFFFFFF makes parseInt throw
                // NumberFormatException, which nothing here catches.
                return new EcuValue("", Integer.toString(Integer.parseInt(str.substring(6).toUpperCase(), 16) / 4), "");
            case 34:
                // Same 100/65536 scale as before, but without the float cast and without a unit.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(ObdUtils.parseHexFrom(6, 16, str) * 0.00152587890625d)), "");
            case 35:
                // Cases 35 and 46 repeat the first branch's temperature formula.
                double parseInt17 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d6 = parseInt17 + -40.0d;
                String str8 = context.getString(2131820664);
                if (!this.metric) {
                    d6 = (d6 * 1.8d) + 32.0d;
                    str8 = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(d6)), str8);
            case 36:
                // 0.0078125 equals 1/128: raw 12800 gives 100, or 62 after the 0.621371 factor.
                double parseInt25 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.0078125d;
                if (!this.metric) {
                    parseInt25 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt25)), this.metric ? context.getString(2131821094) : context.getString(2131823734));
            case 37:
                // Tenths, like the earlier distance branches, but with a different pair of unit
                // strings.
                double parseInt18 = ObdUtils.parseHexFrom(6, 16, str) / 10.0d;
                if (!this.metric) {
                    parseInt18 *= 0.621371d;
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt18)), this.metric ? context.getString(2131821094) : context.getString(2131823734));
            case 38:
                int parseInt19 = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder sb7 = new StringBuilder();
                // Only bits 0, 1 and 3 to 6 have labels; bits 2 and 7 add nothing.
                for (int i13 = 0; i13 < 8; i13++) {
                    int i14 = parseInt19 & (1 << i13);
                    if (i14 == 1) {
                        ObdUtils.appendWrapped(2131821015, context, "- ", "\n", sb7);
                    } else if (i14 == 2) {
                        ObdUtils.appendWrapped(2131821021, context, "- ", "\n", sb7);
                    } else if (i14 == 8) {
                        ObdUtils.appendWrapped(2131823875, context, "- ", "\n", sb7);
                    } else if (i14 == 16) {
                        ObdUtils.appendWrapped(2131823864, context, "- ", "\n", sb7);
                    } else if (i14 == 32) {
                        ObdUtils.appendWrapped(2131820710, context, "- ", "\n", sb7);
                    } else if (i14 == 64) {
                        ObdUtils.appendWrapped(2131821020, context, "- ", "\n", sb7);
                    }
                }
                return new EcuValue("", sb7.toString(), "");
            case 39:
                // The offset is applied before any conversion: raw 2500 gives 25 - 20 = 5.00, and
                // 5 * 0.0393701 = 0.20 in non-metric mode. Cases 40 and 42 use the same formula.
                double parseInt26 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str13 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt26 *= 0.0393701d;
                    str13 = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt26)), str13);
            case 40:
                double parseInt27 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str14 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt27 *= 0.0393701d;
                    str14 = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt27)), str14);
            case 41:
                // Only the low 7 bits count: raw 0xC8 (200) shows 72.
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) (ObdUtils.parseHexFrom(6, 16, str) & 0x7f))), context.getString(2131823894));
            case 42:
                double parseInt28 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str15 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt28 *= 0.0393701d;
                    str15 = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt28)), str15);
            case 43:
                int parseInt29 = ObdUtils.parseHexFrom(6, 16, str);
                // Two lines, for bits 0 and 1, each shown as 1 or 0.
                String str16 = d_2.t(d_2.r("- ", context.getString(2131821010), " : ", (parseInt29 & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131821012), " : ", (parseInt29 & 2) == 0 ? 0 : 1, " \n")).toString();
                return new EcuValue("", str16, "");
            case 44:
                int parseInt21 = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder sb8 = new StringBuilder();
                // Only bits 0, 1, 2 and 6 have labels.
                for (int i15 = 0; i15 < 8; i15++) {
                    int i16 = parseInt21 & (1 << i15);
                    if (i16 == 1) {
                        ObdUtils.appendWrapped(2131820629, context, "- ", "\n", sb8);
                    } else if (i16 == 2) {
                        ObdUtils.appendWrapped(2131820628, context, "- ", "\n", sb8);
                    } else if (i16 == 4) {
                        ObdUtils.appendWrapped(2131820630, context, "- ", "\n", sb8);
                    } else if (i16 == 64) {
                        ObdUtils.appendWrapped(2131824040, context, "- ", "\n", sb8);
                    }
                }
                return new EcuValue("", sb8.toString(), "");
            case 45:
                // 0.001525902189669 is 100/65535, so raw 65535 shows exactly 100.00; adding 0.0
                // changes nothing.
                double parseInt22 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.001525902189669d + 0.0d;
                return new EcuValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt22)), context.getString(2131823894));
            case 46:
                double parseInt30 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d8 = parseInt30 + -40.0d;
                String str17 = context.getString(2131820664);
                if (!this.metric) {
                    d8 = (d8 * 1.8d) + 32.0d;
                    str17 = context.getString(2131821039);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(d8)), str17);
            case 47:
                // Same offset and conversion as the second branch.
                double parseInt31 = ((float) ObdUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str18 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt31 *= 0.014503773773d;
                    str18 = context.getString(2131823923);
                }
                return new EcuValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt31)), str18);
            case 48:
                // Cases 48 and 49 give the same spaced hex dump as case 21.
                byte[] bArr4 = ObdUtils.hexBytesFrom(6, str);
                int length4 = bArr4.length;
                String str19 = "";
                for (int i18 = 0; i18 < length4; i18++) {
                    str19 = str19.concat(String.format("%02X ", Byte.valueOf(bArr4[i18])));
                }
                return new EcuValue("", str19, "");
            case 49:
                byte[] bArr5 = ObdUtils.hexBytesFrom(6, str);
                int length5 = bArr5.length;
                String str20 = "";
                for (int i19 = 0; i19 < length5; i19++) {
                    str20 = str20.concat(String.format("%02X ", Byte.valueOf(bArr5[i19])));
                }
                return new EcuValue("", str20, "");
            case 50:
                // The value is a signed byte in two's complement.
                byte parseByte = (byte) Integer.parseInt(str.substring(6).toUpperCase(), 16);
                String str21 = context.getString(2131823894);
                // For example, "F6" parses to 246 and the cast gives -10. Only the lowest byte of
                // the parsed value survives, so longer data keeps just its last two digits.
                return new EcuValue("", "" + (int) parseByte, str21);
            case 51:
                // Tenths with no offset, unlike the other length branches: raw 125 gives 12.5.
                double parseInt32 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * 0.1d;
                String str22 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt32 *= 0.0393701d;
                    str22 = context.getString(2131821082);
                }
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt32)), str22);
            case 52:
                int parseInt33 = ObdUtils.parseHexFrom(6, 16, str);
                StringBuilder sb9 = new StringBuilder();
                // Zero shows a prefixed fallback line; otherwise only bits 0 to 4 have labels.
                if (parseInt33 != 0) {
                    for (int i20 = 0; i20 < 8; i20++) {
                        int i21 = parseInt33 & (1 << i20);
                        if (i21 == 1) {
                            ObdUtils.appendWrapped(2131823871, context, "- ", "\n", sb9);
                        } else if (i21 == 2) {
                            ObdUtils.appendWrapped(2131821026, context, "- ", "\n", sb9);
                        } else if (i21 == 4) {
                            ObdUtils.appendWrapped(2131823679, context, "- ", "\n", sb9);
                        } else if (i21 == 8) {
                            ObdUtils.appendWrapped(2131823870, context, "- ", "\n", sb9);
                        } else if (i21 == 16) {
                            ObdUtils.appendWrapped(2131823873, context, "- ", "\n", sb9);
                        }
                    }
                } else {
                    ObdUtils.appendWrapped(2131823813, context, "- ", "\n", sb9);
                }
                return new EcuValue("", sb9.toString(), "");
            case 53:
                // One data byte scales to 0..100 by 100/255, two data bytes by 100/65535.
                double parseInt23 = ((float) ObdUtils.parseHexFrom(6, 16, str)) * (str.length() == 8 ? 0.39215686274509803d : 0.0015259021896696422d);
                // A reply of eight characters holds one data byte, so raw 0x80 gives 128 * 100/255
                // = 50.2, while four data digits 0x8000 give 50.0.
                return new EcuValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt23)), context.getString(2131823894));
            default:
                // Any ordinal without a case above ends here with IncompatibleClassChangeError.
                throw new IncompatibleClassChangeError();
        }
    }
}
