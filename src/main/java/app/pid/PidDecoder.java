package app.pid;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.d_2;
import androidx.emoji2.text.u_2;

import it.gmg.android.alfadpf.AppUtil;
import it.gmg.android.alfadpf.DtcCode;
import it.gmg.android.alfadpf.ParameterValue;
import it.gmg.android.alfadpf.StringUtils;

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
    public ArrayList<DtcCode> entries;
    /**
     * Stored exactly as passed, even when the default table is used. An index of 0, 13 or -1 stays
     * as given, so the field alone does not tell callers which table was built.
     */
    public final int index;
    /**
     * Declared as Object, so every read in the constructor casts it to String[]. After
     * construction it holds a 54-entry String[] whose entries are the values returned by o, not
     * the literals below.
     */
    public Object source;                      // The sources list used for this decoder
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
     * Picks a table by index, then replaces each literal with what o returns for it. If
     * construction of u_2 or the call to o throws, the exception leaves the constructor, because
     * no branch catches it. No PidDecoder is produced in that case.
     */
    public PidDecoder(int index, Context ctx, boolean metric) {
        // Set before the switch, so it is assigned on every path, including the default.
        this.index = index;
        // Only 1 to 12 have their own branches. Any other value, including 0 and negative numbers,
        // goes to the default branch. Tables for cases 1 to 4 and 11 are identical to the default
        // table. Tables for cases 5 to 10 and 12 each differ from it at one to three positions.
        switch (index) {
            case 1:
                // Entries are 0-based. Index 34 and the last index, 53, hold the same literal, so
                // both slots get the result of o on the same input. Any code that expects distinct
                // entries must allow for that.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                // This must come before the loop. The loop reads this.context, not ctx, so moving
                // the assignment after it would pass whatever the field holds at that point into
                // u_2.
                this.context = ctx;
                // Set here and again in every other branch. All paths assign it, so a branch added
                // without this line would leave it false.
                this.metric = metric;

                // Decrypt each entry in place
                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                // Without this break, case 1 would fall through into case 2. Case 2 would then
                // rebuild source and run o over a second table.
                break;
            case 2:
                // Same 54 literals as case 1 and the default. Editing one copy does not change the
                // others.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                // The same rule as in case 1 applies: context is read by the loop through the
                // field, so it is set first.
                this.context = ctx;
                this.metric = metric;

                // One new u_2 is built per entry, so each construction of this class makes 54
                // instances and 54 calls to o. The bound is the length of the array, so adding or
                // removing literals needs no change here.
                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            case 3:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Same table as cases 1 to 3 and the default.
            case 4:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Cases 5 to 8 and 10 share one table. It differs from the default only at index 11,
            // the first entry on the fourth line.
            case 5:
                // Index 11 here differs from the literal at the same position in cases 1 to 4, 11,
                // 12 and the default. All other positions match.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;
                // There is no blank line before this loop, unlike most branches. The order is
                // still the same: context and metric are set first, then every entry is replaced
                // in place.
                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            case 6:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;
                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            case 7:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            case 8:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Case 9 has the widest difference from the default. It changes index 11 as cases 5 to
            // 8 do, and also index 38 and index 41.
            case 9:
                // Index 38 is the first entry on the fourteenth line, and index 41 is the first
                // entry on the fifteenth. Both differ from every other table.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "LMH0mJqIG6MuR6BG9Ysq7Q==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "ZQiBGxRyjs3lVtiVSKUOdg==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Same table as cases 5 to 8. It does not share the extra changes at indices 38 and 41
            // that case 9 has.
            case 10:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "ztzOY5dFyNA8jPbXMWWwIA==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Same table as the default and cases 1 to 4, including the default literal at index
            // 11.
            case 11:
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Case 12 keeps the default literal at index 11. It differs only at index 46, the last
            // entry on the sixteenth line.
            case 12:
                // Apart from index 46, this table matches the default entry for entry.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "3MMzsGSyh+BtT+WYflERpA==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                this.context = ctx;
                this.metric = metric;

                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
            // Reached for index 0, negatives, values above 12, and any int not listed above. The
            // object is still built normally in these cases, with index holding the value passed
            // in.
            default:
                // The same 54 literals as cases 1 to 4 and 11. A change meant for all of those
                // indices has to be made in each of those branches as well as here.
                this.source = new String[]{"jqJm/w9WDm5NQQxLjUVfyA==", "9amH6xiaKTVmJDJ55AbWyg==",
                        "399mB46dWjhQRRKIt2CdsA==", "AKurD1VleEwqYqGPSESUfA==", "u6zg4uF1RSxKqgx0N0MgmA==",
                        "t7900lYbrM0cdWdLC4xlcw==", "TmCzljKyVuK9eEHGAAZWgA==", "SrPXiyT8Upjo5mpQ6CVEtg==",
                        "++5u3RQTaOCl4mp03uR3ug==", "nlBEcgmXUdyApB5NybhtwQ==", "sLWf6Tq++1YGhENpF8M8/w==",
                        "UdIfEuiLgM7LCOx4r2+c/Q==", "NcLQ/B1g4pAyfluEXYOotA==", "d2LI9YAEt47U1MNfoJjlYw==",
                        "BkPshwqbWmWiG5q0rQEGIw==", "dtqTReUrsgR4tZhKLS2XdQ==", "h05pdjEwJ8H3YM/iz0+YwA==",
                        "81kbgym3T9H5PgcQaMFu/w==", "vDmdOfG+XLQEuajm/hI6SA==", "M6JD2aaHlnRO3nseJnlMqg==",
                        "x7pEW/hT2HqSM5petCu21w==", "zxpmExKd8giYV3hUuxlt1g==", "Z0BKCk+7O2VfGj+zEAFMfw==",
                        "rHM6kLoSV82mhpD9LdJcLA==", "a0efXA8Gxckd56SPDcNnOQ==", "Hfa6GAuOW6nbgMnsU6Sy0A==",
                        "lY+WEygY4C9y2xNqyOnuFA==", "y91ZVsUxgUhwLGYEwAfWmA==", "hsndbzkOAAAnu54/ozFoqA==",
                        "+nHr2KQkogfKQOqOQVaVgA==", "zrZ/4iWSTE86HM9Q3vzOGA==", "qenJ01a6wcvA1CNZ+iiNVw==",
                        "v9FrlTvxvGxmrxD62diMRA==", "Hfjzzs8GNCI9af4IODS7ew==", "Rckaa3YEnc0gOmCvCg8d2g==",
                        "sqmk8JLNsBnkIS1ARQkXmg==", "607UpffpXwh9wwOnPBsRhQ==", "m67nBByyrVXTJY/v9l+jAQ==",
                        "7PDUTFiSA4x5kRVdJxQG7g==", "cAWIXeKTDDj2gLl9wOXpLQ==", "95FJeVVXNcNywBnbBGjFtA==",
                        "eguYF59g+vIL7w6KZxOK0w==", "LTvVEhMvSdaLOMxN597PJg==", "6Gx5kC/i8sqOcy77KRaE0w==",
                        "sF+eXSVL/Aoijv7+BeXcsg==", "w0KyW3bjAmKzcuEoHurdxw==", "Z1c3tfT888FugagUkEifNQ==",
                        "8gmgFCo+FeP0SZd2WL9EfA==", "YyCwrurML5ams3Qe3BuSDg==", "0vzz7aNbG8dWX0fh+zdvLw==",
                        "nhMj16dG3GmSC414V21tCw==", "ATVH1w1HpcwWEFRxz4GryQ==", "yrLnNcbvZUVu3eh8fp44lA==",
                        "Rckaa3YEnc0gOmCvCg8d2g=="};

                // This branch also assigns context before its loop. Leaving it out would send the
                // field's default value, null, into u_2.
                this.context = ctx;
                this.metric = metric;
                // Same in-place replacement as the numbered cases. Once it finishes, none of the
                // original literals remain in source.
                for (int i = 0; i < ((String[]) source).length; i++) {
                    ((String[]) source)[i] = new u_2((Context) context).o(((String[]) source)[i]);
                }
                break;
        }
    }

    // Every branch returns the entry at position 20 of the source table.
    public String[] getNote() {
        // source must be a String[] of at least 21 entries. Otherwise the cast throws
        // ClassCastException, a shorter table throws ArrayIndexOutOfBoundsException, and null
        // throws NullPointerException. Each call returns a new one-element array, so callers may
        // change it freely.
        switch (index) {
            case 0:
                return new String[]{((String[]) source)[20]};
            case 1:
                return new String[]{((String[]) source)[20]};
            case 2:
                return new String[]{((String[]) source)[20]};
            case 3:
                return new String[]{((String[]) source)[20]};
            case 4:
                return new String[]{((String[]) source)[20]};
            case 5:
                return new String[]{((String[]) source)[20]};
            case 6:
                return new String[]{((String[]) source)[20]};
            case 7:
                return new String[]{((String[]) source)[20]};
            case 8:
                return new String[]{((String[]) source)[20]};
            case 9:
                return new String[]{((String[]) source)[20]};
            case 10:
                return new String[]{((String[]) source)[20]};
            case 11:
                return new String[]{((String[]) source)[20]};
            default:
                return new String[]{((String[]) source)[20]};
        }
    }

    public String getText(EcuParameter parameter)  {
        // Every case, the default included, does the same lookup, so the result does not depend on
        // index.
        switch (index) {
            case 0:
                // The table is looked up by the constant's ordinal, so its strings must follow the
                // declaration order of EcuParameter. Reordering or inserting constants shifts
                // every lookup, and an ordinal past the table's end throws
                // ArrayIndexOutOfBoundsException.
                return ((String[]) source)[parameter.ordinal()];
            case 1:
                return ((String[]) source)[parameter.ordinal()];
            case 2:
                return ((String[]) source)[parameter.ordinal()];
            case 3:
                return ((String[]) source)[parameter.ordinal()];
            case 4:
                return ((String[]) source)[parameter.ordinal()];
            case 5:
                return ((String[]) source)[parameter.ordinal()];
            case 6:
                return ((String[]) source)[parameter.ordinal()];
            case 7:
                return ((String[]) source)[parameter.ordinal()];
            case 8:
                return ((String[]) source)[parameter.ordinal()];
            case 9:
                return ((String[]) source)[parameter.ordinal()];
            case 10:
                return ((String[]) source)[parameter.ordinal()];
            case 11:
                return ((String[]) source)[parameter.ordinal()];
            default:
                return ((String[]) source)[parameter.ordinal()];
        }
    }

    public void setItems(ArrayList list) {
        switch (index) {
            case 0:
                // This stores the caller's list itself, not a copy, so later changes to it show
                // through entries. null is accepted.
                entries = list;
                break;

            case 1:
                entries = list;
                break;

            case 2:
                entries = list;
                break;

            case 3:
                entries = list;
                break;

            case 4:
                entries = list;
                break;

            case 5:
                entries = list;
                break;

            case 6:
                entries = list;
                break;

            case 7:
                entries = list;
                break;

            case 8:
                entries = list;
                break;

            case 9:
                entries = list;
                break;

            case 10:
                entries = list;
                break;

            case 11:
                entries = list;
                break;

            default:
                entries = list;
                break;
        }
    }

    public void setFlag(boolean flag) {
        // Every case sets the flag, so any index value behaves the same way.
        switch (index) {
            case 0:
                metric = flag;
                break;

            case 1:
                metric = flag;
                break;

            case 2:
                metric = flag;
                break;

            case 3:
                metric = flag;
                break;

            case 4:
                metric = flag;
                break;

            case 5:
                metric = flag;
                break;

            case 6:
                metric = flag;
                break;

            case 7:
                metric = flag;
                break;

            case 8:
                metric = flag;
                break;

            case 9:
                metric = flag;
                break;

            case 10:
                metric = flag;
                break;

            case 11:
                metric = flag;
                break;

            default:
                metric = flag;
                break;
        }
    }

    /**
     * Turns a hex response into a displayable value for one parameter. The first six hex
     * characters (three bytes) are never part of the decoded data, which starts at character 6.
     * Profiles 0 to 11 are handed off whole, and the generic decoding runs only for other
     * profiles.
     */
    public Object decode(EcuParameter param, String responseHex) {
        // Profiles 0..11 have their own decoders; any other profile uses the generic decoding below
        switch (index) {
            case 0:
                return decodeProfile0(param, responseHex);
            case 1:
                return decodeProfile1(param, responseHex);
            case 2:
                return decodeProfile2(param, responseHex);
            case 3:
                return decodeProfile3(param, responseHex);
            case 4:
                return decodeProfile4(param, responseHex);
            case 5:
                return decodeProfile5(param, responseHex);
            case 6:
                return decodeProfile6(param, responseHex);
            case 7:
                return decodeProfile7(param, responseHex);
            case 8:
                return decodeProfile8(param, responseHex);
            case 9:
                return decodeProfile9(param, responseHex);
            case 10:
                return decodeProfile10(param, responseHex);
            case 11:
                // Profile 11 has no body of its own and decodes as profile 0.
                return decodeProfile0(param, responseHex);
            default:
                {
                    // In the generic branch the context field must hold an android Context, or
                    // this cast throws before any decoding.
                    Context context = (Context) this.context;
                    try {
                        // A negative response starts with 7F
                        if (responseHex.startsWith("7F")) {
                            throw new Exception("ERROR -> ".concat(responseHex));
                        }
                    } catch (Exception ex) {
                        String message = ex.getMessage();
                        // The message is built from a non-null string above, so this check cannot
                        // fail for the exception thrown here.
                        Objects.requireNonNull(message);
                        Log.i("PID ERROR", message);
                        // Characters 4 and 5 are the third byte of the negative response. A
                        // response shorter than six characters makes substring throw here, outside
                        // the catch.
                        return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", responseHex.substring(4, 6), "]"), "");
                    }
                    // Cases follow the declaration order of the parameters
                    int ordinal = param.ordinal();
                    Object result = null;
                    switch (ordinal) {
                        case 0:
                            {
                                // raw × 0.02 − 40. Raw 4000 gives 40.0, and with metric off 40 ×
                                // 1.8 + 32 gives 104.0. Raw 0 gives the floor of −40.0. The float
                                // cast keeps integers exact only up to 2^24.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                // Locale.US keeps the decimal point as "." on every device locale,
                                // so the text can be parsed back the same way everywhere.
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 1:
                            {
                                // The raw value is offset by 32767, so raw 32767 reads 0 and
                                // smaller raw values go negative. Raw 36863 gives 4096, and with
                                // metric off 4096 × 0.014503773773 ≈ 59.4, printed as "59".
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 2:
                            {
                                Context appContext = (Context) this.context;
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                String text = "";
                                // Only bits 0 to 7 are examined, and each set bit adds one line.
                                // Higher bits are ignored, and a value with none of the low eight
                                // bits set gives empty text.
                                for (int i = 0; i < 8; i++) {
                                    // Shift binds tighter than &, so this is (1 << i) & raw:
                                    // either zero or exactly the i-th bit. Bits are tested low to
                                    // high, so lines appear in bit order.
                                    int bit = 1 << i & raw;
                                    StringBuilder builder;
                                    int resId;
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 4) {
                                                if (bit != 8) {
                                                    StringBuilder upperBuilder;
                                                    int upperResId;
                                                    if (bit != 16) {
                                                        if (bit != 32) {
                                                            if (bit != 64) {
                                                                if (bit != 128) {
                                                                    continue;
                                                                }
                                                                upperBuilder = new StringBuilder();
                                                                upperResId = 2131823933;
                                                            } else {
                                                                upperBuilder = new StringBuilder();
                                                                upperResId = 2131823932;
                                                            }
                                                        } else {
                                                            upperBuilder = new StringBuilder();
                                                            upperResId = 2131824032;
                                                        }
                                                    } else {
                                                        upperBuilder = new StringBuilder();
                                                        upperResId = 2131823880;
                                                    }
                                                    text = StringUtils.prefixResourceString(upperResId, appContext, "\n", text, upperBuilder);
                                                    continue;
                                                }
                                                text = StringUtils.prefixResourceString(2131821042, appContext, "\n", text, new StringBuilder());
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
                                    text = StringUtils.prefixResourceString(resId, appContext, "\n", text, builder);
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 3:
                            {
                                // 0.0152587890625 is 1000/65536, so raw 0x8000 gives 500.0 and
                                // 0xFFFF gives 999.98, which prints as "1000.0".
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.0152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 4:
                            {
                                // 0.00152587890625 is 100/65536, so raw 0x8000 gives 50.0 and
                                // 0xFFFF tops out just under 100 (99.998, printed as "100.0").
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 5:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                String text;
                                // A zero value gets a single line of its own instead of empty
                                // text.
                                if (raw != 0) {
                                    text = "";
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        // Bits 4 to 7 all add the same line, so that text
                                                        // can appear up to four times when several of them
                                                        // are set.
                                                        if (bit == 16 || bit == 32 || bit == 64 || bit == 128) {
                                                            text = StringUtils.prefixResourceString(2131821062, context, "\n", text, new StringBuilder());
                                                        }
                                                    } else {
                                                        text = StringUtils.prefixResourceString(2131823884, context, "\n", text, new StringBuilder());
                                                    }
                                                } else {
                                                    text = StringUtils.prefixResourceString(2131821042, context, "\n", text, new StringBuilder());
                                                }
                                            } else {
                                                text = StringUtils.prefixResourceString(2131823874, context, "\n", text, new StringBuilder());
                                            }
                                        } else {
                                            text = StringUtils.prefixResourceString(2131821081, context, "\n", text, new StringBuilder());
                                        }
                                    }
                                } else {
                                    text = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 6:
                            {
                                // int times float gives a float, which is then widened. Raw 1234
                                // gives 12340, and with metric off about 7668.
                                double value = StringUtils.parseHexFrom(6, 16, responseHex) * 10.0F;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 7:
                            {
                                // Raw 1234 gives 123.4. With metric off the value is multiplied by
                                // 0.621371 before rounding to one decimal.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.1;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 8:
                            {
                                // Raw taken as is. Raw 100 shows "100", or "62" with metric off
                                // (62.1 rounded by %.0f).
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 1.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 9:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex);
                                String unit = context.getString(2131823946);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 10:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 11:
                            {
                                // Raw count shown as an integer with no unit. Parameters 12 and 13
                                // are decoded the same way.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 12:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 13:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 14:
                            {
                                // The reading is inverted on the 100/65536 scale: raw 0 gives
                                // 100.0, raw 0x8000 gives 50.0, and 0xFFFF gives about 0.0.
                                double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 15:
                            {
                                // Raw 1234 gives 123.4, the same as the 0.1 scale used for
                                // parameter 7.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) / 10.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 16:
                            {
                                // Raw 1234 gives 12340, the same scale as parameter 6.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 10.0;
                                String unit = context.getString(2131821093);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823728);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 17:
                            {
                                // Only bit 0 decides which text is shown, and all other bits are
                                // ignored.
                                String text = (StringUtils.parseHexFrom(6, 16, responseHex) & 1) != 0
                                        ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                                        : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 18:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                // Bits 0 to 3 are each shown as 0 or 1 next to their label, one
                                // line per bit in bit order. Higher bits are ignored.
                                String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                                        context.getString(2131823940), " : ", (raw & 1) == 0 ? 0 : 1, " \n"))
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820625), " : ",
                                        (raw & 2) == 0 ? 0 : 1, " \n")).toString())
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820626), " : ",
                                        (raw & 4) == 0 ? 0 : 1, " \n")).toString())
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131820624), " : ",
                                        (raw & 8) == 0 ? 0 : 1, " \n")).toString();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 19:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // All 16 low bits are tested. Values 2, 4, 8 and 256 have no case
                                // and add nothing, and neither does any bit above 15.
                                for (int i = 0; i < 16; i++) {
                                    switch (1 << i & raw) {
                                        case 1:
                                            StringUtils.append(2131821027, context, "- ", "\n", builder);
                                            break;
                                        case 16:
                                            StringUtils.append(2131820974, context, "- ", "\n", builder);
                                            break;
                                        case 32:
                                            StringUtils.append(2131823942, context, "- ", "\n", builder);
                                            break;
                                        case 64:
                                            StringUtils.append(2131824058, context, "- ", "\n", builder);
                                            break;
                                        case 128:
                                            StringUtils.append(2131821076, context, "- ", "\n", builder);
                                            break;
                                        case 512:
                                            StringUtils.append(2131823954, context, "- ", "\n", builder);
                                            break;
                                        case 1024:
                                            StringUtils.append(2131820649, context, "- ", "\n", builder);
                                            break;
                                        case 2048:
                                            StringUtils.append(2131820627, context, "- ", "\n", builder);
                                            break;
                                        case 4096:
                                            StringUtils.append(2131820637, context, "- ", "\n", builder);
                                            break;
                                        case 8192:
                                            StringUtils.append(2131823881, context, "- ", "\n", builder);
                                            break;
                                        case 16384:
                                            StringUtils.append(2131821099, context, "- ", "\n", builder);
                                            break;
                                        case 32768:
                                            StringUtils.append(2131821055, context, "- ", "\n", builder);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 20:
                            {
                                // The data part is returned as uppercase hex text without
                                // decoding. An empty tail gives an empty string.
                                String text = responseHex.substring(6).toUpperCase();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 21:
                            {
                                byte[] bytes = StringUtils.parseHexBytes(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    // %02X on a Byte prints the unsigned two-digit form, so 0xA5
                                    // shows as "A5 " and not as a negative number. Every byte, the
                                    // last included, is followed by a space.
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 22:
                        case 28:
                            break;
                        case 23:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                // The bytes are turned into text with the platform default
                                // charset. Padding or control bytes pass through unchanged.
                                String decoded = new String(AppUtil.hexToBytes(text));
                                result = new ParameterValue("", decoded, "");
                                break;
                            }
                        case 24:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                String decoded = new String(AppUtil.hexToBytes(text));
                                result = new ParameterValue("", decoded, "");
                                break;
                            }
                        case 25:
                            {
                                String unit;
                                // 0 and anything above 6 map to resource strings, and 1 to 6 are
                                // shown as the digit itself.
                                switch (StringUtils.parseHexFrom(6, 16, responseHex)) {
                                    case 0:
                                        unit = context.getString(2131823808);
                                        break;
                                    case 1:
                                        unit = "1";
                                        break;
                                    case 2:
                                        unit = "2";
                                        break;
                                    case 3:
                                        unit = "3";
                                        break;
                                    case 4:
                                        unit = "4";
                                        break;
                                    case 5:
                                        unit = "5";
                                        break;
                                    case 6:
                                        unit = "6";
                                        break;
                                    default:
                                        unit = context.getString(2131823941);
                                        break;
                                }
                                result = new ParameterValue("", unit, "");
                                break;
                            }
                        case 26:
                            {
                                // Only bit 0 is read: clear picks the first string, set picks the
                                // second.
                                String text = (StringUtils.parseHexFrom(6, 16, responseHex) & 1) == 0 ? context.getString(2131823935)
                                        : context.getString(2131823917);
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 27:
                            {
                                // Raw 3000 gives 1.5. Any value below 100 prints as "0.0".
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) / 2000.0;
                                String unit = context.getString(2131824052);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 29:
                            {
                                // Each DTC takes 4 bytes: 3 code bytes followed by a status byte
                                byte[] bytes = AppUtil.hexToBytes(responseHex.substring(6));
                                ArrayList<DtcCode> list = new ArrayList<>();
                                ByteDecoder decoder = new ByteDecoder(context);
                                // The loop steps four bytes at a time. A tail of one to three
                                // bytes that cannot hold a status byte is logged and dropped,
                                // while every complete entry before it is still returned. A
                                // payload with no bytes gives an empty list, not null.
                                for (int i = 0; i < bytes.length; i += 4) {
                                    int statusIndex = i + 3;
                                    if (statusIndex >= bytes.length) {
                                        AppUtil.log(1, 5, context,
                                                String.format("Incomplete DTC data at index %d, array length %d. Skipping remaining bytes.",
                                                Integer.valueOf(i), Integer.valueOf(bytes.length)));
                                        break;
                                    }
                                    DtcCode dtc = new DtcCode();
                                    dtc.status = bytes[statusIndex];
                                    byte[] codeBytes = new byte[4];
                                    // The copy takes all four bytes, status included, so
                                    // formatCode and the two describe calls see the status byte as
                                    // well as the code bytes.
                                    System.arraycopy(bytes, i, codeBytes, 0, 4);
                                    String text = ByteDecoder.formatCode(codeBytes);
                                    if (this.entries != null) {
                                        dtc.code = text;
                                        // Only the three code bytes form the lookup key,
                                        // big-endian and unsigned. For example, bytes 01 23 45
                                        // give 0x012345 = 74565, and a first byte of 0x9A gives
                                        // 0x9A0000 rather than a negative number.
                                        int codeValue = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                                        int index = 0;
                                        DtcCode known;
                                        // The table is searched in order and the first entry whose
                                        // id matches wins, so a duplicate id further down is never
                                        // used. An empty table behaves like no match.
                                        while (true) {
                                            if (index >= this.entries.size()) {
                                                known = null;
                                                break;
                                            }
                                            if (this.entries.get(index).id == codeValue) {
                                                known = this.entries.get(index);
                                                break;
                                            }
                                            index++;
                                        }
                                        if (known != null) {
                                            // A known code takes its text from the table, and each
                                            // "-" starts a new line so dash-separated items show
                                            // as a list. Details are left unset on this path.
                                            dtc.description = known.description.replace("-", "\n-");
                                        } else {
                                            dtc.code = text;
                                            dtc.description = decoder.describeCode(text);
                                            dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                                        }
                                    } else {
                                        dtc.code = text;
                                        dtc.description = decoder.describeCode(text);
                                        dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                                    }
                                    list.add(dtc);
                                }
                                result = list;
                                break;
                            }
                        case 30:
                            {
                                String text = responseHex.substring(6).toUpperCase();
                                String decoded = new String(AppUtil.hexToBytes(text));
                                // A payload that decodes to nothing but whitespace, or to nothing
                                // at all, is replaced by a fixed message.
                                String shown = decoded.trim().isEmpty() ? context.getString(2131823815) : decoded;
                                result = new ParameterValue("", shown, "");
                                break;
                            }
                        case 31:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // Zero gets one fixed message. Otherwise each set bit 0 to 7 adds
                                // its own list item, and higher bits are ignored.
                                if (raw != 0) {
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        if (bit != 16) {
                                                            if (bit != 32) {
                                                                if (bit != 64) {
                                                                    if (bit == 128) {
                                                                        StringUtils.append(2131823978, context, "- ", "\n", builder);
                                                                    }
                                                                } else {
                                                                    StringUtils.append(2131823976, context, "- ", "\n", builder);
                                                                }
                                                            } else {
                                                                StringUtils.append(2131823975, context, "- ", "\n", builder);
                                                            }
                                                        } else {
                                                            StringUtils.append(2131823974, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        StringUtils.append(2131823973, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    StringUtils.append(2131823980, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.append(2131823979, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131823977, context, "- ", "\n", builder);
                                        }
                                    }
                                } else {
                                    builder.append(context.getString(2131823811));
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 32:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 33:
                            {
                                // The whole tail is parsed as one int and divided with integer
                                // division, so "0FA0" (4000) shows "1000" and 4003 also shows
                                // "1000". A tail above 7FFFFFFF, or one with a non-hex character,
                                // throws NumberFormatException, which is not caught here.
                                String text = Integer.toString(Integer.parseInt(responseHex.substring(6).toUpperCase(), 16) / 4);
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 34:
                            {
                                // Same 100/65536 scale as parameter 4, but computed in
                                // int-to-double without the float cast, and shown without a unit.
                                double value = StringUtils.parseHexFrom(6, 16, responseHex) * 0.00152587890625;
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 35:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 36:
                            {
                                // 0.0078125 is 1/128, so raw 12800 gives 100, or about 62 with
                                // metric off.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.0078125;
                                String unit = context.getString(2131821094);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823734);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 37:
                            {
                                // Raw 1234 gives 123.4 and is converted with the same factor as
                                // parameter 36 when metric is off.
                                double value = StringUtils.parseHexFrom(6, 16, responseHex) / 10.0;
                                String unit = context.getString(2131821094);
                                if (!metric) {
                                    value *= 0.621371;
                                    unit = context.getString(2131823734);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 38:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // Values 4 and 128 have no label and are skipped, so only bits 0,
                                // 1, 3, 4, 5 and 6 can show.
                                for (int i = 0; i < 8; i++) {
                                    int bit = 1 << i & raw;
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 8) {
                                                if (bit != 16) {
                                                    if (bit != 32) {
                                                        if (bit == 64) {
                                                            StringUtils.append(2131821020, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        StringUtils.append(2131820710, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    StringUtils.append(2131823864, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.append(2131823875, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131821021, context, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.append(2131821015, context, "- ", "\n", builder);
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 39:
                            {
                                // raw × 0.01 − 20. Raw 2500 gives 5.00, and with metric off 5 ×
                                // 0.0393701 gives "0.20". Raw 0 gives −20.00.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 40:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 41:
                            {
                                // Only the low seven bits count. For example, 0xC8 (200) shows as
                                // 72.
                                double value = (float) (StringUtils.parseHexFrom(6, 16, responseHex) & 0x7f);
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 42:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.01 + -20.0;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 43:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                // Only bits 0 and 1 are reported, each as 0 or 1 next to its
                                // label.
                                String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                                        context.getString(2131821010), " : ", (raw & 1) == 0 ? 0 : 1, " \n"))
                                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                                        (raw & 2) == 0 ? 0 : 1, " \n")).toString();
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 44:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // Only bits 0, 1, 2 and 6 add an item. All other bits, including a
                                // zero value, give empty text.
                                for (int i = 0; i < 8; i++) {
                                    int bit = 1 << i & raw;
                                    if (bit != 1) {
                                        if (bit != 2) {
                                            if (bit != 4) {
                                                if (bit == 64) {
                                                    StringUtils.append(2131824040, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.append(2131820630, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131820628, context, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.append(2131820629, context, "- ", "\n", builder);
                                    }
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 45:
                            {
                                // 0.001525902189669 is 100/65535, so 0xFFFF gives exactly 100.00
                                // and 0x8000 gives 50.00.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.001525902189669 + 0.0;
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 46:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.02 + -40.0;
                                String unit = context.getString(2131820664);
                                if (!metric) {
                                    value = value * 1.8 + 32.0;
                                    unit = context.getString(2131821039);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 47:
                            {
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) + -32767.0;
                                String unit = context.getString(2131823725);
                                if (!metric) {
                                    value *= 0.014503773773;
                                    unit = context.getString(2131823923);
                                }
                                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 48:
                            {
                                byte[] bytes = StringUtils.parseHexBytes(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 49:
                            {
                                byte[] bytes = StringUtils.parseHexBytes(6, responseHex);
                                int length = bytes.length;
                                String text = "";
                                for (int i = 0; i < length; i++) {
                                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                                }
                                result = new ParameterValue("", text, "");
                                break;
                            }
                        case 50:
                            {
                                // Signed byte; values from 0x80 up are negative
                                byte parseByte = (byte) Integer.parseInt(responseHex.substring(6, 8).toUpperCase(), 16);
                                String unit = context.getString(2131823894);
                                String text = "" + (int) parseByte;
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 51:
                            {
                                // Raw 125 gives 12.5, or about 0.5 with metric off.
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex) * 0.1;
                                String unit = context.getString(2131823736);
                                if (!metric) {
                                    value *= 0.0393701;
                                    unit = context.getString(2131821082);
                                }
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        case 52:
                            {
                                int raw = StringUtils.parseHexFrom(6, 16, responseHex);
                                StringBuilder builder = new StringBuilder();
                                // Zero gets one fixed list item. Otherwise only bits 0 to 4 add
                                // items, and bits 5 to 7 are ignored.
                                if (raw != 0) {
                                    for (int i = 0; i < 8; i++) {
                                        int bit = 1 << i & raw;
                                        if (bit != 1) {
                                            if (bit != 2) {
                                                if (bit != 4) {
                                                    if (bit != 8) {
                                                        if (bit == 16) {
                                                            StringUtils.append(2131823873, context, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        StringUtils.append(2131823870, context, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    StringUtils.append(2131823679, context, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.append(2131821026, context, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131823871, context, "- ", "\n", builder);
                                        }
                                    }
                                } else {
                                    StringUtils.append(2131823813, context, "- ", "\n", builder);
                                }
                                result = new ParameterValue("", builder.toString(), "");
                                break;
                            }
                        case 53:
                            {
                                // One data byte scales to 0..100 over 255, two bytes over 65535
                                double value = (float) StringUtils.parseHexFrom(6, 16, responseHex)
                                        * (responseHex.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                                String unit = context.getString(2131823894);
                                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                                result = new ParameterValue("", text, unit);
                                break;
                            }
                        // This branch is reached for any ordinal above 53, so a parameter added to
                        // the declaration without a matching case fails here instead of returning
                        // a value.
                        default:
                            throw new IncompatibleClassChangeError();
                    }
                    // For parameters 22 and 28 the result stays null. Parameter 29 returns an
                    // ArrayList of DtcCode, and every other case returns a ParameterValue, so
                    // callers must check the type.
                    return result;
                }
        }
    }

    /**
     * Returns a ParameterValue in most cases, an ArrayList of DtcCode for case 29, and null for
     * cases 22 and 28, so callers must check the type. Every case skips the first six characters
     * of str and decodes only what follows.
     */
    private final Object decodeProfile0(EcuParameter parameter, String str) {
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
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", str.substring(4, 6), "]"), "");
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
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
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
                double value = (float) StringUtils.parseHexFrom(6, 16, str) + -32767.0;
                if (!metric) {
                    value *= 0.014503773773;
                    message = ctx.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 2: {
                message = "";

                int status = StringUtils.parseHexFrom(6, 16, str);
                // Only bits 0-7 are read; each set bit appends one line, lowest bit first, and
                // higher bits are ignored.
                for (int i2 = 0; i2 < 8; i2++) {

                    // The mask leaves exactly the bit's own value, which is why the comparisons
                    // use 1, 2, 4 … 128.
                    int j = status & (1 << i2);
                    if (j == 1) message = StringUtils.prefixResourceString(2131820641, ctx, "\n", message, new StringBuilder());
                    else if (j == 2) message = StringUtils.prefixResourceString(2131823816, ctx, "\n", message, new StringBuilder());
                    else if (j == 4) message = StringUtils.prefixResourceString(2131823814, ctx, "\n", message, new StringBuilder());
                    else if (j == 8) message = StringUtils.prefixResourceString(2131821042, ctx, "\n", message, new StringBuilder());
                    else if (j == 16) message = StringUtils.prefixResourceString(2131823880, ctx, "\n", message, new StringBuilder());
                    else if (j == 32) message = StringUtils.prefixResourceString(2131824032, ctx, "\n", message, new StringBuilder());
                    else if (j == 64) message = StringUtils.prefixResourceString(2131823932, ctx, "\n", message, new StringBuilder());
                    else if (j == 128) message = StringUtils.prefixResourceString(2131823933, ctx, "\n", message, new StringBuilder());
                }

                return new ParameterValue("", message, "");
            }
            case 3: {
                message = ctx.getString(2131823894);
                // 1000 / 65536 per count, so 3277 gives 50.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.0152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 4: {
                message = ctx.getString(2131823894);
                // 100 / 65536 per count, so 32768 gives 50.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 5: {
                int obdTimeWitMil = StringUtils.parseHexFrom(6, 16, str);
                // A zero status gets a single fixed line instead of an empty string.
                if (obdTimeWitMil != 0) {
                    message = "";
                    for (int i13 = 0; i13 < 8; i13++) {
                        int i14 = obdTimeWitMil & (1 << i13);
                        if (i14 == 1) {
                            message = StringUtils.prefixResourceString(2131821081, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 2) {
                            message = StringUtils.prefixResourceString(2131823874, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 4) {
                            message = StringUtils.prefixResourceString(2131821042, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 8) {
                            message = StringUtils.prefixResourceString(2131823884, ctx, "\n", message, new StringBuilder());
                        } else if (i14 == 16 || i14 == 32 || i14 == 64 || i14 == 128) {
                            message = StringUtils.prefixResourceString(2131821062, ctx, "\n", message, new StringBuilder());
                        }
                    }
                } else {
                    message = StringUtils.prefixResourceString(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", message, "");
            }
            case 6: {
                message = ctx.getString(2131821093);

                // Ten per count, e.g. 1234 gives 12340, or 7668 after the mile factor and "%.0f"
                // rounding.
                double value = StringUtils.parseHexFrom(6, 16, str) * 10.0F;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 7: {
                message = ctx.getString(2131821093);

                // A tenth per count, e.g. 1234 gives 123.4.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.1;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 8: {
                message = ctx.getString(2131821093);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 1.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 9: {
                double value = (float) StringUtils.parseHexFrom(6, 16, str);
                message = ctx.getString(2131823946);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 10: {
                message = ctx.getString(2131820664);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 11:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) StringUtils.parseHexFrom(6, 16, str)), "");
            case 12:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) StringUtils.parseHexFrom(6, 16, str)), "");
            case 13:
                return new ParameterValue("", String.format(Locale.US, "%.0f", (double) (float) StringUtils.parseHexFrom(6, 16, str)), "");
            case 14: {
                // Inverted scale, 100 minus raw * 100 / 65536, so 32768 gives 50.0 and 0 gives
                // 100.0.
                double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), ctx.getString(2131823894));
            }
            case 15: {
                message = ctx.getString(2131821093);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) / 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 16: {
                message = ctx.getString(2131821093);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 17: {
                int malfunctionIndicatorLampStatus = StringUtils.parseHexFrom(6, 16, str);
                // Only bit 0 decides which of the two texts is shown.
                message = (malfunctionIndicatorLampStatus & 1) != 0
                        ? StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");

                return new ParameterValue("", message, "");
            }
            case 18: {
                final int fuelSystem1 = StringUtils.parseHexFrom(6, 16, str);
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
                final int oxygenSensorPresent = StringUtils.parseHexFrom(6, 16, str);

                StringBuilder builder = new StringBuilder();
                // Sixteen bits are examined; set bits without a case here (2, 4, 8, 256) add
                // nothing.
                for (int i15 = 0; i15 < 16; i15++) {
                    switch (oxygenSensorPresent & (1 << i15)) {
                        case 1:
                            StringUtils.append(2131821027, ctx, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131820974, ctx, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131823942, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824058, ctx, "- ", "\n", builder);
                            break;
                        case 128:
                            StringUtils.append(2131821076, ctx, "- ", "\n", builder);
                            break;
                        case 512:
                            StringUtils.append(2131823954, ctx, "- ", "\n", builder);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, ctx, "- ", "\n", builder);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, ctx, "- ", "\n", builder);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, ctx, "- ", "\n", builder);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, ctx, "- ", "\n", builder);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, ctx, "- ", "\n", builder);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, ctx, "- ", "\n", builder);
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
                tmpBtArray = StringUtils.parseHexBytes(6, str);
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
                switch (StringUtils.parseHexFrom(6, 16, str)) {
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
                return new ParameterValue("", (StringUtils.parseHexFrom(6, 16, str) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917), "");
            case 27: {
                // Raw divided by 2000, e.g. 5000 gives 2.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) / 2000.0;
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
                        dftc.code = bcode;
                        DtcCode dftcd = null;
                        // Bytes 0-2 read big-endian as unsigned, e.g. 01 23 45 gives 0x012345 =
                        // 74565.
                        int codeValue = ((dfbdatum[0] & 0xFF) << 16) + ((dfbdatum[1] & 0xFF) << 8) + (dfbdatum[2] & 0xFF);
                        // Linear search; the first entry with a matching code wins.
                        for (int zz = 0; zz < entries.size(); zz++) {
                            DtcCode dtcd = ((DtcCode) entries.get(zz));
                            if (dtcd.id == codeValue) {
                                dftcd = ((DtcCode) entries.get(zz));
                                break;
                            }
                        }
                        if (dftcd != null) {
                            // Puts each dash-led item of the stored description on its own line.
                            dftc.description = dftcd.description.replace("-", "\n-");
                        } else {
                            dftc.code = bcode;
                            // Codes missing from entries fall back to ByteDecoder text plus two
                            // detail lines.
                            dftc.description = dfbymgr.describeCode(bcode);
                            dftc.details = StringUtils.concatStrings("- ", dfbymgr.primaryDetail(dfbdatum), "\n- ", dfbymgr.secondaryDetail(dfbdatum));
                        }
                    } else {
                        dftc.code = bcode;
                        dftc.description = dfbymgr.describeCode(bcode);
                        dftc.details = StringUtils.concatStrings("- ", dfbymgr.primaryDetail(dfbdatum), "\n- ", dfbymgr.secondaryDetail(dfbdatum));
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
                int dtcVarInfo = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Zero gives one fixed line; otherwise bits 0-7 each add one line.
                if (dtcVarInfo != 0) {
                    for (int i17 = 0; i17 < 8; i17++) {
                        int i18 = dtcVarInfo & (1 << i17);
                        if (i18 == 1) {
                            StringUtils.append(2131823977, ctx, "- ", "\n", builder);
                        } else if (i18 == 2) {
                            StringUtils.append(2131823979, ctx, "- ", "\n", builder);
                        } else if (i18 == 4) {
                            StringUtils.append(2131823980, ctx, "- ", "\n", builder);
                        } else if (i18 == 8) {
                            StringUtils.append(2131823973, ctx, "- ", "\n", builder);
                        } else if (i18 == 16) {
                            StringUtils.append(2131823974, ctx, "- ", "\n", builder);
                        } else if (i18 == 32) {
                            StringUtils.append(2131823975, ctx, "- ", "\n", builder);
                        } else if (i18 == 64) {
                            StringUtils.append(2131823976, ctx, "- ", "\n", builder);
                        } else if (i18 == 128) {
                            StringUtils.append(2131823978, ctx, "- ", "\n", builder);
                        }
                    }
                } else {
                    builder.append(ctx.getString(2131823811));
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 32: {
                message = ctx.getString(2131823725);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) + -32767.0;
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
                double value = StringUtils.parseHexFrom(6, 16, str) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), "");
            }
            case 35: {
                message = ctx.getString(2131820664);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 36: {
                message = ctx.getString(2131821094);

                // 1/128 per count, so 12800 gives 100.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.0078125;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 37: {
                message = ctx.getString(2131821094);

                // Not cast to float, unlike the other cases; 1234 gives 123.4.
                double value = StringUtils.parseHexFrom(6, 16, str) / 10.0;
                if (!metric) {
                    value *= 0.621371;
                    message = ctx.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 38: {
                int flags = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Bits 2 and 7 have no text and add nothing.
                for (int i = 0; i < 8; i++) {
                    int bit = flags & (1 << i);
                    if (bit == 1) {
                        StringUtils.append(2131821015, ctx, "- ", "\n", builder);
                    } else if (bit == 2) {
                        StringUtils.append(2131821021, ctx, "- ", "\n", builder);
                    } else if (bit == 8) {
                        StringUtils.append(2131823875, ctx, "- ", "\n", builder);
                    } else if (bit == 16) {
                        StringUtils.append(2131823864, ctx, "- ", "\n", builder);
                    } else if (bit == 32) {
                        StringUtils.append(2131820710, ctx, "- ", "\n", builder);
                    } else if (bit == 64) {
                        StringUtils.append(2131821020, ctx, "- ", "\n", builder);
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39:
            case 40:
            case 42: {
                message = ctx.getString(2131823736);

                // Raw times 0.01 minus 20, e.g. 3000 gives 10.00, or 0.39 in inches non-metric.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.01 + -20.0;
                if (!metric) {
                    value *= 0.0393701;
                    message = ctx.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), message);
            }
            case 41: {
                // Bit 7 is dropped, so 0xE4 reads as 0x64 = 100.
                double value = (float) (StringUtils.parseHexFrom(6, 16, str) & 0x7f);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), ctx.getString(2131823894));
            }
            case 43: {
                int auxiliaryInputStatus = StringUtils.parseHexFrom(6, 16, str);
                // Bits 0 and 1 are each listed as 0 or 1, in this order.
                message = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (auxiliaryInputStatus & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (auxiliaryInputStatus & 2) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue("", message, "");
            }
            case 44: {
                int flags = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 produce text.
                    int bit = flags & (1 << i);
                    if (bit == 1) {
                        StringUtils.append(2131820629, ctx, "- ", "\n", builder);
                    } else if (bit == 2) {
                        StringUtils.append(2131820628, ctx, "- ", "\n", builder);
                    } else if (bit == 4) {
                        StringUtils.append(2131820630, ctx, "- ", "\n", builder);
                    } else if (bit == 64) {
                        StringUtils.append(2131824040, ctx, "- ", "\n", builder);
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45: {
                // 100 / 65535 per count, so 65535 gives exactly 100.00.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.001525902189669 + 0.0;
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), ctx.getString(2131823894));
            }
            case 46: {
                message = ctx.getString(2131820664);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.02 + -40.0;
                if (!metric) {
                    value = value * 1.8 + 32.0;
                    message = ctx.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 47: {
                message = ctx.getString(2131823725);

                double value = (float) StringUtils.parseHexFrom(6, 16, str) + -32767.0;
                if (!metric) {
                    value *= 0.014503773773;
                    message = ctx.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), message);
            }
            case 48: {
                tmpBtArray = StringUtils.parseHexBytes(6, str);
                int tmpLenCommExRecVal = tmpBtArray.length;
                String tmpStrCommExRecVal = "";
                for (int y = 0; y < tmpLenCommExRecVal; y++) {
                    tmpStrCommExRecVal += String.format("%02X ", tmpBtArray[y]);
                }
                return new ParameterValue("", tmpStrCommExRecVal, "");
            }
            case 49: {
                tmpBtArray = StringUtils.parseHexBytes(6, str);
                int tmpLenExRecVal = tmpBtArray.length;
                String tmpStrExRecVal = "";
                for (int y = 0; y < tmpLenExRecVal; y++) {
                    tmpStrExRecVal += String.format("%02X ", tmpBtArray[y]);
                }
                return new ParameterValue("", tmpStrExRecVal, "");
            }
            case 50: {
                // The data byte is parsed in base 16 and narrowed to a byte, so "7F" gives 127 and
                // "80" or more turns negative. The value is shown signed.
                byte parsedByte = (byte) Integer.parseInt(str.substring(6).toUpperCase(), 16);
                message = ctx.getString(2131823894);
                return new ParameterValue("", "" + (int) parsedByte, message);
            }
            case 51: {
                message = ctx.getString(2131823736);

                // A tenth per count, with the mm-to-inch factor when not metric.
                double value = (float) StringUtils.parseHexFrom(6, 16, str) * 0.1;
                if (!metric) {
                    value *= 0.0393701;
                    message = ctx.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), message);
            }
            case 52: {
                int flags = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder builder = new StringBuilder();
                // Zero gives one fixed line; otherwise only bits 0-4 produce text.
                if (flags != 0) {
                    for (int i = 0; i < 8; i++) {
                        int bit = flags & (1 << i);
                        if (bit == 1) {
                            StringUtils.append(2131823871, ctx, "- ", "\n", builder);
                        } else if (bit == 2) {
                            StringUtils.append(2131821026, ctx, "- ", "\n", builder);
                        } else if (bit == 4) {
                            StringUtils.append(2131823679, ctx, "- ", "\n", builder);
                        } else if (bit == 8) {
                            StringUtils.append(2131823870, ctx, "- ", "\n", builder);
                        } else if (bit == 16) {
                            StringUtils.append(2131823873, ctx, "- ", "\n", builder);
                        }
                    }
                } else {
                    StringUtils.append(2131823813, ctx, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 53: {
                // One data byte scales to 0-100 %, two data bytes use the finer scale
                double value = (float) StringUtils.parseHexFrom(6, 16, str)
                        * (str.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), ctx.getString(2131823894));
            }
            default:
                // Any ordinal without a case lands here and throws.
                throw new IncompatibleClassChangeError();
        }
    }

    /** Turns a raw hexadecimal ECU response into a displayable value for the given type. */
    private final Object decodeProfile1(EcuParameter type, String raw) {
        // Every result is an ParameterValue, except for case 29, which returns an ArrayList of
        // DtcCode, and cases 22 and 28, which return null. Callers must handle all three.
        Context ctx = (Context) this.context;
        try {
            // negative response from the ECU
            if (raw.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(raw));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            Objects.requireNonNull(msg);
            Log.i("PID ERROR", msg);
            // Characters 4 and 5 are the third response byte. raw needs at least 6 characters
            // here, or substring throws.
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", raw.substring(4, 6), "]"), "");
        }
        // The branch is chosen by EcuParameter.ordinal(), so reordering or inserting constants in
        // EcuParameter changes which decoder every type gets.
        switch (type.ordinal()) {
            case 0: {
                // A raw 0x0FA0 (4000) gives 4000 * 0.02 - 40 = 40.0, or 104.0 once converted with
                // * 1.8 + 32. The float cast keeps integers exact only up to 2^24, which covers
                // any 16-bit field.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 1: {
                // A raw 0x8BFF (35839) gives 35839 - 32767 = 3072, or "45" after * 0.014503773773.
                // Raw values below 32767 come out negative.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 2: {
                Context labelContext = (Context) this.context;
                int a = StringUtils.parseHexFrom(6, 16, raw);
                String txt = "";
                // Only bits 0 to 7 are examined. Each set bit adds its label, and clear bits are
                // skipped. If no bit is set, the text stays empty.
                for (int i = 0; i < 8; i++) {
                    int resId;
                    switch ((1 << i) & a) {
                        case 0x01: resId = 2131820641; break;
                        case 0x02: resId = 2131823816; break;
                        case 0x04: resId = 2131823814; break;
                        case 0x08: resId = 2131821042; break;
                        case 0x10: resId = 2131823880; break;
                        case 0x20: resId = 2131824032; break;
                        case 0x40: resId = 2131823932; break;
                        case 0x80: resId = 2131823933; break;
                        default: continue;
                    }
                    txt = StringUtils.prefixResourceString(resId, labelContext, "\n", txt, new StringBuilder());
                }
                return new ParameterValue("", txt, "");
            }
            case 3: {
                // 0.0152587890625 is 1000 / 65536, so 0x8000 gives 500.0.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 4: {
                // 0.00152587890625 is 100 / 65536, so 0x8000 gives 50.0 and 0xFFFF gives 99998 /
                // 1000 rounded, "100.0".
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 5: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                String txt;
                // Zero has its own label. Otherwise each set bit among 0 to 7 adds a label.
                if (a != 0) {
                    txt = "";
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: txt = StringUtils.prefixResourceString(2131821081, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x02: txt = StringUtils.prefixResourceString(2131823874, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x04: txt = StringUtils.prefixResourceString(2131821042, ctx, "\n", txt, new StringBuilder()); break;
                            case 0x08: txt = StringUtils.prefixResourceString(2131823884, ctx, "\n", txt, new StringBuilder()); break;
                            // Bits 4 to 7 all map to the same label, so it can appear up to four
                            // times.
                            case 0x10:
                            case 0x20:
                            case 0x40:
                            case 0x80: txt = StringUtils.prefixResourceString(2131821062, ctx, "\n", txt, new StringBuilder()); break;
                            default: break;
                        }
                    }
                } else {
                    txt = StringUtils.prefixResourceString(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", txt, "");
            }
            case 6: {
                // There is no float cast here: the int is multiplied by a float and then widened.
                // A raw 1234 gives 12340, or "7667" after * 0.621371.
                double val = StringUtils.parseHexFrom(6, 16, raw) * 10.0F;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 7: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 8: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 1.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 9: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = ctx.getString(2131823946);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 10: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 11: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, "");
            }
            case 12: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, "");
            }
            case 13: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, "");
            }
            case 14: {
                // The scaled value is subtracted from 100, so raw 0 gives 100.0 and 0x8000 gives
                // 50.0.
                double val = 100.0 - (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 15: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 16: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 10.0;
                String unit = ctx.getString(2131821093);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 17: {
                // Only bit 0 decides which of the two labels is shown.
                String txt = (StringUtils.parseHexFrom(6, 16, raw) & 1) != 0
                        ? StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", txt, "");
            }
            case 18: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                // Each of bits 0 to 3 is reduced to 0 or 1 and shown after its own label. Higher
                // bits are ignored.
                String txt = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        ctx.getString(2131823940), " : ", (a & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131820625), " : ",
                        (a & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820626), " : ",
                        (a & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", ctx.getString(2131820624), " : ",
                        (a & 8) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", txt, "");
            }
            case 19: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // All 16 bits are tested, but bits 1 to 3 and bit 8 have no label and add nothing.
                for (int i = 0; i < 16; i++) {
                    switch ((1 << i) & a) {
                        case 0x1:    StringUtils.append(2131821027, ctx, "- ", "\n", txt); break;
                        case 0x10:   StringUtils.append(2131820974, ctx, "- ", "\n", txt); break;
                        case 0x20:   StringUtils.append(2131823942, ctx, "- ", "\n", txt); break;
                        case 0x40:   StringUtils.append(2131824058, ctx, "- ", "\n", txt); break;
                        case 0x80:   StringUtils.append(2131821076, ctx, "- ", "\n", txt); break;
                        case 0x200:  StringUtils.append(2131823954, ctx, "- ", "\n", txt); break;
                        case 0x400:  StringUtils.append(2131820649, ctx, "- ", "\n", txt); break;
                        case 0x800:  StringUtils.append(2131820627, ctx, "- ", "\n", txt); break;
                        case 0x1000: StringUtils.append(2131820637, ctx, "- ", "\n", txt); break;
                        case 0x2000: StringUtils.append(2131823881, ctx, "- ", "\n", txt); break;
                        case 0x4000: StringUtils.append(2131821099, ctx, "- ", "\n", txt); break;
                        case 0x8000: StringUtils.append(2131821055, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new ParameterValue("", txt.toString(), "");
            }
            case 20: {
                // The data is shown as its hex text, uppercased, with no conversion.
                String span = raw.substring(6).toUpperCase();
                return new ParameterValue("", span, "");
            }
            case 21: {
                // Each byte is printed as two uppercase hex digits followed by a space, so the
                // text ends with a space. No bytes gives an empty string.
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new ParameterValue("", txt, "");
            }
            case 22:
            case 28:
                return null;
            case 23: {
                String span = raw.substring(6).toUpperCase();
                // The hex is turned into bytes and then into text with the platform default
                // charset, which is UTF-8 on Android.
                String result = new String(AppUtil.hexToBytes(span));
                return new ParameterValue("", result, "");
            }
            case 24: {
                String span = raw.substring(6).toUpperCase();
                String result = new String(AppUtil.hexToBytes(span));
                return new ParameterValue("", result, "");
            }
            case 25: {
                String txt_ign;
                // Values 1 to 6 are shown as the digit itself. Zero and any other value get their
                // own labels.
                switch (StringUtils.parseHexFrom(6, 16, raw)) {
                    case 0x00:
                        txt_ign = ctx.getString(2131823808); break;
                    case 0x01:
                        txt_ign = "1"; break;
                    case 0x02:
                        txt_ign = "2"; break;
                    case 0x03:
                        txt_ign = "3"; break;
                    case 0x04:
                        txt_ign = "4"; break;
                    case 0x05:
                        txt_ign = "5"; break;
                    case 0x06:
                        txt_ign = "6"; break;
                    default:
                        txt_ign = ctx.getString(2131823941); break;
                }
                return new ParameterValue("", txt_ign, "");
            }
            case 26: {
                String txt = (StringUtils.parseHexFrom(6, 16, raw) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                return new ParameterValue("", txt, "");
            }
            case 27: {
                // A raw 5000 gives 2.5.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) / 2000.0;
                String unit = ctx.getString(2131824052);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 29: {
                // each fault code takes 4 bytes: 3 code bytes followed by one status byte
                byte[] bytes = AppUtil.hexToBytes(raw.substring(6));
                ArrayList<DtcCode> deepList = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(ctx);
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcCode dataDeep = new DtcCode();
                    // seq holds the status byte of this group.
                    dataDeep.status = bytes[i + 3];
                    byte[] rest = new byte[4];
                    System.arraycopy(bytes, i, rest, 0, 4);
                    String hex = ByteDecoder.formatCode(rest);
                    if (this.entries != null) {
                        dataDeep.code = hex;
                        // The three code bytes are read big-endian, so 01 23 45 gives 0x012345
                        // (74565).
                        int idx = ((rest[0] & 0xFF) << 16) + ((rest[1] & 0xFF) << 8) + (rest[2] & 0xFF);
                        DtcCode entry = null;
                        // Linear search. The first entry with a matching idx is used.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DtcCode) this.entries.get(j)).id == idx) {
                                entry = (DtcCode) this.entries.get(j);
                                break;
                            }
                        }
                        if (entry != null) {
                            // Every "-" is put on a new line, so a dash-separated list shows one
                            // item per line.
                            dataDeep.description = entry.description.replace("-", "\n-");
                        } else {
                            // This fallback is the same as the one used when entries is null.
                            dataDeep.code = hex;
                            dataDeep.description = decoder.describeCode(hex);
                            dataDeep.details = StringUtils.concatStrings("- ", decoder.primaryDetail(rest), "\n- ", decoder.secondaryDetail(rest));
                        }
                    } else {
                        dataDeep.code = hex;
                        dataDeep.description = decoder.describeCode(hex);
                        dataDeep.details = StringUtils.concatStrings("- ", decoder.primaryDetail(rest), "\n- ", decoder.secondaryDetail(rest));
                    }
                    deepList.add(dataDeep);
                }
                return deepList;
            }
            case 30: {
                String span = raw.substring(6).toUpperCase();
                String result = new String(AppUtil.hexToBytes(span));
                // Text that is empty or only whitespace is replaced by a label.
                String txt = result.trim().isEmpty() ? ctx.getString(2131823815) : result;
                return new ParameterValue("", txt, "");
            }
            case 31: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Zero has its own label. Otherwise each of bits 0 to 7 adds its label.
                if (a != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: StringUtils.append(2131823977, ctx, "- ", "\n", txt); break;
                            case 0x02: StringUtils.append(2131823979, ctx, "- ", "\n", txt); break;
                            case 0x04: StringUtils.append(2131823980, ctx, "- ", "\n", txt); break;
                            case 0x08: StringUtils.append(2131823973, ctx, "- ", "\n", txt); break;
                            case 0x10: StringUtils.append(2131823974, ctx, "- ", "\n", txt); break;
                            case 0x20: StringUtils.append(2131823975, ctx, "- ", "\n", txt); break;
                            case 0x40: StringUtils.append(2131823976, ctx, "- ", "\n", txt); break;
                            case 0x80: StringUtils.append(2131823978, ctx, "- ", "\n", txt); break;
                            default: break;
                        }
                    }
                } else {
                    txt.append(ctx.getString(2131823811));
                }
                return new ParameterValue("", txt.toString(), "");
            }
            case 32: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 33: {
                // Integer.parseInt covers all of the data, not a fixed field, and the result is
                // truncated by integer division: 0x0BB8 (3000) and 0x0BB9 both give 750. Data
                // above 0x7FFFFFFF throws NumberFormatException, which is not caught here.
                String txt = Integer.toString(Integer.parseInt(raw.substring(6).toUpperCase(), 16) / 4);
                return new ParameterValue("", txt, "");
            }
            case 34: {
                // This uses the same 100 / 65536 scale as case 4, but without the float cast and
                // with no unit.
                double val = StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, "");
            }
            case 35: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 36: {
                // 0.0078125 is 1 / 128, so 12800 gives 100, or "62" after * 0.621371.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0078125;
                String unit = ctx.getString(2131821094);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 37: {
                double val = StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = ctx.getString(2131821094);
                if (!metric) {
                    val *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 38: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Bits 2 and 7 have no label and are ignored.
                for (int i = 0; i < 8; i++) {
                    switch ((1 << i) & a) {
                        case 0x01: StringUtils.append(2131821015, ctx, "- ", "\n", txt); break;
                        case 0x02: StringUtils.append(2131821021, ctx, "- ", "\n", txt); break;
                        case 0x08: StringUtils.append(2131823875, ctx, "- ", "\n", txt); break;
                        case 0x10: StringUtils.append(2131823864, ctx, "- ", "\n", txt); break;
                        case 0x20: StringUtils.append(2131820710, ctx, "- ", "\n", txt); break;
                        case 0x40: StringUtils.append(2131821020, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new ParameterValue("", txt.toString(), "");
            }
            case 39: {
                // A raw 2500 gives 2500 * 0.01 - 20 = 5.00, or 0.20 after * 0.0393701. Raw values
                // below 2000 come out negative.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 40: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 41: {
                // Bit 7 is masked off, so the result is 0 to 127: 0x85 gives 5.
                double val = (float) (StringUtils.parseHexFrom(6, 16, raw) & 0x7f);
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 42: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.2f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 43: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                // Only bits 0 and 1 are shown, each as 0 or 1 after its label.
                String txt = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (a & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (a & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", txt, "");
            }
            case 44: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Only bits 0, 1, 2 and 6 have labels. Other bits are ignored.
                for (int i = 0; i < 8; i++) {
                    switch ((1 << i) & a) {
                        case 0x01: StringUtils.append(2131820629, ctx, "- ", "\n", txt); break;
                        case 0x02: StringUtils.append(2131820628, ctx, "- ", "\n", txt); break;
                        case 0x04: StringUtils.append(2131820630, ctx, "- ", "\n", txt); break;
                        case 0x40: StringUtils.append(2131824040, ctx, "- ", "\n", txt); break;
                        default: break;
                    }
                }
                return new ParameterValue("", txt.toString(), "");
            }
            case 45: {
                // 0.001525902189669 is 100 / 65535, so 0xFFFF gives exactly 100.00, unlike the 100
                // / 65536 scale in case 4.
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0;
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.2f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 46: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!metric) {
                    val = val * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 47: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) + -32767.0;
                String unit = ctx.getString(2131823725);
                if (!metric) {
                    val *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String formatted = String.format(Locale.US, "%.0f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 48: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new ParameterValue("", txt, "");
            }
            case 49: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                int length = bytes.length;
                String txt = "";
                for (int i = 0; i < length; i++) {
                    txt = txt.concat(String.format("%02X ", bytes[i]));
                }
                return new ParameterValue("", txt, "");
            }
            case 50: {
                // The data is parsed as an unsigned value and narrowed to a byte, so "80" to "FF"
                // wrap to negative values.
                byte parsed = (byte) Integer.parseInt(raw.substring(6).toUpperCase(), 16);
                String unit = ctx.getString(2131823894);
                String txt = "" + (int) parsed;
                return new ParameterValue("", txt, unit);
            }
            case 51: {
                double val = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = ctx.getString(2131823736);
                if (!metric) {
                    val *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            case 52: {
                int a = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder txt = new StringBuilder();
                // Zero adds its own label line. Otherwise only bits 0 to 4 have labels.
                if (a != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch ((1 << i) & a) {
                            case 0x01: StringUtils.append(2131823871, ctx, "- ", "\n", txt); break;
                            case 0x02: StringUtils.append(2131821026, ctx, "- ", "\n", txt); break;
                            case 0x04: StringUtils.append(2131823679, ctx, "- ", "\n", txt); break;
                            case 0x08: StringUtils.append(2131823870, ctx, "- ", "\n", txt); break;
                            case 0x10: StringUtils.append(2131823873, ctx, "- ", "\n", txt); break;
                            default: break;
                        }
                    }
                } else {
                    StringUtils.append(2131823813, ctx, "- ", "\n", txt);
                }
                return new ParameterValue("", txt.toString(), "");
            }
            case 53: {
                // a one-byte response uses a different scale than a two-byte one
                double val = (float) StringUtils.parseHexFrom(6, 16, raw)
                        * (raw.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = ctx.getString(2131823894);
                String formatted = String.format(Locale.US, "%.1f", val);
                return new ParameterValue("", formatted, unit);
            }
            default:
                // This is reached only for an ordinal with no case above, which means EcuParameter
                // has a constant this switch does not handle.
                throw new IncompatibleClassChangeError();
        }
    }

    // The data starts at offset 6 of the response text; a response starting with "7F" is a negative reply.
    private final Object decodeProfile2(EcuParameter ecuParameter, String str) {
        // The context field must hold an android Context, or this cast throws.
        Context context = (Context) this.context;
        // The 7F check must come before any decoding. A negative reply is logged and shown as NOT
        // SUPPORTED, with the two characters at offset 4 to 6 echoed inside the brackets. The text
        // must therefore be at least six characters long, or substring throws outside this try.
        try {
            if (str.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(str));
            }
        } catch (Exception e) {
            Log.i("PID ERROR", e.getMessage());
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", str.substring(4, 6), "]"), "");
        }
        // The case numbers follow the ordinal of ecuParameter, so reordering or inserting enum
        // constants silently changes which decoder runs. An ordinal with no case reaches default
        // and throws IncompatibleClassChangeError.
        switch (ecuParameter.ordinal()) {
            case 0:
                // The raw value is scaled by 0.02 and offset by -40. For example, 0BB8 = 3000
                // gives 60 - 40 = 20.0, or 68.0 after the Celsius-to-Fahrenheit step. The float
                // cast loses exactness above 2^24, which is beyond two-byte values.
                double parseInt = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d2 = parseInt + -40.0d;
                String str3 = context.getString(2131820664);
                if (!this.metric) {
                    d2 = (d2 * 1.8d) + 32.0d;
                    str3 = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", d2), str3);
            case 1:
                // Raw 32767 is zero. For example, 33767 gives 1000, or 1000 × 0.0145037... = 14.5
                // in the non-metric case, printed as "15".
                double parseInt2 = ((float) StringUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str4 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt2 *= 0.014503773773d;
                    str4 = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", parseInt2), str4);
            case 2:
                int parseInt3 = StringUtils.parseHexFrom(6, 16, str);
                String str10 = "";
                for (int i = 0; i < 8; i++) {
                    // i2 holds a single isolated bit, so every set bit adds its own line, from bit
                    // 0 upward. A zero value yields an empty string.
                    int i2 = (1 << i) & parseInt3;
                    if (i2 == 1) {
                        str10 = StringUtils.prefixResourceString(2131820641, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 2) {
                        str10 = StringUtils.prefixResourceString(2131823816, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 4) {
                        str10 = StringUtils.prefixResourceString(2131823814, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 8) {
                        str10 = StringUtils.prefixResourceString(2131821042, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 16) {
                        str10 = StringUtils.prefixResourceString(2131823880, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 32) {
                        str10 = StringUtils.prefixResourceString(2131824032, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 64) {
                        str10 = StringUtils.prefixResourceString(2131823932, context, "\n", str10, new StringBuilder());
                    } else if (i2 == 128) {
                        str10 = StringUtils.prefixResourceString(2131823933, context, "\n", str10, new StringBuilder());
                    }
                }
                return new ParameterValue("", str10, "");
            case 3:
                // 0.0152587890625 is 1000/65536, so 0xFFFF gives 999.98, printed as "1000.0".
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(((float) StringUtils.parseHexFrom(6, 16, str)) * 0.0152587890625d)), context.getString(2131823894));
            case 4:
                // 0.00152587890625 is 100/65536, so 0xFFFF gives 99.998, printed as "100.0".
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(((float) StringUtils.parseHexFrom(6, 16, str)) * 0.00152587890625d)), context.getString(2131823894));
            case 5:
                int parseInt4 = StringUtils.parseHexFrom(6, 16, str);
                String str11;
                // A zero value shows one fixed message instead of an empty string.
                if (parseInt4 != 0) {
                    str11 = "";
                    int i4 = 0;
                    while (i4 < 8) {
                        int i5 = parseInt4 & (1 << i4);
                        if (i5 == 1) {
                            str11 = StringUtils.prefixResourceString(2131821081, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 2) {
                            str11 = StringUtils.prefixResourceString(2131823874, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 4) {
                            str11 = StringUtils.prefixResourceString(2131821042, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 8) {
                            str11 = StringUtils.prefixResourceString(2131823884, context, "\n", str11, new StringBuilder());
                        } else if (i5 == 16 || i5 == 32 || i5 == 64 || i5 == 128) {
                            str11 = StringUtils.prefixResourceString(2131821062, context, "\n", str11, new StringBuilder());
                        }
                        i4++;
                    }
                } else {
                    str11 = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", str11, "");
            case 6:
                // Raw units of ten. For example, 150 gives 1500, or 932 after the km-to-mile
                // factor 0.621371.
                double parseInt5 = 10.0f * ((float) StringUtils.parseHexFrom(6, 16, str));
                if (!this.metric) {
                    parseInt5 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt5)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 7:
                double parseInt6 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.1d;
                if (!this.metric) {
                    parseInt6 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt6)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 8:
                double parseInt24 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 1.0d;
                if (!this.metric) {
                    parseInt24 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt24)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 9:
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) StringUtils.parseHexFrom(6, 16, str))), context.getString(2131823946));
            case 10:
                double parseInt7 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d4 = parseInt7 + -40.0d;
                String str5 = context.getString(2131820664);
                if (!this.metric) {
                    d4 = (d4 * 1.8d) + 32.0d;
                    str5 = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(d4)), str5);
            case 11:
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) StringUtils.parseHexFrom(6, 16, str))), "");
            case 12:
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) StringUtils.parseHexFrom(6, 16, str))), "");
            case 13:
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) StringUtils.parseHexFrom(6, 16, str))), "");
            case 14:
                // This is the complement of case 4. Raw 0 gives 100.0 and 0x8000 gives 50.0.
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(100.0d - (((float) StringUtils.parseHexFrom(6, 16, str)) * 0.00152587890625d))), context.getString(2131823894));
            case 15:
                double parseInt9 = ((float) StringUtils.parseHexFrom(6, 16, str)) / 10.0d;
                if (!this.metric) {
                    parseInt9 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt9)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 16:
                double parseInt10 = 10.0d * ((float) StringUtils.parseHexFrom(6, 16, str));
                if (!this.metric) {
                    parseInt10 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt10)), context.getString(this.metric ? 2131821093 : 2131823728));
            case 17:
                // Only bit 0 is read, and the other bits are ignored.
                String string = (StringUtils.parseHexFrom(6, 16, str) & 1) != 0 ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n") : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", string, "");
            case 18:
                int parseInt11 = StringUtils.parseHexFrom(6, 16, str);
                // Each of bits 0 to 3 is printed as 0 or 1 on its own line, in bit order.
                String str6 = d_2.t(d_2.t(d_2.t(d_2.r("- ", context.getString(2131823940), " : ", (parseInt11 & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131820625), " : ", (parseInt11 & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820626), " : ", (parseInt11 & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820624), " : ", (parseInt11 & 8) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", str6, "");
            case 19:
                int parseInt12 = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder sb5 = new StringBuilder();
                for (int i7 = 0; i7 < 16; i7++) {
                    // Shifting isolates one bit per pass, so the switch sees only powers of two.
                    // Set bits are listed from low to high. Bits 1, 2, 3 and 8 produce no line.
                    switch (parseInt12 & (1 << i7)) {
                        case 1:
                            StringUtils.append(2131821027, context, "- ", "\n", sb5);
                            break;
                        case 16:
                            StringUtils.append(2131820974, context, "- ", "\n", sb5);
                            break;
                        case 32:
                            StringUtils.append(2131823942, context, "- ", "\n", sb5);
                            break;
                        case 64:
                            StringUtils.append(2131824058, context, "- ", "\n", sb5);
                            break;
                        case 128:
                            StringUtils.append(2131821076, context, "- ", "\n", sb5);
                            break;
                        case 512:
                            StringUtils.append(2131823954, context, "- ", "\n", sb5);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, context, "- ", "\n", sb5);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, context, "- ", "\n", sb5);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, context, "- ", "\n", sb5);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, context, "- ", "\n", sb5);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, context, "- ", "\n", sb5);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, context, "- ", "\n", sb5);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", sb5.toString(), "");
            case 20:
                // The data text from offset 6 is passed through uppercased, without decoding.
                return new ParameterValue("", str.substring(6).toUpperCase(), "");
            case 21:
                byte[] bArr3 = StringUtils.parseHexBytes(6, str);
                int length3 = bArr3.length;
                String str12 = "";
                for (int i17 = 0; i17 < length3; i17++) {
                    // %02X on a negative Byte adds 256, so 0xFF prints as "FF". The result ends
                    // with a trailing space.
                    str12 = str12.concat(String.format("%02X ", Byte.valueOf(bArr3[i17])));
                }
                return new ParameterValue("", str12, "");
            case 22:
            case 28:
                // These ordinals return null, and callers must accept a null result.
                return null;
            case 23:
                // The hex is turned into bytes and then into text using the platform default
                // charset.
                return new ParameterValue("", new String(AppUtil.hexToBytes(str.substring(6).toUpperCase())), "");
            case 24:
                return new ParameterValue("", new String(AppUtil.hexToBytes(str.substring(6).toUpperCase())), "");
            case 25:
                int parseInt13 = StringUtils.parseHexFrom(6, 16, str);
                // Values 0 and anything above 6 map to messages. Values 1 to 6 are shown as
                // digits.
                return new ParameterValue("", parseInt13 != 0 ? parseInt13 != 1 ? parseInt13 != 2 ? parseInt13 != 3 ? parseInt13 != 4 ? parseInt13 != 5 ? parseInt13 != 6 ? context.getString(2131823941) : "6" : "5" : "4" : "3" : "2" : "1" : context.getString(2131823808), "");
            case 26:
                // Only bit 0 selects between the two messages.
                String string2 = (StringUtils.parseHexFrom(6, 16, str) & 1) == 0 ? context.getString(2131823935) : context.getString(2131823917);
                return new ParameterValue("", string2, "");
            case 27:
                // For example, 3000 gives 1.5.
                double parseInt14 = ((float) StringUtils.parseHexFrom(6, 16, str)) / 2000.0d;
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt14)), context.getString(2131824052));
            case 29:
                byte[] bArr = AppUtil.hexToBytes(str.substring(6));
                ArrayList arrayList = new ArrayList();
                int length = bArr.length;
                ByteDecoder byteDecoder = new ByteDecoder(context);
                int i8 = 0;
                while (i8 < length) {
                    DtcCode dataBinder = new DtcCode();
                    // Each record is four bytes, and the fourth byte becomes the tag. The payload
                    // length must be a multiple of four, because a shorter trailing group makes
                    // this index or the arraycopy below throw.
                    dataBinder.status = bArr[i8 + 3];
                    byte[] bArr2 = new byte[4];
                    System.arraycopy(bArr, i8, bArr2, 0, 4);
                    String hexCode = ByteDecoder.formatCode(bArr2);
                    if (this.entries != null) {
                        dataBinder.code = hexCode;
                        // The lookup code is the first three bytes read big-endian. For example,
                        // 01 23 45 xx gives 0x012345 = 74565.
                        int i9 = ((bArr2[0] & 255) << 16) + ((bArr2[1] & 255) << 8) + (bArr2[2] & 255);
                        DtcCode dataBinder2 = null;
                        int i10 = 0;
                        // The first entry whose code matches wins. A match keeps only its text,
                        // with each "-" moved onto a new line, and leaves detail unset. No match
                        // falls back to the ByteDecoder description and the two-part detail.
                        while (true) {
                            if (i10 >= this.entries.size()) {
                                break;
                            } else if (((DtcCode) this.entries.get(i10)).id == i9) {
                                dataBinder2 = (DtcCode) this.entries.get(i10);
                                break;
                            } else {
                                i10++;
                            }
                        }
                        if (dataBinder2 != null) {
                            dataBinder.description = dataBinder2.description.replace("-", "\n-");
                        } else {
                            dataBinder.code = hexCode;
                            dataBinder.description = byteDecoder.describeCode(hexCode);
                            dataBinder.details = StringUtils.concatStrings("- ", byteDecoder.primaryDetail(bArr2), "\n- ", byteDecoder.secondaryDetail(bArr2));
                        }
                    } else {
                        dataBinder.code = hexCode;
                        dataBinder.description = byteDecoder.describeCode(hexCode);
                        dataBinder.details = StringUtils.concatStrings("- ", byteDecoder.primaryDetail(bArr2), "\n- ", byteDecoder.secondaryDetail(bArr2));
                    }
                    arrayList.add(dataBinder);
                    i8 += 4;
                }
                // This branch returns a list of DtcCode instead of an ParameterValue, so callers must
                // check the type of the result.
                return arrayList;
            case 30:
                String asciiFromHex = new String(AppUtil.hexToBytes(str.substring(6).toUpperCase()));
                // Text that is empty or only whitespace is replaced by a fixed message.
                if (asciiFromHex.trim().isEmpty()) {
                    asciiFromHex = context.getString(2131823815);
                }
                return new ParameterValue("", asciiFromHex, "");
            case 31:
                int parseInt15 = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder sb6 = new StringBuilder();
                // A zero value shows one fixed message, and otherwise each set bit adds a line.
                if (parseInt15 != 0) {
                    for (int i11 = 0; i11 < 8; i11++) {
                        int i12 = parseInt15 & (1 << i11);
                        if (i12 == 1) {
                            StringUtils.append(2131823977, context, "- ", "\n", sb6);
                        } else if (i12 == 2) {
                            StringUtils.append(2131823979, context, "- ", "\n", sb6);
                        } else if (i12 == 4) {
                            StringUtils.append(2131823980, context, "- ", "\n", sb6);
                        } else if (i12 == 8) {
                            StringUtils.append(2131823973, context, "- ", "\n", sb6);
                        } else if (i12 == 16) {
                            StringUtils.append(2131823974, context, "- ", "\n", sb6);
                        } else if (i12 == 32) {
                            StringUtils.append(2131823975, context, "- ", "\n", sb6);
                        } else if (i12 == 64) {
                            StringUtils.append(2131823976, context, "- ", "\n", sb6);
                        } else if (i12 == 128) {
                            StringUtils.append(2131823978, context, "- ", "\n", sb6);
                        }
                    }
                } else {
                    sb6.append(context.getString(2131823811));
                }
                return new ParameterValue("", sb6.toString(), "");
            case 32:
                double parseInt16 = ((float) StringUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str7 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt16 *= 0.014503773773d;
                    str7 = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt16)), str7);
            case 33:
                // Integer division truncates. 0BB8 = 3000 gives 750, and 3 gives 0.
                // Integer.parseInt throws NumberFormatException on non-hex text, and this is not
                // caught here.
                return new ParameterValue("", Integer.toString(Integer.parseInt(str.substring(6).toUpperCase(), 16) / 4), "");
            case 34:
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(StringUtils.parseHexFrom(6, 16, str) * 0.00152587890625d)), "");
            case 35:
                double parseInt17 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d6 = parseInt17 + -40.0d;
                String str8 = context.getString(2131820664);
                if (!this.metric) {
                    d6 = (d6 * 1.8d) + 32.0d;
                    str8 = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(d6)), str8);
            case 36:
                // 0.0078125 is 1/128, so 12800 gives 100.
                double parseInt25 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.0078125d;
                if (!this.metric) {
                    parseInt25 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt25)), this.metric ? context.getString(2131821094) : context.getString(2131823734));
            case 37:
                double parseInt18 = StringUtils.parseHexFrom(6, 16, str) / 10.0d;
                if (!this.metric) {
                    parseInt18 *= 0.621371d;
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt18)), this.metric ? context.getString(2131821094) : context.getString(2131823734));
            case 38:
                int parseInt19 = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder sb7 = new StringBuilder();
                for (int i13 = 0; i13 < 8; i13++) {
                    // Bits 2 and 7 are ignored.
                    int i14 = parseInt19 & (1 << i13);
                    if (i14 == 1) {
                        StringUtils.append(2131821015, context, "- ", "\n", sb7);
                    } else if (i14 == 2) {
                        StringUtils.append(2131821021, context, "- ", "\n", sb7);
                    } else if (i14 == 8) {
                        StringUtils.append(2131823875, context, "- ", "\n", sb7);
                    } else if (i14 == 16) {
                        StringUtils.append(2131823864, context, "- ", "\n", sb7);
                    } else if (i14 == 32) {
                        StringUtils.append(2131820710, context, "- ", "\n", sb7);
                    } else if (i14 == 64) {
                        StringUtils.append(2131821020, context, "- ", "\n", sb7);
                    }
                }
                return new ParameterValue("", sb7.toString(), "");
            case 39:
                // The raw value is scaled by 0.01 and offset by -20. For example, 3000 gives
                // 10.00, or 0.39 after the mm-to-inch factor. Raw values below 2000 give negative
                // results.
                double parseInt26 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str13 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt26 *= 0.0393701d;
                    str13 = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt26)), str13);
            case 40:
                double parseInt27 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str14 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt27 *= 0.0393701d;
                    str14 = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt27)), str14);
            case 41:
                // Masking with 0x7f drops the top bit before display. C8 = 200 shows as 72.
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf((float) (StringUtils.parseHexFrom(6, 16, str) & 0x7f))), context.getString(2131823894));
            case 42:
                double parseInt28 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.01d + -20.0d;
                String str15 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt28 *= 0.0393701d;
                    str15 = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt28)), str15);
            case 43:
                int parseInt29 = StringUtils.parseHexFrom(6, 16, str);
                // Bits 0 and 1 are printed as 0 or 1, and higher bits are ignored.
                String str16 = d_2.t(d_2.r("- ", context.getString(2131821010), " : ", (parseInt29 & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131821012), " : ", (parseInt29 & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", str16, "");
            case 44:
                int parseInt21 = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder sb8 = new StringBuilder();
                for (int i15 = 0; i15 < 8; i15++) {
                    // Only bits 0, 1, 2 and 6 produce lines.
                    int i16 = parseInt21 & (1 << i15);
                    if (i16 == 1) {
                        StringUtils.append(2131820629, context, "- ", "\n", sb8);
                    } else if (i16 == 2) {
                        StringUtils.append(2131820628, context, "- ", "\n", sb8);
                    } else if (i16 == 4) {
                        StringUtils.append(2131820630, context, "- ", "\n", sb8);
                    } else if (i16 == 64) {
                        StringUtils.append(2131824040, context, "- ", "\n", sb8);
                    }
                }
                return new ParameterValue("", sb8.toString(), "");
            case 45:
                double parseInt22 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.001525902189669d + 0.0d;
                // 0.001525902189669 is 100/65535, so 0xFFFF gives exactly 100.00.
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(parseInt22)), context.getString(2131823894));
            case 46:
                double parseInt30 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.02d;
                double d8 = parseInt30 + -40.0d;
                String str17 = context.getString(2131820664);
                if (!this.metric) {
                    d8 = (d8 * 1.8d) + 32.0d;
                    str17 = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(d8)), str17);
            case 47:
                double parseInt31 = ((float) StringUtils.parseHexFrom(6, 16, str)) + -32767.0d;
                String str18 = context.getString(2131823725);
                if (!this.metric) {
                    parseInt31 *= 0.014503773773d;
                    str18 = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(parseInt31)), str18);
            case 48:
                byte[] bArr4 = StringUtils.parseHexBytes(6, str);
                int length4 = bArr4.length;
                String str19 = "";
                for (int i18 = 0; i18 < length4; i18++) {
                    str19 = str19.concat(String.format("%02X ", Byte.valueOf(bArr4[i18])));
                }
                return new ParameterValue("", str19, "");
            case 49:
                byte[] bArr5 = StringUtils.parseHexBytes(6, str);
                int length5 = bArr5.length;
                String str20 = "";
                for (int i19 = 0; i19 < length5; i19++) {
                    str20 = str20.concat(String.format("%02X ", Byte.valueOf(bArr5[i19])));
                }
                return new ParameterValue("", str20, "");
            case 50:
                // The value is a signed byte in two's complement.
                byte parseByte = (byte) Integer.parseInt(str.substring(6).toUpperCase(), 16);
                String str21 = context.getString(2131823894);
                return new ParameterValue("", "" + (int) parseByte, str21);
            case 51:
                // Tenths. For example, 254 gives 25.4, or 1.0 after the mm-to-inch factor.
                double parseInt32 = ((float) StringUtils.parseHexFrom(6, 16, str)) * 0.1d;
                String str22 = context.getString(2131823736);
                if (!this.metric) {
                    parseInt32 *= 0.0393701d;
                    str22 = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt32)), str22);
            case 52:
                int parseInt33 = StringUtils.parseHexFrom(6, 16, str);
                StringBuilder sb9 = new StringBuilder();
                // Only bits 0 to 4 produce lines, and zero shows a fixed line.
                if (parseInt33 != 0) {
                    for (int i20 = 0; i20 < 8; i20++) {
                        int i21 = parseInt33 & (1 << i20);
                        if (i21 == 1) {
                            StringUtils.append(2131823871, context, "- ", "\n", sb9);
                        } else if (i21 == 2) {
                            StringUtils.append(2131821026, context, "- ", "\n", sb9);
                        } else if (i21 == 4) {
                            StringUtils.append(2131823679, context, "- ", "\n", sb9);
                        } else if (i21 == 8) {
                            StringUtils.append(2131823870, context, "- ", "\n", sb9);
                        } else if (i21 == 16) {
                            StringUtils.append(2131823873, context, "- ", "\n", sb9);
                        }
                    }
                } else {
                    StringUtils.append(2131823813, context, "- ", "\n", sb9);
                }
                return new ParameterValue("", sb9.toString(), "");
            case 53:
                // One data byte scales to 0..100 by 100/255, two data bytes by 100/65535.
                double parseInt23 = ((float) StringUtils.parseHexFrom(6, 16, str)) * (str.length() == 8 ? 0.39215686274509803d : 0.0015259021896696422d);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(parseInt23)), context.getString(2131823894));
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * The switch keys on paramPid.ordinal(), so reordering or inserting EcuParameter constants
     * changes which decoding each parameter gets. The data starts at character 6 of rawValue; the
     * first six characters are not decoded as value. Returns an ParameterValue, an ArrayList of
     * DtcCode for case 29, or null for cases 22 and 28.
     */
    private final Object decodeProfile3(EcuParameter paramPid, String rawValue) {
        Context context = (Context) this.context;
        String unit = "", value;
        double resultat;
        try {
            // A reply starting with "7F" goes to the catch below, which logs it and reports
            // characters 4 to 6 of the reply. A reply shorter than six characters makes that
            // substring throw.
            if (rawValue.startsWith("7F")) {
                throw new Exception("ERROR -> " + rawValue);
            }
        } catch (Exception ex) {
            final String message = ex.getMessage();
            // The message is built by string concatenation, so it is never null here.
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", rawValue.substring(4, 6), "]"), "");
        }
        // Ordinals above 53 reach the default branch and throw IncompatibleClassChangeError.
        switch (paramPid.ordinal()) {
            case 0:
            case 10:
            case 35:
            case 46:
                // A reading of 3000 gives 3000 * 0.02 - 40 = 20.0, or 68.0 after the Fahrenheit
                // conversion.
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.02 + -40.0D;
                unit = context.getString(2131820664);
                if (!metric) {
                    resultat = (resultat * 1.8) + 32;
                    unit = context.getString(2131821039);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 1:
            case 32:
            case 47:
                // The reading is offset by 32767, so 32767 shows 0 and 32768 shows 1.
                resultat = (float) ((StringUtils.parseHexFrom(6, 16, rawValue))) + -32767.0D;
                unit = context.getString(2131823725);
                if (!metric) {
                    resultat = (resultat * 0.014503773773D);
                    unit = context.getString(2131823923);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 2: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                value = "";
                // Each pass isolates one bit, lowest first. Unset bits fall to default and add
                // nothing, so the text lists one string per set bit in bit order.
                for (int i = 0; i < 8; i++) {
                    int resId;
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
                    value = StringUtils.prefixResourceString(resId, context, "\n", value, new StringBuilder());
                }
                return new ParameterValue("", value, "");
            }
            case 3:
                // A reading of 4096 gives 62.5.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.0152587890625D);
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 4:
                // The factor is 100/65536, so 32768 gives 50.0 and 65535 gives just under 100.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625D);
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 5: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                // When no bit is set, a single fixed string is shown instead of an empty value.
                if (flags != 0) {
                    value = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & flags) {
                            case 1:
                                value = StringUtils.prefixResourceString(2131821081, context, "\n", value, new StringBuilder());
                                break;
                            case 2:
                                value = StringUtils.prefixResourceString(2131823874, context, "\n", value, new StringBuilder());
                                break;
                            case 4:
                                value = StringUtils.prefixResourceString(2131821042, context, "\n", value, new StringBuilder());
                                break;
                            case 8:
                                value = StringUtils.prefixResourceString(2131823884, context, "\n", value, new StringBuilder());
                                break;
                            // Bits 4 to 7 all map to the same string, which is added once for each
                            // of them that is set.
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                value = StringUtils.prefixResourceString(2131821062, context, "\n", value, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    value = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", value, "");
            }
            case 6:
                // The factor 0.621371 used below is miles per kilometre.
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) * 10.0F;
                unit = context.getString(2131821093);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823728);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 7:
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.1);
                unit = context.getString(2131821093);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823728);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 8:
            case 16:
                // A reading of 12 gives 120, or 75 after the imperial conversion.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 10.0);
                unit = context.getString(2131821093);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823728);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 9:
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 1.0);
                unit = context.getString(2131823946);
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 11:
            case 12:
            case 13:
                resultat = ((float) (StringUtils.parseHexFrom(6, 16, rawValue)));
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, "");
            case 14:
                // Uses the same scale as case 4, subtracted from 100, so a reading of 0 gives
                // 100.0 and 32768 gives 50.0.
                resultat = 100.0 - (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625;
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 15:
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) / 10.0);
                unit = context.getString(2131821093);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823728);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 17:
                // Only bit 0 is read.
                value = (StringUtils.parseHexFrom(6, 16, rawValue) & 0b00000001) != 0
                        ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", value, "");
            case 18: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                final Locale locale = Locale.US;
                // Prints the low four bits as separate "- name : 0/1" lines, starting with bit 0.
                value = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        context.getString(2131823940), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131820625), " : ",
                                (flags & 2) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820626), " : ",
                                (flags & 4) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", context.getString(2131820624), " : ",
                                (flags & 8) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", value, "");
            }
            case 19: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                // This scan covers 16 bits. Bits 1, 2, 3 and 8 have no string and are ignored.
                for (int i = 0; i < 16; i++) {
                    switch (1 << i & flags) {
                        case 1:
                            StringUtils.append(2131821027, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131820974, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131823942, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824058, context, "- ", "\n", builder);
                            break;
                        case 128:
                            StringUtils.append(2131821076, context, "- ", "\n", builder);
                            break;
                        case 512:
                            StringUtils.append(2131823954, context, "- ", "\n", builder);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, context, "- ", "\n", builder);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, context, "- ", "\n", builder);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, context, "- ", "\n", builder);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, context, "- ", "\n", builder);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, context, "- ", "\n", builder);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, context, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 20:
                // Shows the raw data after the header, upper-cased, without further decoding.
                value = rawValue.substring(6).toUpperCase();
                return new ParameterValue("", value, "");
            case 21:
            case 48:
            case 49: {
                StringBuilder log = new StringBuilder();
                // Each byte is written as two hex digits followed by a space, so 0x0A and 0xFF
                // give "0A FF ".
                byte[] retorn = StringUtils.parseHexBytes(6, rawValue);
                for (byte b : retorn) {
                    log.append(String.format("%02X ", b));
                }
                value = log.toString();
                return new ParameterValue("", value, "");
            }
            case 22:
            case 28:
                // These parameters return null rather than a value, so callers must accept null.
                return null;
            case 23:
            case 24:
                value = rawValue.substring(6).toUpperCase();
                // The hex text is turned into bytes and read as characters in the platform default
                // charset.
                value = new String(AppUtil.hexToBytes(value));
                return new ParameterValue("", value, "");
            case 25:
                // 0 and anything above 6 are shown as resource strings. Values 1 to 6 are shown as
                // the digit itself.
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
                return new ParameterValue("", value, "");
            case 26:
                // Only bit 0 is read.
                value = (StringUtils.parseHexFrom(6, 16, rawValue) & 0b00000001) == 0 ? context.getString(2131823935) : context.getString(2131823917);
                return new ParameterValue("", value, "");
            case 27:
                // A reading of 4000 gives 2.0.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) / 2000.0);
                unit = context.getString(2131824052);
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 29: {
                // each stored trouble code takes four bytes, the last one being its status
                byte[] bytes = AppUtil.hexToBytes(rawValue.substring(6));
                ArrayList list = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(context);
                // The byte count must be a multiple of four, otherwise reading bytes[i + 3] throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcCode entry = new DtcCode();
                    entry.status = bytes[i + 3];
                    byte[] code = new byte[4];
                    System.arraycopy(bytes, i, code, 0, 4);
                    String codeText = ByteDecoder.formatCode(code);
                    if (this.entries != null) {
                        entry.code = codeText;
                        // Packs the first three bytes big-endian, so 0x12 0x34 0x56 gives
                        // 0x123456. The status byte is not part of the key.
                        int codeId = ((code[0] & 0xff) << 16) + ((code[1] & 0xff) << 8) + (code[2] & 0xff);
                        DtcCode known = null;
                        // The first entry with the same codeId wins.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DtcCode) this.entries.get(j)).id == codeId) {
                                known = (DtcCode) this.entries.get(j);
                                break;
                            }
                        }
                        if (known != null) {
                            // A matched entry takes its description from the list, with every "-"
                            // starting a new line. Its details are left unset.
                            entry.description = known.description.replace("-", "\n-");
                        } else {
                            entry.code = codeText;
                            entry.description = decoder.describeCode(codeText);
                            entry.details = StringUtils.concatStrings("- ", decoder.primaryDetail(code), "\n- ", decoder.secondaryDetail(code));
                        }
                    } else {
                        entry.code = codeText;
                        entry.description = decoder.describeCode(codeText);
                        entry.details = StringUtils.concatStrings("- ", decoder.primaryDetail(code), "\n- ", decoder.secondaryDetail(code));
                    }
                    list.add(entry);
                }
                return list;
            }
            case 30:
                value = rawValue.substring(6).toUpperCase();
                value = new String(AppUtil.hexToBytes(value));
                // A value that is blank after trimming is replaced by a fixed string.
                if (value.trim().isEmpty()) {
                    value = context.getString(2131823815);
                }
                return new ParameterValue("", value, "");
            case 31: {
                //DPF status
                final StringBuilder builder2 = new StringBuilder();
                final int dieselParticule = StringUtils.parseHexFrom(6, 16, rawValue);
                if (dieselParticule != 0) {
                    for (int i2 = 0; i2 < 8; i2++) {
                        // Math.pow(2, i2) gives the same single-bit mask as 1 << i2.
                        final int value3 = (int) Math.pow(2, i2) & dieselParticule;
                        switch (value3) {
                            case 0x1:
                                StringUtils.append(2131823977, context, "- ", "\n", builder2);
                                break;
                            case 0x2:
                                StringUtils.append(2131823979, context, "- ", "\n", builder2);
                                break;
                            case 0x4:
                                StringUtils.append(2131823980, context, "- ", "\n", builder2);
                                break;
                            case 0x8:
                                StringUtils.append(2131823973, context, "- ", "\n", builder2);
                                break;
                            case 0x10:
                                StringUtils.append(2131823974, context, "- ", "\n", builder2);
                                break;
                            case 0x20:
                                StringUtils.append(2131823975, context, "- ", "\n", builder2);
                                break;
                            case 0x40:
                                StringUtils.append(2131823976, context, "- ", "\n", builder2);
                                break;
                            case 0x80:
                                StringUtils.append(2131823978, context, "- ", "\n", builder2);
                                break;
                        }
                    }
                } else {
                    // Unlike the flag lines above, this text gets no "- " prefix and no line
                    // break.
                    builder2.append(context.getString(2131823811));
                }
                return new ParameterValue("", builder2.toString(), "");
            }
            case 33:
                // Parses the whole rest of the reply and divides with integer division, so "1F41"
                // (8001) gives 2000. More than 0x7FFFFFFF, or text that is not hex, throws
                // NumberFormatException.
                value = Integer.toString(Integer.parseInt(rawValue.substring(6).toUpperCase(), 16) / 4);
                return new ParameterValue("", value, "");
            case 34:
                // Uses the same 100/65536 scale as case 4, but shows no unit.
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) * 0.00152587890625;
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, "");
            case 36:
                // The factor is 1/128, so a reading of 12800 gives 100.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.0078125D);
                unit = context.getString(2131821094);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823734);
                }
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 37:
                resultat = StringUtils.parseHexFrom(6, 16, rawValue) / 10.0;
                unit = context.getString(2131821094);
                if (!metric) {
                    resultat = (resultat * 0.621371);
                    unit = context.getString(2131823734);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 38: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                // Bits 2 and 7 have no string and are ignored.
                for (int i = 0; i < 8; i++) {
                    switch (1 << i & flags) {
                        case 1:
                            StringUtils.append(2131821015, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131821021, context, "- ", "\n", builder);
                            break;
                        case 8:
                            StringUtils.append(2131823875, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131823864, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131820710, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131821020, context, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39:
            case 40:
            case 42:
                // A reading of 3000 gives 3000 * 0.01 - 20 = 10.00.
                resultat = ((float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.01D) + -20.0D;
                unit = context.getString(2131823736);
                if (!metric) {
                    resultat *= 0.0393701D; // to inch
                    unit = context.getString(2131821082);
                }
                value = String.format(Locale.US, "%.2f", resultat);
                return new ParameterValue("", value, unit);
            case 41:
                // Keeps the low seven bits, so 0xFF shows 127.
                resultat = (float) (StringUtils.parseHexFrom(6, 16, rawValue) & 127);
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.0f", resultat);
                return new ParameterValue("", value, unit);
            case 43: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                final Locale locale = Locale.US;
                // Prints bits 0 and 1 as two "- name : 0/1" lines.
                value = d_2.t(d_2.r("- ",
                        context.getString(2131821010), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", context.getString(2131821012), " : ",
                                (flags & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", value, "");
            }
            case 44: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits 3, 4, 5 and 7 have no string and are ignored.
                    switch (1 << i & flags) {
                        case 1:
                            StringUtils.append(2131820629, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131820628, context, "- ", "\n", builder);
                            break;
                        case 4:
                            StringUtils.append(2131820630, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824040, context, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45:
                //Evaporation system vapor pressure
                resultat = ((float) (StringUtils.parseHexFrom(6, 16, rawValue)) * 0.001525902189669d) + 0.0d;
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.2f", resultat);
                return new ParameterValue("", value, unit);
            case 50: {
                // The data byte is parsed in base 16 and narrowed to a byte, so 80 to FF show
                // -128 to -1. The value is shown signed.
                byte parseByte = (byte) Integer.parseInt(rawValue.substring(6).toUpperCase(), 16);
                unit = context.getString(2131823894);
                final Locale locale = Locale.US;
                value = "" + (int) parseByte;
                return new ParameterValue("", value, unit);
            }
            case 51:
                // A reading of 125 gives 12.5.
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue) * 0.1d;
                unit = context.getString(2131823736);
                if (!metric) {
                    resultat = (resultat * 0.0393701);
                    unit = context.getString(2131821082);
                }
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            case 52: {
                int flags = StringUtils.parseHexFrom(6, 16, rawValue);
                StringBuilder builder = new StringBuilder();
                // Only the low five bits have strings. A reading of 0 shows a single fixed line
                // instead.
                if (flags != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & flags) {
                            case 1:
                                StringUtils.append(2131823871, context, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.append(2131821026, context, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.append(2131823679, context, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.append(2131823870, context, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131823873, context, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    StringUtils.append(2131823813, context, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 53:
                // a one-byte answer is scaled over 255, a two-byte one over 65535
                resultat = (float) StringUtils.parseHexFrom(6, 16, rawValue)
                        * (rawValue.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422d);
                unit = context.getString(2131823894);
                value = String.format(Locale.US, "%.1f", resultat);
                return new ParameterValue("", value, unit);
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Decodifica la risposta grezza {@code rawData} in un oggetto tipizzato.
     *
     * @param param   parametro di riferimento
     * @param rawData stringa hex restituita dal dispositivo
     * @return ParameterValue con valore e unità, oppure ArrayList di DtcCode per i DTC;
     *         {@code null} se il parametro non produce valore
     */
    private final Object decodeProfile4(EcuParameter param, String rawData) {
        Context context = (Context) this.context;
        // The throw-and-catch only sends a negative response ("7F…") to the log and returns a NOT
        // SUPPORTED value. It does not decode any further.
        try {
            // risposta negativa della centralina
            if (rawData.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(rawData));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // Characters 4–5 are the third byte of the negative response, which is shown in
            // brackets. rawData must have at least 6 characters here, or substring throws.
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", rawData.substring(4, 6), "]"), "");
        }

        Object result;
        // Every case reads the payload from character 6 on, after the first three bytes of the
        // response.
        switch (param.ordinal()) {
            case 0: {
                // The scale is 0.02 with a −40 offset: raw 4000 (0x0FA0) gives 40.0 °C, or 104.0
                // with F = C * 1.8 + 32 when metric is off.
                double tempC = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.02 - 40.0;
                String u = context.getString(2131820664);
                if (!metric) {
                    tempC = tempC * 1.8 + 32.0;
                    u = context.getString(2131821039);
                }
                // Locale.US keeps the decimal point as '.' whatever the device locale is.
                String vt = String.format(Locale.US, "%.1f", tempC);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 1: {
                // 32767 is the zero point, so raw 32867 gives 100 and raw 0 gives −32767. When
                // metric is off, the value is multiplied by 0.014503773773 and rounded to whole
                // numbers, so 100 shows as "1".
                double pressure = (float) StringUtils.parseHexFrom(6, 16, rawData) - 32767.0;
                String u = context.getString(2131823725);
                if (!metric) {
                    pressure *= 0.014503773773;
                    u = context.getString(2131823923);
                }
                String vt = String.format(Locale.US, "%.0f", pressure);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 2: {
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                String vt = "";
                for (int i = 0; i < 8; i++) {
                    // 1 << i & value is either 0 or exactly bit i, so each set bit in 0–7 selects
                    // one label. Bits above 7 are never looked at.
                    switch (1 << i & value) {
                        case 1: vt = StringUtils.prefixResourceString(2131820641, context, "\n", vt, new StringBuilder()); break;
                        case 2: vt = StringUtils.prefixResourceString(2131823816, context, "\n", vt, new StringBuilder()); break;
                        case 4: vt = StringUtils.prefixResourceString(2131823814, context, "\n", vt, new StringBuilder()); break;
                        case 8: vt = StringUtils.prefixResourceString(2131821042, context, "\n", vt, new StringBuilder()); break;
                        case 16: vt = StringUtils.prefixResourceString(2131823880, context, "\n", vt, new StringBuilder()); break;
                        case 32: vt = StringUtils.prefixResourceString(2131824032, context, "\n", vt, new StringBuilder()); break;
                        case 64: vt = StringUtils.prefixResourceString(2131823932, context, "\n", vt, new StringBuilder()); break;
                        case 128: vt = StringUtils.prefixResourceString(2131823933, context, "\n", vt, new StringBuilder()); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 3: {
                // 0.0152587890625 is 1000/65536: raw 32768 gives 500.0 and raw 65535 gives
                // "1000.0" after rounding.
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.0152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 4: {
                // 0.00152587890625 is 100/65536: raw 32768 gives 50.0 and raw 65535 rounds to
                // "100.0".
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.00152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 5: {
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                String vt;
                if (value != 0) {
                    vt = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            // This is the zero-valued branch's counterpart: the labels are used
                            // only when some bit is set. Bits 4–7 all share one label, so it can
                            // appear up to four times.
                            case 1: vt = StringUtils.prefixResourceString(2131821081, context, "\n", vt, new StringBuilder()); break;
                            case 2: vt = StringUtils.prefixResourceString(2131823874, context, "\n", vt, new StringBuilder()); break;
                            case 4: vt = StringUtils.prefixResourceString(2131821042, context, "\n", vt, new StringBuilder()); break;
                            case 8: vt = StringUtils.prefixResourceString(2131823884, context, "\n", vt, new StringBuilder()); break;
                            case 16:
                            case 32:
                            case 64:
                            case 128: vt = StringUtils.prefixResourceString(2131821062, context, "\n", vt, new StringBuilder()); break;
                            default: break;
                        }
                    }
                } else {
                    // A value of 0 shows a single fixed text instead of an empty string.
                    vt = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 6: {
                // Raw units are tens of km: raw 1234 gives 12340 km, or about 7668 mi with the
                // 0.621371 km-to-mile factor.
                double km = StringUtils.parseHexFrom(6, 16, rawData) * 10.0f;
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
                // The resolution is 0.1 km: raw 1234 gives 123.4.
                double km = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.1;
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
                double km = (float) StringUtils.parseHexFrom(6, 16, rawData) * 1.0;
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
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData);
                String u = context.getString(2131823946);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 10: {
                double tempC = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.02 - 40.0;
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
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 12: {
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 13: {
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 14: {
                // This is the complement of the 100/65536 scale: raw 0 gives 100.0 and raw 32768
                // gives 50.0.
                double d = 100.0 - (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.00152587890625;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 15: {
                // Dividing by 10.0 gives 0.1 km resolution: raw 1234 gives 123.4.
                double km = (float) StringUtils.parseHexFrom(6, 16, rawData) / 10.0;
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
                double km = (float) StringUtils.parseHexFrom(6, 16, rawData) * 10.0;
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
                // Only bit 0 decides which of the two texts is shown; the other bits are ignored.
                String vt = (StringUtils.parseHexFrom(6, 16, rawData) & 1) != 0
                        ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                result = new ParameterValue("", vt, "");
                break;
            }
            case 18: {
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                // Bits 0–3 are printed as 0 or 1 in that fixed order, one line each, and higher
                // bits are ignored.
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
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    // The loop covers 16 bits. Bits 1, 2, 3 and 8 have no label, so setting them
                    // adds nothing.
                    switch (1 << i & value) {
                        case 1: StringUtils.append(2131821027, context, "- ", "\n", sb); break;
                        case 16: StringUtils.append(2131820974, context, "- ", "\n", sb); break;
                        case 32: StringUtils.append(2131823942, context, "- ", "\n", sb); break;
                        case 64: StringUtils.append(2131824058, context, "- ", "\n", sb); break;
                        case 128: StringUtils.append(2131821076, context, "- ", "\n", sb); break;
                        case 512: StringUtils.append(2131823954, context, "- ", "\n", sb); break;
                        case 1024: StringUtils.append(2131820649, context, "- ", "\n", sb); break;
                        case 2048: StringUtils.append(2131820627, context, "- ", "\n", sb); break;
                        case 4096: StringUtils.append(2131820637, context, "- ", "\n", sb); break;
                        case 8192: StringUtils.append(2131823881, context, "- ", "\n", sb); break;
                        case 16384: StringUtils.append(2131821099, context, "- ", "\n", sb); break;
                        case 32768: StringUtils.append(2131821055, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 20: {
                // The payload hex is shown as-is in upper case, with no decoding.
                String vt = rawData.substring(6).toUpperCase();
                result = new ParameterValue("", vt, "");
                break;
            }
            case 21: {
                byte[] buffer = StringUtils.parseHexBytes(6, rawData);
                int length = buffer.length;
                String vt = "";
                for (int i = 0; i < length; i++) {
                    // A negative byte is formatted as its unsigned value, so 0xFF prints "FF".
                    // Each byte keeps a trailing space, including the last one.
                    vt = vt.concat(String.format("%02X ", Byte.valueOf(buffer[i])));
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            // non producono valore
            case 22:
            case 28:
                // These parameters carry no displayable value, so callers receive null.
                result = null;
                break;
            case 23: {
                String hex = rawData.substring(6).toUpperCase();
                // The payload bytes are turned into text with the platform default charset, and no
                // trimming is done here.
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
                // 1–6 are shown as the digit itself. 0 and every other value, negative included,
                // map to two fixed texts.
                switch (StringUtils.parseHexFrom(6, 16, rawData)) {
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
                // Only bit 0 decides which text is shown.
                String vt = (StringUtils.parseHexFrom(6, 16, rawData) & 1) == 0
                        ? context.getString(2131823935) : context.getString(2131823917);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 27: {
                // Raw 4000 gives 2.0.
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData) / 2000.0;
                String u = context.getString(2131824052);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 29: {
                byte[] buffer = AppUtil.hexToBytes(rawData.substring(6));
                ArrayList resultDtc = new ArrayList<>();
                ByteDecoder ABS = new ByteDecoder(context);
                for (int i = 0; i < buffer.length; i += 4) {
                    DtcCode dtc = new DtcCode();
                    dtc.status = buffer[i + 3];
                    byte[] cod = new byte[4];
                    System.arraycopy(buffer, i, cod, 0, 4);
                    String text = ByteDecoder.formatCode(cod);
                    // A null entries list skips the vehicle lookup, and every code then gets the
                    // generic text and details from ByteDecoder.
                    if (this.entries != null) {
                        dtc.code = text;
                        // ricerco tra i codici del veicolo: codice a 24 bit dai primi tre byte
                        int parameterCode = ((cod[0] & 0xFF) << 16) + ((cod[1] & 0xFF) << 8) + (cod[2] & 0xFF);
                        DtcCode dtcVehicle = null;
                        // This is a linear scan that stops at the first entry with a matching
                        // code, so a duplicate code later in entries is never used.
                        for (int i2 = 0; i2 < this.entries.size(); i2++) {
                            if (((DtcCode) this.entries.get(i2)).id == parameterCode) {
                                dtcVehicle = (DtcCode) this.entries.get(i2);
                                break;
                            }
                        }
                        if (dtcVehicle != null) {
                            // Each "-" in the vehicle description starts a new line so that its
                            // items show as a list. In this branch details stays unset; only the
                            // generic fallback fills it.
                            dtc.description = dtcVehicle.description.replace("-", "\n-");
                        } else {
                            dtc.code = text;
                            dtc.description = ABS.describeCode(text);
                            dtc.details = StringUtils.concatStrings("- ", ABS.primaryDetail(cod), "\n- ", ABS.secondaryDetail(cod));
                        }
                    } else {
                        dtc.code = text;
                        dtc.description = ABS.describeCode(text);
                        dtc.details = StringUtils.concatStrings("- ", ABS.primaryDetail(cod), "\n- ", ABS.secondaryDetail(cod));
                    }
                    resultDtc.add(dtc);
                }
                result = resultDtc;
                break;
            }
            case 30: {
                String hex = rawData.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                // Text that is empty or only whitespace is replaced with a fixed message.
                String vt = text.trim().isEmpty() ? context.getString(2131823815) : text;
                result = new ParameterValue("", vt, "");
                break;
            }
            case 31: {
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                if (value != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            case 1: StringUtils.append(2131823977, context, "- ", "\n", sb); break;
                            case 2: StringUtils.append(2131823979, context, "- ", "\n", sb); break;
                            case 4: StringUtils.append(2131823980, context, "- ", "\n", sb); break;
                            case 8: StringUtils.append(2131823973, context, "- ", "\n", sb); break;
                            case 16: StringUtils.append(2131823974, context, "- ", "\n", sb); break;
                            case 32: StringUtils.append(2131823975, context, "- ", "\n", sb); break;
                            case 64: StringUtils.append(2131823976, context, "- ", "\n", sb); break;
                            case 128: StringUtils.append(2131823978, context, "- ", "\n", sb); break;
                            default: break;
                        }
                    }
                } else {
                    // A value of 0 shows one fixed text, without the "- " prefix the bit labels
                    // use.
                    sb.append(context.getString(2131823811));
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 32: {
                double pressure = (float) StringUtils.parseHexFrom(6, 16, rawData) - 32767.0;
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
                // Integer.parseInt accepts at most 7FFFFFFF, and anything larger throws. The
                // division by 4 truncates: 0x1F3 = 499 gives "124".
                String vt = Integer.toString(Integer.parseInt(rawData.substring(6).toUpperCase(), 16) / 4);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 34: {
                // The scale is 100/65536, and the value is shown without a unit string.
                double d = StringUtils.parseHexFrom(6, 16, rawData) * 0.00152587890625;
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, "");
                break;
            }
            case 35: {
                double tempC = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.02 - 40.0;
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
                // 0.0078125 is 1/128: raw 12800 gives 100, and it is converted with the km-to-mile
                // factor when metric is off.
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.0078125;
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
                // The resolution is 0.1: raw 1234 gives 123.4.
                double d = StringUtils.parseHexFrom(6, 16, rawData) / 10.0;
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
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits 2 and 7 have no label and are skipped.
                    switch (1 << i & value) {
                        case 1: StringUtils.append(2131821015, context, "- ", "\n", sb); break;
                        case 2: StringUtils.append(2131821021, context, "- ", "\n", sb); break;
                        case 8: StringUtils.append(2131823875, context, "- ", "\n", sb); break;
                        case 16: StringUtils.append(2131823864, context, "- ", "\n", sb); break;
                        case 32: StringUtils.append(2131820710, context, "- ", "\n", sb); break;
                        case 64: StringUtils.append(2131821020, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 39: {
                // The scale is 0.01 with a −20 offset: raw 2500 gives 5.00 mm, or 0.20 in with
                // 0.0393701 when metric is off. Raw 0 gives −20.00.
                double mm = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.01 - 20.0;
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
                double mm = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.01 - 20.0;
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
                // Only the low 7 bits count: raw 0xC8 = 200 gives 72.
                double d = (float) (StringUtils.parseHexFrom(6, 16, rawData) & 0x7F);
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.0f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 42: {
                double mm = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.01 - 20.0;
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
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                // Bits 0 and 1 are printed as 0 or 1, one line each.
                String vt = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131821010), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString();
                result = new ParameterValue("", vt, "");
                break;
            }
            case 44: {
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 have labels, and all other bits are ignored.
                    switch (1 << i & value) {
                        case 1: StringUtils.append(2131820629, context, "- ", "\n", sb); break;
                        case 2: StringUtils.append(2131820628, context, "- ", "\n", sb); break;
                        case 4: StringUtils.append(2131820630, context, "- ", "\n", sb); break;
                        case 64: StringUtils.append(2131824040, context, "- ", "\n", sb); break;
                        default: break;
                    }
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 45: {
                // 0.001525902189669 is 100/65535, so raw 65535 gives exactly 100.00.
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.001525902189669 + 0.0;
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.2f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            case 46: {
                double tempC = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.02 - 40.0;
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
                double pressure = (float) StringUtils.parseHexFrom(6, 16, rawData) - 32767.0;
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
                byte[] buffer = StringUtils.parseHexBytes(6, rawData);
                int length = buffer.length;
                String vt = "";
                for (int i = 0; i < length; i++) {
                    vt = vt.concat(String.format("%02X ", Byte.valueOf(buffer[i])));
                }
                result = new ParameterValue("", vt, "");
                break;
            }
            case 49: {
                byte[] buffer = StringUtils.parseHexBytes(6, rawData);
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
                String vt = "" + (int) parseByte;
                result = new ParameterValue("", vt, u);
                break;
            }
            case 51: {
                // The resolution is 0.1 mm: raw 125 gives 12.5.
                double mm = (float) StringUtils.parseHexFrom(6, 16, rawData) * 0.1;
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
                int value = StringUtils.parseHexFrom(6, 16, rawData);
                StringBuilder sb = new StringBuilder();
                if (value != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & value) {
                            case 1: StringUtils.append(2131823871, context, "- ", "\n", sb); break;
                            case 2: StringUtils.append(2131821026, context, "- ", "\n", sb); break;
                            case 4: StringUtils.append(2131823679, context, "- ", "\n", sb); break;
                            case 8: StringUtils.append(2131823870, context, "- ", "\n", sb); break;
                            case 16: StringUtils.append(2131823873, context, "- ", "\n", sb); break;
                            default: break;
                        }
                    }
                } else {
                    // Unlike case 31, the fallback for 0 keeps the "- " prefix and trailing
                    // newline.
                    StringUtils.append(2131823813, context, "- ", "\n", sb);
                }
                result = new ParameterValue("", sb.toString(), "");
                break;
            }
            case 53: {
                // scala diversa per risposta a 1 byte (A*100/255) o a 2 byte
                double d = (float) StringUtils.parseHexFrom(6, 16, rawData)
                        * (rawData.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String u = context.getString(2131823894);
                String vt = String.format(Locale.US, "%.1f", d);
                result = new ParameterValue("", vt, u);
                break;
            }
            default:
                // Any ordinal without a case ends up here. A new EcuParameter constant needs its
                // own case, or decode throws instead of returning.
                throw new IncompatibleClassChangeError();
        }

        return result;
    }

    private final Object decodeProfile5(EcuParameter parameter, String dataIn)
    {
        // dataIn is the reply as hex text. The first six characters (three bytes) are a header,
        // and every decoder reads its payload from index 6 on. The result is a ParameterValue, an
        // ArrayList of DtcCode for ordinal 29, or null for 22 and 28, so callers must check the
        // type.
        Context context = (Context) this.context;

        // A reply starting with 7F is logged and reported as unsupported instead of being decoded.
        try
        {
            // "7F" marks a negative response from the ECU
            if (dataIn.startsWith("7F"))
            {
                throw new Exception("ERROR -> " + dataIn);
            }

        } catch (Exception e)
        {
            Log.i("PID ERROR", Objects.requireNonNull(e.getMessage()));
            // Characters 4 to 5 are the third byte, the one after the service byte in a 7F reply.
            // A reply shorter than six characters throws StringIndexOutOfBoundsException here.
            String msg = StringUtils.concatStrings("NOT SUPPORTED [", dataIn.substring(4, 6), "]");
            return new ParameterValue("", msg, "");
        }

        // Dispatch is by the enum's ordinal, so reordering, inserting or removing EcuParameter
        // constants silently remaps every case below; each number is tied to a constant only by
        // its position.
        switch (parameter.ordinal())
        {
            case 0:
            case 10:
            case 35:
            case 46:
            {
                // temperature: raw * 0.02 - 40 (Celsius), optionally converted to Fahrenheit
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.02 + -40.0;
                // Example: raw 0x0FA0 = 4000 gives 4000 * 0.02 - 40 = 40.0 Celsius, and then 40 *
                // 1.8 + 32 = 104.0 Fahrenheit. The offset must be applied before the conversion.
                String unit = context.getString(2131820664);
                if (!metric)
                {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 1:
            case 32:
            case 47:
            {
                // pressure, optionally converted to PSI
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn);
                String unit = context.getString(2131823725);
                if (!metric)
                {
                    // 0.014503773773 is psi per millibar (hectopascal), so 1013 becomes 14.69 and
                    // prints as "15".
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 2:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                String output = "";

                // Each set bit among bits 0 to 7 adds one line of text. Unset bits hit default,
                // whose continue moves to the next bit, so a zero value gives an empty string.
                for (int i = 0; i < 8; i++)
                {
                    int resId;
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
                        default:  continue;
                    }
                    output = StringUtils.prefixResourceString(resId, context, "\n", output, new StringBuilder());
                }

                return new ParameterValue("", output, "");
            }

            case 3:
            {
                // 0.0152587890625 is 1000 / 65536, so 0x8000 gives 500.0 and 0xFFFF gives about
                // 1000.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.0152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            case 4:
            {
                // 0.00152587890625 is 100 / 65536, so 0x8000 gives 50.0 and 0xFFFF prints as
                // 100.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            case 5:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                String output;

                // Zero gets its own message. Otherwise bits 4 to 7 all share one text, which is
                // added once for each of them that is set.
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
                            case 128: resId = 2131821062; break;
                            default:  continue;
                        }
                        output = StringUtils.prefixResourceString(resId, context, "\n", output, new StringBuilder());
                    }
                } else
                {
                    output = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                }

                return new ParameterValue("", output, "");
            }

            case 6:
            {
                // Example: 1234 gives 12340, which becomes about 7668 after the mile factor.
                double value = StringUtils.parseHexFrom(6, 16, dataIn) * 10.0F;
                String unit = context.getString(2131821093);
                if (!metric)
                {
                    // km to miles
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 7:
            {
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.1;
                String unit = context.getString(2131821093);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 8:
            {
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 1.0;
                String unit = context.getString(2131821093);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 9:
            {
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), context.getString(2131823946));
            }

            case 11:
            case 12:
            case 13:
            {
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), "");
            }

            case 14:
            {
                // 0.001525902189669 is 100 / 65535, so the raw value maps onto 0..100 and is then
                // inverted: 0 gives 100.0 and 0xFFFF gives 0.0.
                double value = 100.0 - ((float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.001525902189669 + 0.0);
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            case 15:
            {
                // This gives the same result as ordinal 7, e.g. 1234 gives 123.4.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) / 10.0;
                String unit = context.getString(2131821093);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 16:
            {
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 10.0;
                String unit = context.getString(2131821093);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 17:
            {
                // Only bit 0 is read, and the other bits are ignored.
                String output = (StringUtils.parseHexFrom(6, 16, dataIn) & 1) != 0
                        ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", output, "");
            }

            case 18:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                // Bits 0 to 3 are each listed as 0 or 1 under their own label.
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
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                // This is a 16-bit field, and bits 1, 2, 3 and 8 have no text, so they are
                // skipped.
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
                    StringUtils.append(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 20:
            {
                // The payload is returned as uppercase hex text without decoding.
                return new ParameterValue("", dataIn.substring(6).toUpperCase(), "");
            }

            case 21:
            case 48:
            case 49:
            {
                byte[] data = StringUtils.parseHexBytes(6, dataIn);
                String output = "";
                for (int i = 0; i < data.length; i++)
                {
                    // A negative byte is formatted as its unsigned two-digit value, so bytes 0x0A
                    // and 0xFF give "0A FF ", with a trailing space.
                    output = output.concat(String.format("%02X ", Byte.valueOf(data[i])));
                }
                return new ParameterValue("", output, "");
            }

            case 22:
            case 28:
            {
                // Callers receive null for these ordinals and must handle it.
                return null;
            }

            case 23:
            case 24:
            {
                String hexPayload = dataIn.substring(6).toUpperCase();
                // The bytes are decoded with the platform default charset.
                String description = new String(AppUtil.hexToBytes(hexPayload));

                return new ParameterValue("", description, "");
            }

            case 25:
            {
                String description;
                int value = StringUtils.parseHexFrom(6, 16, dataIn);

                // Only 1 to 6 are shown as numbers. Zero has its own text, and every other value
                // shares another text.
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
                String output = (StringUtils.parseHexFrom(6, 16, dataIn) & 1) == 0
                        ? context.getString(2131823935)
                        : context.getString(2131823917);
                return new ParameterValue("", output, "");
            }

            case 27:
            {
                // Example: 3000 gives 1.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) / 2000.0;
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131824052));
            }

            case 29:
            {
                ArrayList<DtcCode> outputData = new ArrayList<>();

                byte[] dataFixed = AppUtil.hexToBytes(dataIn.substring(6));

                ByteDecoder decoder = new ByteDecoder(context);

                // each DTC entry takes 4 bytes
                for (int m = 0; m < dataFixed.length; m += 4)
                {
                    DtcCode dtc = new DtcCode();
                    dtc.status = dataFixed[m + 3];
                    byte[] buf = new byte[4];
                    System.arraycopy(dataFixed, m, buf, 0, 4);

                    String hex = ByteDecoder.formatCode(buf);

                    if (entries != null)
                    {
                        dtc.code = hex;

                        // The lookup key is the first three bytes read big-endian, e.g. 01 23 45
                        // gives 0x012345 = 74565. The fourth byte is kept separately in dtc.code.
                        int key = (((buf[0] & 0xff) << 16) + ((buf[1] & 0xff) << 8) + (buf[2] & 0xff));
                        DtcCode knownDtc = null;

                        // This is a linear scan, and when keys are duplicated the first entry
                        // wins.
                        for (int i = 0 ; i < entries.size() ; i++)
                        {
                            if(entries.get(i).id == key)
                            {
                                knownDtc = entries.get(i);
                                break;
                            }
                        }

                        if (knownDtc != null)
                        {
                            // Each "-" in the stored text starts a new line, so a known DTC's text
                            // shows as a list.
                            dtc.description = knownDtc.description.replace("-", "\n-");
                        }
                        else
                        {
                            dtc.code = hex;
                            dtc.description = decoder.describeCode(hex);
                            dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(buf),"\n- ", decoder.secondaryDetail(buf));
                        }
                    }
                    else
                    {
                        dtc.code = hex;
                        dtc.description = decoder.describeCode(hex);
                        dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(buf),"\n- ", decoder.secondaryDetail(buf));
                    }

                    outputData.add(dtc);
                }

                return outputData;

            }

            case 30:
            {
                String hexPayload = dataIn.substring(6).toUpperCase();
                String description= new String(AppUtil.hexToBytes(hexPayload));

                // Blank or whitespace-only text is replaced by a fixed message.
                if (description.trim().isEmpty())
                {
                    description = context.getString(2131823815);
                }
                return new ParameterValue("", description, "");
            }

            case 31:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                // Zero gives a single fixed message instead of an empty list.
                if (value != 0)
                {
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
                        StringUtils.append(resId, context, "- ", "\n", output);
                    }
                } else
                {
                    output.append(context.getString(2131823811));
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 33:
            {
                // The whole payload is parsed as one int, so more than eight hex digits, or eight
                // digits above 7FFFFFFF, throw NumberFormatException. Integer division truncates,
                // e.g. 0A = 10 gives 2.
                int a = Integer.parseInt(dataIn.substring(6).toUpperCase(), 16);
                int b = a / 4;
                return new ParameterValue("", Integer.toString(b), "");
            }

            case 34:
            {
                // This uses the same 100 / 65536 scale as ordinal 4, but with no unit.
                double value1 = StringUtils.parseHexFrom(6, 16, dataIn) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f",value1), "");
            }

            case 36:
            {
                // 0.0078125 is 1 / 128, so 0x3200 = 12800 gives 100, or 62 after the 0.621371
                // factor.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.0078125;
                String unit = context.getString(2131821094);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), unit);
            }

            case 37:
            {
                double value = StringUtils.parseHexFrom(6, 16, dataIn) / 10.0;
                String unit = context.getString(2131821094);
                if (!metric)
                {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 38:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                for (int i = 0; i < 8; i++)
                {
                    int resId;
                    // Bits 2 and 7 have no text, so they are skipped.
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
                    StringUtils.append(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 39:
            case 40:
            case 42:
            {
                // Example: 2000 gives 0.00 and 0 gives -20.00. The conversion to inches is applied
                // after the offset.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!metric)
                {
                    // millimetres to inches
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), unit);
            }

            case 41:
            {
                // Only the low seven bits count, so 0xFF gives 127.
                double value = (float) (StringUtils.parseHexFrom(6, 16, dataIn) & 0x7f);
                return new ParameterValue("", String.format(Locale.US, "%.0f", value), context.getString(2131823894));
            }

            case 43:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                // Bits 0 and 1 are each listed as 0 or 1 under their own label.
                String output = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                        context.getString(2131821010), " : ", (value & 1) == 0 ? 0 : 1, " \n"))
                        .append(androidx.activity.result.d_2.r("- ", context.getString(2131821012), " : ",
                        (value & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", output, "");
            }

            case 44:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                for (int i = 0; i < 8; i++)
                {
                    int resId;
                    // Only bits 0, 1, 2 and 6 produce text.
                    switch (1 << i & value)
                    {
                        case 1:  resId = 2131820629; break;
                        case 2:  resId = 2131820628; break;
                        case 4:  resId = 2131820630; break;
                        case 64: resId = 2131824040; break;
                        default: continue;
                    }
                    StringUtils.append(resId, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 45:
            {
                // This uses the same 100 / 65535 scale without the inversion, so 0x7FFF gives
                // 50.00.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.001525902189669 + 0.0;
                return new ParameterValue("", String.format(Locale.US, "%.2f", value), context.getString(2131823894));
            }

            case 50:
            {
                // The payload byte is read as a signed value, so 80 to FF wrap to negative.
                byte parsed = (byte) Integer.parseInt(dataIn.substring(6).toUpperCase(), 16);
                String unit = context.getString(2131823894);
                return new ParameterValue("", "" + (int) parsed, unit);
            }

            case 51:
            {
                // Values come in 0.1 steps, e.g. 125 gives 12.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn) * 0.1;
                String unit = context.getString(2131823736);
                if (!metric)
                {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), unit);
            }

            case 52:
            {
                int value = StringUtils.parseHexFrom(6, 16, dataIn);
                StringBuilder output = new StringBuilder();

                // Zero gives a single bulleted message instead of an empty string.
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
                        StringUtils.append(resId, context, "- ", "\n", output);
                    }
                } else
                {
                    StringUtils.append(2131823813, context, "- ", "\n", output);
                }

                return new ParameterValue("", output.toString(), "");
            }

            case 53:
            {
                // one-byte answers scale to 0..100, two-byte answers to 0..100 over 65535
                double value = (float) StringUtils.parseHexFrom(6, 16, dataIn)
                        * (dataIn.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                // Eight characters means the header plus one byte. For example, 0x80 = 128 gives
                // 50.2, while the two bytes 0x8000 give 50.0.
                return new ParameterValue("", String.format(Locale.US, "%.1f", value), context.getString(2131823894));
            }

            default:
                // Any ordinal without a case, such as a constant newly added to EcuParameter,
                // fails here with an error rather than returning a fallback value.
                throw new IncompatibleClassChangeError();
        }

    }

    /**
     * Turns one hex response into a displayed value for the given type. Most types return an
     * ParameterValue, ordinal 29 returns an ArrayList of DtcCode, and ordinals 22 and 28 return null,
     * so callers must check what comes back. The response must not be null, and the text cases
     * read their payload from index 6 on.
     */
    private final Object decodeProfile6(EcuParameter type, String response) {
        // The cast runs before the switch, so a context that is not an Android Context throws
        // ClassCastException even for types that read no resources.
        Context ctx = (Context) this.context;
        try {
            // "7F" marks a negative response from the ECU
            if (response.startsWith("7F")) {
                // Throwing here only jumps to the catch just below, so a response starting with
                // "7F" never reaches the switch.
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // Characters 4 to 6 of the response are echoed in the label. A response shorter than
            // six characters therefore throws StringIndexOutOfBoundsException here instead of
            // returning a value.
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        // The case labels are EcuParameter ordinals, so reordering or inserting enum constants silently
        // changes how every later type is decoded. An ordinal with no case, such as a new constant
        // added after the last one handled here, reaches the default branch.
        switch (type.ordinal()) {
            case 0:
                {
                    // The value is raw times 0.02 minus 40, so raw 4000 gives 40.0, and the
                    // Celsius-to-Fahrenheit formula turns that into 104.0. The float cast is exact
                    // up to 2^24, so two-byte payloads lose nothing.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    // Locale.US keeps the decimal separator a dot whatever the device locale, here
                    // and in every later format call that passes it.
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 1:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823725);
                    if (!metric) {
                        // 0.014503773773 is the hectopascal-to-psi factor. Raw 1013 becomes 14.69
                        // and prints as 15 under "%.0f".
                        value *= 0.014503773773;
                        unit = ctx.getString(2131823923);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 2:
                {
                    Context context1 = (Context) this.context;
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    String text = "";
                    // Bits are tested from bit 0 upward, so the lines appear in that order. A zero
                    // value yields an empty string, and bits 3 to 7 go through the high branch
                    // below.
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        StringBuilder builder;
                        int resId;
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
                                        text = StringUtils.prefixResourceString(highResId, context1, "\n", text, highBuilder);
                                        continue;
                                    }
                                    text = StringUtils.prefixResourceString(2131821042, context1, "\n", text, new StringBuilder());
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
                        text = StringUtils.prefixResourceString(resId, context1, "\n", text, builder);
                    }
                    return new ParameterValue("", text, "");
                }
            case 3:
                {
                    // 0.0152587890625 is 1000/65536, so raw 32768 shows 500.0.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 4:
                {
                    // 0.00152587890625 is 100/65536. Raw 32768 shows 50.0, and the top of the
                    // 16-bit range stays just below 100.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 5:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    String text;
                    // A zero value gets one fixed line. Bits 4 to 7 all map to the same resource,
                    // so that line can appear up to four times.
                    if (flags != 0) {
                        text = "";
                        for (int i = 0; i < 8; i++) {
                            int bit = 1 << i & flags;
                            if (bit != 1) {
                                if (bit != 2) {
                                    if (bit != 4) {
                                        if (bit != 8) {
                                            if (bit == 16 || bit == 32 || bit == 64 || bit == 128) {
                                                text = StringUtils.prefixResourceString(2131821062, ctx, "\n", text, new StringBuilder());
                                            }
                                        } else {
                                            text = StringUtils.prefixResourceString(2131823884, ctx, "\n", text, new StringBuilder());
                                        }
                                    } else {
                                        text = StringUtils.prefixResourceString(2131821042, ctx, "\n", text, new StringBuilder());
                                    }
                                } else {
                                    text = StringUtils.prefixResourceString(2131823874, ctx, "\n", text, new StringBuilder());
                                }
                            } else {
                                text = StringUtils.prefixResourceString(2131821081, ctx, "\n", text, new StringBuilder());
                            }
                        }
                    } else {
                        text = StringUtils.prefixResourceString(2131823947, ctx, "\n", "", new StringBuilder());
                    }
                    return new ParameterValue("", text, "");
                }
            case 6:
                {
                    // Multiplying by 10.0F does the product in float before widening. Raw 250
                    // shows 2500, or 1553 after the kilometre-to-mile factor 0.621371.
                    double value = StringUtils.parseHexFrom(6, 16, response) * 10.0F;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 7:
                {
                    // Raw 1234 shows 123.4, or 76.7 after the kilometre-to-mile factor.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 8:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 1.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 9:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823946);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 10:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 11:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, "");
                }
            case 12:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, "");
                }
            case 13:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, "");
                }
            case 14:
                {
                    // The scale is inverted, so raw 0 shows 100.0 and raw 32768 shows 50.0.
                    double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 15:
                {
                    // Same scale as ordinal 7: raw 1234 shows 123.4.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) / 10.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 16:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 10.0;
                    String unit = ctx.getString(2131821093);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823728);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 17:
                {
                    // Only bit 0 decides which line is shown.
                    String text = (StringUtils.parseHexFrom(6, 16, response) & 1) != 0
                            ? StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n")
                            : StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");
                    return new ParameterValue("", text, "");
                }
            case 18:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    // Lists bits 0 to 3 as four lines, each flag printed as 0 or 1. Higher bits
                    // are not shown.
                    String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                            ctx.getString(2131823940), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820625), " : ",
                            (flags & 2) == 0 ? 0 : 1, " \n")).toString())
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820626), " : ",
                            (flags & 4) == 0 ? 0 : 1, " \n")).toString())
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131820624), " : ",
                            (flags & 8) == 0 ? 0 : 1, " \n")).toString();
                    return new ParameterValue("", text, "");
                }
            case 19:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 16; i++) {
                        // The loop covers a 16-bit value. Bits 1, 2, 3 and 8 (values 2, 4, 8 and
                        // 256) have no label and add nothing.
                        switch (1 << i & flags) {
                            case 1:
                                StringUtils.append(2131821027, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131820974, ctx, "- ", "\n", builder);
                                break;
                            case 32:
                                StringUtils.append(2131823942, ctx, "- ", "\n", builder);
                                break;
                            case 64:
                                StringUtils.append(2131824058, ctx, "- ", "\n", builder);
                                break;
                            case 128:
                                StringUtils.append(2131821076, ctx, "- ", "\n", builder);
                                break;
                            case 512:
                                StringUtils.append(2131823954, ctx, "- ", "\n", builder);
                                break;
                            case 1024:
                                StringUtils.append(2131820649, ctx, "- ", "\n", builder);
                                break;
                            case 2048:
                                StringUtils.append(2131820627, ctx, "- ", "\n", builder);
                                break;
                            case 4096:
                                StringUtils.append(2131820637, ctx, "- ", "\n", builder);
                                break;
                            case 8192:
                                StringUtils.append(2131823881, ctx, "- ", "\n", builder);
                                break;
                            case 16384:
                                StringUtils.append(2131821099, ctx, "- ", "\n", builder);
                                break;
                            case 32768:
                                StringUtils.append(2131821055, ctx, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                    return new ParameterValue("", builder.toString(), "");
                }
            case 20:
                {
                    // The payload hex is shown as uppercased text, with no decoding.
                    String text = response.substring(6).toUpperCase();
                    return new ParameterValue("", text, "");
                }
            case 21:
                {
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        // %02X on a Byte formats its two's-complement byte, so negative bytes
                        // print as 80 to FF. Each byte is followed by a space, including the last.
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new ParameterValue("", text, "");
                }
            case 22:
            case 28:
                return null;
            case 23:
                {
                    String hex = response.substring(6).toUpperCase();
                    // new String(byte[]) decodes the bytes with the platform default charset.
                    String text = new String(AppUtil.hexToBytes(hex));
                    return new ParameterValue("", text, "");
                }
            case 24:
                {
                    String hex = response.substring(6).toUpperCase();
                    String text = new String(AppUtil.hexToBytes(hex));
                    return new ParameterValue("", text, "");
                }
            case 25:
                {
                    String text;
                    // Zero and any value above 6 map to resources, while 1 to 6 are shown as their
                    // digits.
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
                    return new ParameterValue("", text, "");
                }
            case 26:
                {
                    // Only bit 0 picks between the two strings.
                    String text = (StringUtils.parseHexFrom(6, 16, response) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                    return new ParameterValue("", text, "");
                }
            case 27:
                {
                    // Raw 5000 shows 2.5.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) / 2000.0;
                    String unit = ctx.getString(2131824052);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 29:
                {
                    // Each record holds four bytes: three code bytes and a status byte
                    byte[] bytes = AppUtil.hexToBytes(response.substring(6));
                    ArrayList list = new ArrayList<>();
                    ByteDecoder decoder = new ByteDecoder(ctx);
                    // Records are read four bytes at a time. A byte count that is not a multiple
                    // of four makes bytes[i + 3] or the arraycopy throw
                    // ArrayIndexOutOfBoundsException.
                    for (int i = 0; i < bytes.length; i += 4) {
                        DtcCode entry = new DtcCode();
                        entry.status = bytes[i + 3];
                        byte[] codeBytes = new byte[4];
                        // codeBytes copies all four bytes of the record, status included, before
                        // they go to codeOf and the detail methods.
                        System.arraycopy(bytes, i, codeBytes, 0, 4);
                        String code = ByteDecoder.formatCode(codeBytes);
                        // A null entries list and a code missing from the list end the same way:
                        // the description and details both come from ByteDecoder.
                        if (this.entries != null) {
                            entry.code = code;
                            // The lookup key uses only the three code bytes, big-endian, and
                            // leaves out the status byte. For example, 01 23 45 gives 0x012345,
                            // which is 74565.
                            int codeValue = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                            int j = 0;
                            DtcCode known;
                            // Linear scan in which the first entry with a matching code wins.
                            // Every element of entries must be a DtcCode, or the cast throws
                            // ClassCastException.
                            while (true) {
                                if (j >= this.entries.size()) {
                                    known = null;
                                    break;
                                }
                                if (((DtcCode) this.entries.get(j)).id == codeValue) {
                                    known = (DtcCode) this.entries.get(j);
                                    break;
                                }
                                j++;
                            }
                            if (known != null) {
                                // Inserting a newline before each dash puts every dash-led item of
                                // a known description on its own line. Known entries get no
                                // details text.
                                entry.description = known.description.replace("-", "\n-");
                            } else {
                                entry.code = code;
                                entry.description = decoder.describeCode(code);
                                entry.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                            }
                        } else {
                            entry.code = code;
                            entry.description = decoder.describeCode(code);
                            entry.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                        }
                        list.add(entry);
                    }
                    return list;
                }
            case 30:
                {
                    String hex = response.substring(6).toUpperCase();
                    String decoded = new String(AppUtil.hexToBytes(hex));
                    // A payload that decodes to nothing, or to whitespace only, shows a fallback
                    // resource instead.
                    String text = decoded.trim().isEmpty() ? ctx.getString(2131823815) : decoded;
                    return new ParameterValue("", text, "");
                }
            case 31:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // With zero flags a single line is appended straight from getString, unlike
                    // the per-bit lines that go through appendWrapped. Otherwise each set bit 0 to
                    // 7 adds one line.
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
                                                            StringUtils.append(2131823978, ctx, "- ", "\n", builder);
                                                        }
                                                    } else {
                                                        StringUtils.append(2131823976, ctx, "- ", "\n", builder);
                                                    }
                                                } else {
                                                    StringUtils.append(2131823975, ctx, "- ", "\n", builder);
                                                }
                                            } else {
                                                StringUtils.append(2131823974, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131823973, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.append(2131823980, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.append(2131823979, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.append(2131823977, ctx, "- ", "\n", builder);
                            }
                        }
                    } else {
                        builder.append(ctx.getString(2131823811));
                    }
                    return new ParameterValue("", builder.toString(), "");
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
                    return new ParameterValue("", text, unit);
                }
            case 33:
                {
                    // The whole payload is parsed as one int and divided with integer division, so
                    // 1F (31) shows 7. More than eight hex digits, or a value above 7FFFFFFF,
                    // throws NumberFormatException.
                    String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                    return new ParameterValue("", text, "");
                }
            case 34:
                {
                    double value = StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, "");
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
                    return new ParameterValue("", text, unit);
                }
            case 36:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0078125;
                    // 0.0078125 is 1/128, so raw 12800 shows 100, or 62 in imperial units.
                    String unit = ctx.getString(2131821094);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823734);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 37:
                {
                    double value = StringUtils.parseHexFrom(6, 16, response) / 10.0;
                    String unit = ctx.getString(2131821094);
                    if (!metric) {
                        value *= 0.621371;
                        unit = ctx.getString(2131823734);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 38:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Bits 2 and 7 (values 4 and 128) have no label and are skipped.
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        if (bit != 1) {
                            if (bit != 2) {
                                if (bit != 8) {
                                    if (bit != 16) {
                                        if (bit != 32) {
                                            if (bit == 64) {
                                                StringUtils.append(2131821020, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131820710, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.append(2131823864, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.append(2131823875, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.append(2131821021, ctx, "- ", "\n", builder);
                            }
                        } else {
                            StringUtils.append(2131821015, ctx, "- ", "\n", builder);
                        }
                    }
                    return new ParameterValue("", builder.toString(), "");
                }
            case 39:
                {
                    // The value is raw times 0.01 minus 20, so raw 2000 shows 0.00 and raw 3000
                    // shows 10.00. 0.0393701 is the millimetre-to-inch factor and turns 10.00 into
                    // 0.39.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 40:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 41:
                {
                    // Only the low seven bits count, so FF shows 127.
                    double value = (float) (StringUtils.parseHexFrom(6, 16, response) & 0x7f);
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 42:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 43:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    // Lists bits 0 and 1, each printed as 0 or 1. Higher bits are not shown.
                    String text = androidx.activity.result.d_2.t(androidx.activity.result.d_2.r("- ",
                            ctx.getString(2131821010), " : ", (flags & 1) == 0 ? 0 : 1, " \n"))
                            .append(androidx.activity.result.d_2.r("- ", ctx.getString(2131821012), " : ",
                            (flags & 2) == 0 ? 0 : 1, " \n")).toString();
                    return new ParameterValue("", text, "");
                }
            case 44:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Only bits 0, 1, 2 and 6 have labels, and the other bits are skipped.
                    for (int i = 0; i < 8; i++) {
                        int bit = 1 << i & flags;
                        if (bit != 1) {
                            if (bit != 2) {
                                if (bit != 4) {
                                    if (bit == 64) {
                                        StringUtils.append(2131824040, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.append(2131820630, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.append(2131820628, ctx, "- ", "\n", builder);
                            }
                        } else {
                            StringUtils.append(2131820629, ctx, "- ", "\n", builder);
                        }
                    }
                    return new ParameterValue("", builder.toString(), "");
                }
            case 45:
                {
                    // 0.001525902189669 is 100/65535, so FFFF shows 100.00. Adding 0.0 changes
                    // nothing.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 46:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                    String unit = ctx.getString(2131820664);
                    if (!metric) {
                        value = value * 1.8 + 32.0;
                        unit = ctx.getString(2131821039);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 47:
                {
                    double value = (float) StringUtils.parseHexFrom(6, 16, response);
                    String unit = ctx.getString(2131823725);
                    if (!metric) {
                        value *= 0.014503773773;
                        unit = ctx.getString(2131823923);
                    }
                    String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 48:
                {
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new ParameterValue("", text, "");
                }
            case 49:
                {
                    byte[] bytes = StringUtils.parseHexBytes(6, response);
                    int length = bytes.length;
                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                    }
                    return new ParameterValue("", text, "");
                }
            case 50:
                {
                    // The payload is parsed as an int and narrowed to a signed byte, so 7F shows
                    // 127 and 80 to FF show -128 to -1. A NumberFormatException here is not caught
                    // in this method.
                    byte parsed = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);
                    String unit = ctx.getString(2131823894);
                    String text = "" + (int) parsed;
                    return new ParameterValue("", text, unit);
                }
            case 51:
                {
                    // Raw 254 shows 25.4, or 1.0 after the millimetre-to-inch factor.
                    double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                    String unit = ctx.getString(2131823736);
                    if (!metric) {
                        value *= 0.0393701;
                        unit = ctx.getString(2131821082);
                    }
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            case 52:
                {
                    int flags = StringUtils.parseHexFrom(6, 16, response);
                    StringBuilder builder = new StringBuilder();
                    // Only bits 0 to 4 have labels. Zero flags get one fixed line instead.
                    if (flags != 0) {
                        for (int i = 0; i < 8; i++) {
                            int bit = 1 << i & flags;
                            if (bit != 1) {
                                if (bit != 2) {
                                    if (bit != 4) {
                                        if (bit != 8) {
                                            if (bit == 16) {
                                                StringUtils.append(2131823873, ctx, "- ", "\n", builder);
                                            }
                                        } else {
                                            StringUtils.append(2131823870, ctx, "- ", "\n", builder);
                                        }
                                    } else {
                                        StringUtils.append(2131823679, ctx, "- ", "\n", builder);
                                    }
                                } else {
                                    StringUtils.append(2131821026, ctx, "- ", "\n", builder);
                                }
                            } else {
                                StringUtils.append(2131823871, ctx, "- ", "\n", builder);
                            }
                        }
                    } else {
                        StringUtils.append(2131823813, ctx, "- ", "\n", builder);
                    }
                    return new ParameterValue("", builder.toString(), "");
                }
            case 53:
                {
                    // 8-character responses carry one data byte, longer ones two
                    double value = (float) StringUtils.parseHexFrom(6, 16, response)
                            * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                    String unit = ctx.getString(2131823894);
                    String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                    return new ParameterValue("", text, unit);
                }
            default:
                // Reached only for an ordinal this switch has no case for.
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Turns one raw hex response into what the caller shows. The data starts at character 6, as
     * the substring(6) calls show. Most cases return an ParameterValue, case 29 returns an ArrayList of
     * DtcCode, and cases 22 and 28 return null, so callers must check the type and check for
     * null. raw must not be null.
     */
    private Object decodeProfile7(final EcuParameter pid, String raw){
        Object value = null;
        final Context m_context = (Context) context;
        // The throw is caught just below, so a 7F response never reaches the switch and never
        // throws out of this method.
        try {
            // a response starting with 7F is a negative response from the ECU
            if (raw.startsWith("7F")) {
                throw new Exception("ERROR -> " + raw);
            }
        }
        catch (Exception ce){
            String msg = ce.getMessage();
            // getMessage is never null here, because the only exception thrown in the try is built
            // with a message.
            Objects.requireNonNull(msg);
            Log.i("PID ERROR",msg);
            // raw needs at least 6 characters, or substring throws outside the try. Characters 4
            // and 5, the third byte, end up in the text: "7F2231" gives "NOT SUPPORTED [31]".
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", raw.substring(4,6), "]"), "");
        }

        // The switch runs on pid.ordinal(), so reordering or inserting EcuParameter constants
        // silently changes which formula each parameter gets. Cases must stay matched to the
        // constant order.
        switch (pid.ordinal()) {
            case 0: {
                // raw * 0.02 - 40. For example, 3000 gives 60.0, or 140.0 after the non-metric
                // formula. 0 gives -40.0. The float cast is exact only up to 2^24, which 16-bit
                // values stay under.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 1: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    // Non-metric mode multiplies by this factor and swaps the unit string. 1000
                    // gives "15".
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 2: {
                int resultValue = StringUtils.parseHexFrom(6, 16, raw);
                String resultMessage = "";

                for(int i=0;i<8;i++){
                    // The masked value is either 0 or exactly 1<<i, so each set bit adds its
                    // message once, in rising bit order. A value of 0 leaves the message empty.
                    // Only the low 8 bits are looked at.
                    switch (resultValue & (1<<i)){
                        case 0x01:
                            // The returned string replaces resultMessage, so each call has to be
                            // given the text built so far, or earlier lines are lost.
                            resultMessage = StringUtils.prefixResourceString(2131820641, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x02:
                            resultMessage = StringUtils.prefixResourceString(2131823816, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x04:
                            resultMessage = StringUtils.prefixResourceString(2131823814, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x08:
                            resultMessage = StringUtils.prefixResourceString(2131821042, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x10:
                            resultMessage = StringUtils.prefixResourceString(2131823880, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x20:
                            resultMessage = StringUtils.prefixResourceString(2131824032, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x40:
                            resultMessage = StringUtils.prefixResourceString(2131823932, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        case 0x80:
                            resultMessage = StringUtils.prefixResourceString(2131823933, m_context, "\n", resultMessage, new StringBuilder());
                            break;
                        default:
                            break;
                    }
                }

                value = new ParameterValue("", resultMessage, "");
                break;
            }
            case 3: {
                // 3000 gives 45.8. 0xFFFF gives 1000.0 only after rounding.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0152587890625;
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 4: {
                // One tenth of case 3's factor: 0xFFFF gives 100.0 after rounding, and 3000 gives
                // 4.6.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 5: {
                int resultValue = StringUtils.parseHexFrom(6, 16, raw);
                String resultMessage;

                // A zero value gets its own message instead of an empty one.
                if (resultValue != 0) {
                    resultMessage = "";
                    for(int i=0;i<8;i++){
                        switch (resultValue & (1<<i)){
                            case 0x01:
                                resultMessage = StringUtils.prefixResourceString(2131821081, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x02:
                                resultMessage = StringUtils.prefixResourceString(2131823874, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x04:
                                resultMessage = StringUtils.prefixResourceString(2131821042, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            case 0x08:
                                resultMessage = StringUtils.prefixResourceString(2131823884, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            // Bits 4 to 7 share one message, so 0xF0 adds that same line four
                            // times.
                            case 0x10:
                            case 0x20:
                            case 0x40:
                            case 0x80:
                                resultMessage = StringUtils.prefixResourceString(2131821062, m_context, "\n", resultMessage, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    resultMessage = StringUtils.prefixResourceString(2131823947, m_context, "\n", "", new StringBuilder());
                }

                value = new ParameterValue("", resultMessage, "");
                break;
            }
            case 6: {
                // Same scale as case 7, but shown with no decimals. 1234 gives "123", or "77"
                // non-metric, where case 7 shows "123.4" and "76.7".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1 + 0.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 7: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 8: {
                // The raw value is used as is. 100 gives "100", or "62" non-metric.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 1.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 9: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823946);
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 10: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 11: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 12: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 13: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), "");
                break;
            }
            case 14: {
                // 0.001525902189669 scales 0xFFFF to 100.0, and the subtraction inverts it: 0
                // shows 100.0, 0xFFFF shows 0.0, and 0x8000 shows 50.0.
                double number = 100.0 - ((float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0);
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 15: {
                // Dividing by 10.0 equals case 7's * 0.1 for display. 1234 gives "123.4".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 16: {
                // Same scale as case 6: 1234 gives "123".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131821093);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823728);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 17: {
                // Only bit 0 decides which text is shown. The other bits are ignored.
                boolean bit = (StringUtils.parseHexFrom(6, 16, raw) & 0x01) != 0;
                value = new ParameterValue("", bit ? StringUtils.appendResourceString(m_context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(m_context, 2131820977, new StringBuilder(""), "\n"), "");
                break;
            }
            case 18: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                // Bits 0 to 3 are listed in a fixed order, each as a line ending in 0 or 1. Higher
                // bits are not shown.
                String text = d_2.t(d_2.t(d_2.t(d_2.r("- ",
                        m_context.getString(2131823940), " : ", (intValue & 0x01) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", m_context.getString(2131820625), " : ",
                                (intValue & 0x02) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", m_context.getString(2131820626), " : ",
                                (intValue & 0x04) == 0 ? 0 : 1, " \n")).toString())
                        .append(d_2.r("- ", m_context.getString(2131820624), " : ",
                                (intValue & 0x08) == 0 ? 0 : 1, " \n")).toString();
                value = new ParameterValue("", text, "");
                break;
            }
            case 19: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                for(int i=0;i<16;i++){
                    // All 16 bits are scanned, but bits 1, 2, 3 and 8 have no case and are
                    // ignored. 0x0003 lists only one line.
                    switch (intValue & (1<<i)){
                        case 0x0001:
                            StringUtils.append(2131821027, m_context, "- ", "\n", status);
                            break;
                        case 0x0010:
                            StringUtils.append(2131820974, m_context, "- ", "\n", status);
                            break;
                        case 0x0020:
                            StringUtils.append(2131823942, m_context, "- ", "\n", status);
                            break;
                        case 0x0040:
                            StringUtils.append(2131824058, m_context, "- ", "\n", status);
                            break;
                        case 0x0080:
                            StringUtils.append(2131821076, m_context, "- ", "\n", status);
                            break;
                        case 0x0200:
                            StringUtils.append(2131823954, m_context, "- ", "\n", status);
                            break;
                        case 0x0400:
                            StringUtils.append(2131820649, m_context, "- ", "\n", status);
                            break;
                        case 0x0800:
                            StringUtils.append(2131820627, m_context, "- ", "\n", status);
                            break;
                        case 0x1000:
                            StringUtils.append(2131820637, m_context, "- ", "\n", status);
                            break;
                        case 0x2000:
                            StringUtils.append(2131823881, m_context, "- ", "\n", status);
                            break;
                        case 0x4000:
                            StringUtils.append(2131821099, m_context, "- ", "\n", status);
                            break;
                        case 0x8000:
                            StringUtils.append(2131821055, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new ParameterValue("", status.toString(), "");
                break;
            }
            case 20:
                // The data part is shown as upper-case hex text, with no decoding.
                value = new ParameterValue("", raw.substring(6).toUpperCase(), "");
                break;
            case 21: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    // %02X prints a negative byte as its unsigned value, so 0xFF shows "FF "
                    // rather than a minus sign. Every byte, the last included, is followed by a
                    // space.
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new ParameterValue("", dump, "");
                break;
            }
            case 22:
            case 28:
                // These parameters decode to null, and callers must handle that.
                value = null;
                break;
            case 23: {
                String hex = raw.substring(6).toUpperCase();
                // new String uses the platform default charset, so bytes outside ASCII may show
                // differently on different devices.
                value = new ParameterValue("", new String(AppUtil.hexToBytes(hex)), "");
                break;
            }
            case 24: {
                String hex = raw.substring(6).toUpperCase();
                value = new ParameterValue("", new String(AppUtil.hexToBytes(hex)), "");
                break;
            }
            case 25: {
                String text;
                // 0 and anything above 6, including negative values, map to resource strings. 1 to
                // 6 are shown as the digit itself.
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
                value = new ParameterValue("", text, "");
                break;
            }
            case 26: {
                // Only bit 0 chooses between the two texts.
                String text = (StringUtils.parseHexFrom(6, 16, raw) & 0x01) == 0 ? m_context.getString(2131823935) : m_context.getString(2131823917);
                value = new ParameterValue("", text, "");
                break;
            }
            case 27: {
                // 4000 gives "2.0". Values under 100 show "0.0" at one decimal.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) / 2000.0;
                String unit = m_context.getString(2131824052);
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 29: {
                // each fault code takes 4 bytes, the last of them being its status
                byte[] bytes = AppUtil.hexToBytes(raw.substring(6));
                ArrayList list = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(m_context);
                // The data length must be a multiple of 4 bytes, or bytes[i + 3] or arraycopy
                // throws ArrayIndexOutOfBoundsException for the last partial entry. Empty data
                // gives an empty list.
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcCode dtc = new DtcCode();
                    dtc.status = bytes[i + 3];
                    byte[] code = new byte[4];
                    System.arraycopy(bytes, i, code, 0, 4);
                    String codeText = ByteDecoder.formatCode(code);
                    // When entries is null, every code is described by ByteDecoder alone.
                    if (this.entries != null) {
                        dtc.code = codeText;
                        // Only the first three bytes form the lookup key, so codes that differ
                        // only in the status byte match the same entry. Bytes 01 23 45 give
                        // 0x012345 = 74565. The & 0xff keeps bytes at 0x80 and above from turning
                        // negative.
                        int codeNumber = ((code[0] & 0xff) << 16) + ((code[1] & 0xff) << 8) + (code[2] & 0xff);
                        // look the code up among the known fault codes
                        DtcCode known = null;
                        // This is a linear search and the first match wins. With duplicate codes
                        // in entries, later ones are never used.
                        for (int j = 0; j < this.entries.size(); j++) {
                            if (((DtcCode) this.entries.get(j)).id == codeNumber) {
                                known = (DtcCode) this.entries.get(j);
                                break;
                            }
                        }
                        if (known != null) {
                            // A known entry gets its description with each "-" starting a new
                            // line, and no details. Only unknown codes, or all codes when entries
                            // is null, get type and status details from ByteDecoder.
                            dtc.description = known.description.replace("-", "\n-");
                        } else {
                            dtc.code = codeText;
                            dtc.description = decoder.describeCode(codeText);
                            dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(code), "\n- ", decoder.secondaryDetail(code));
                        }
                    } else {
                        dtc.code = codeText;
                        dtc.description = decoder.describeCode(codeText);
                        dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(code), "\n- ", decoder.secondaryDetail(code));
                    }
                    list.add(dtc);
                }
                value = list;
                break;
            }
            case 30: {
                String hex = raw.substring(6).toUpperCase();
                String text = new String(AppUtil.hexToBytes(hex));
                // Text that is empty or only whitespace is replaced by a resource string. Other
                // text is kept untrimmed.
                value = new ParameterValue("", text.trim().isEmpty() ? m_context.getString(2131823815) : text, "");
                break;
            }
            case 31: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                if (intValue != 0) {
                    for(int i=0;i<8;i++){
                        switch (intValue & (1<<i)){
                            case 0x01:
                                StringUtils.append(2131823977, m_context, "- ", "\n", status);
                                break;
                            case 0x02:
                                StringUtils.append(2131823979, m_context, "- ", "\n", status);
                                break;
                            case 0x04:
                                StringUtils.append(2131823980, m_context, "- ", "\n", status);
                                break;
                            case 0x08:
                                StringUtils.append(2131823973, m_context, "- ", "\n", status);
                                break;
                            case 0x10:
                                StringUtils.append(2131823974, m_context, "- ", "\n", status);
                                break;
                            case 0x20:
                                StringUtils.append(2131823975, m_context, "- ", "\n", status);
                                break;
                            case 0x40:
                                StringUtils.append(2131823976, m_context, "- ", "\n", status);
                                break;
                            case 0x80:
                                StringUtils.append(2131823978, m_context, "- ", "\n", status);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Unlike case 52, the zero message here is added without the "- " prefix and
                    // line break.
                    status.append(m_context.getString(2131823811));
                }

                value = new ParameterValue("", status.toString(), "");
                break;
            }
            case 32: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 33:
                // The whole remaining hex is parsed as an int and divided with integer division:
                // "1F40" = 8000 gives "2000", and "0007" gives "1". More than 8 hex digits, or a
                // value above 7FFFFFFF, throws NumberFormatException.
                value = new ParameterValue("", Integer.toString(Integer.parseInt(raw.substring(6).toUpperCase(), 16) / 4), "");
                break;
            case 34: {
                // Same factor as case 4 but with no unit string, so the ParameterValue unit is empty.
                double number = StringUtils.parseHexFrom(6, 16, raw) * 0.00152587890625;
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), "");
                break;
            }
            case 35: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 36: {
                // 0.0078125 is 1/128. 12800 gives "100", or "62" non-metric.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.0078125;
                String unit = m_context.getString(2131821094);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823734);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 37: {
                // No float cast here, so the int is divided directly. 1234 gives "123.4".
                double number = StringUtils.parseHexFrom(6, 16, raw) / 10.0;
                String unit = m_context.getString(2131821094);
                if (!metric) {
                    number *= 0.621371;
                    unit = m_context.getString(2131823734);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 38: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                for(int i=0;i<8;i++){
                    // Bits 2 and 7 have no case and add nothing.
                    switch (intValue & (1<<i)){
                        case 0x01:
                            StringUtils.append(2131821015, m_context, "- ", "\n", status);
                            break;
                        case 0x02:
                            StringUtils.append(2131821021, m_context, "- ", "\n", status);
                            break;
                        case 0x08:
                            StringUtils.append(2131823875, m_context, "- ", "\n", status);
                            break;
                        case 0x10:
                            StringUtils.append(2131823864, m_context, "- ", "\n", status);
                            break;
                        case 0x20:
                            StringUtils.append(2131820710, m_context, "- ", "\n", status);
                            break;
                        case 0x40:
                            StringUtils.append(2131821020, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new ParameterValue("", status.toString(), "");
                break;
            }
            case 39: {
                // raw * 0.01 - 20. 2000 gives "0.00", 0 gives "-20.00", and 2500 gives "5.00", or
                // "0.20" non-metric.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 40: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 41: {
                // Bit 7 is masked off before display. 0xC8 shows "72", the same as 0x48.
                double number = (float) (StringUtils.parseHexFrom(6, 16, raw) & 0x7f);
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 42: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.01 + -20.0;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 43: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                // Only bits 0 and 1 are listed, each as 0 or 1.
                String text = d_2.t(d_2.r("- ",
                        m_context.getString(2131821010), " : ", (intValue & 0x01) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", m_context.getString(2131821012), " : ",
                                (intValue & 0x02) == 0 ? 0 : 1, " \n")).toString();
                value = new ParameterValue("", text, "");
                break;
            }
            case 44: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                for(int i=0;i<8;i++){
                    // Only bits 0, 1, 2 and 6 produce a line.
                    switch (intValue & (1<<i)){
                        case 0x01:
                            StringUtils.append(2131820629, m_context, "- ", "\n", status);
                            break;
                        case 0x02:
                            StringUtils.append(2131820628, m_context, "- ", "\n", status);
                            break;
                        case 0x04:
                            StringUtils.append(2131820630, m_context, "- ", "\n", status);
                            break;
                        case 0x40:
                            StringUtils.append(2131824040, m_context, "- ", "\n", status);
                            break;
                        default:
                            break;
                    }
                }

                value = new ParameterValue("", status.toString(), "");
                break;
            }
            case 45: {
                // Scaled like case 14 but not inverted, with two decimals. 0x8000 gives "50.00".
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.001525902189669 + 0.0;
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.2f", number), unit);
                break;
            }
            case 46: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.02 + -40.0;
                String unit = m_context.getString(2131820664);
                if (!metric) {
                    number = number * 1.8 + 32.0;
                    unit = m_context.getString(2131821039);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 47: {
                double number = (float) StringUtils.parseHexFrom(6, 16, raw);
                String unit = m_context.getString(2131823725);
                if (!metric) {
                    number *= 0.014503773773;
                    unit = m_context.getString(2131823923);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.0f", number), unit);
                break;
            }
            case 48: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new ParameterValue("", dump, "");
                break;
            }
            case 49: {
                byte[] bytes = StringUtils.parseHexBytes(6, raw);
                String dump = "";
                for (int i = 0; i < bytes.length; i++) {
                    dump = dump.concat(String.format("%02X ", bytes[i]));
                }
                value = new ParameterValue("", dump, "");
                break;
            }
            case 50: {
                // The value is read as a signed byte: "00" to "7F" give 0 to 127, and "80" to
                // "FF" give -128 to -1.
                byte parseByte = (byte) Integer.parseInt(raw.substring(6).toUpperCase(), 16);
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", "" + (int) parseByte, unit);
                break;
            }
            case 51: {
                // 1234 gives "123.4", or "4.9" non-metric.
                double number = (float) StringUtils.parseHexFrom(6, 16, raw) * 0.1;
                String unit = m_context.getString(2131823736);
                if (!metric) {
                    number *= 0.0393701;
                    unit = m_context.getString(2131821082);
                }
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            case 52: {
                int intValue = StringUtils.parseHexFrom(6, 16, raw);
                StringBuilder status = new StringBuilder();

                if (intValue != 0) {
                    for(int i=0;i<8;i++){
                        // Bits 5 to 7 are ignored. A value like 0x20 therefore gives an empty
                        // result, unlike 0, which gets its own line.
                        switch (intValue & (1<<i)){
                            case 0x01:
                                StringUtils.append(2131823871, m_context, "- ", "\n", status);
                                break;
                            case 0x02:
                                StringUtils.append(2131821026, m_context, "- ", "\n", status);
                                break;
                            case 0x04:
                                StringUtils.append(2131823679, m_context, "- ", "\n", status);
                                break;
                            case 0x08:
                                StringUtils.append(2131823870, m_context, "- ", "\n", status);
                                break;
                            case 0x10:
                                StringUtils.append(2131823873, m_context, "- ", "\n", status);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    StringUtils.append(2131823813, m_context, "- ", "\n", status);
                }

                value = new ParameterValue("", status.toString(), "");
                break;
            }
            case 53: {
                // one data byte scales to 0..100, two data bytes to 0..100 as well
                double number = (float) StringUtils.parseHexFrom(6, 16, raw)
                        * (raw.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = m_context.getString(2131823894);
                value = new ParameterValue("", String.format(Locale.US, "%.1f", number), unit);
                break;
            }
            default:
                // Any ordinal without a case here, such as one above 53, ends in an Error rather
                // than an exception, so a plain catch of Exception will not stop it.
                throw new IncompatibleClassChangeError();
        }
        return value;
    }

    /**
     * Returns an ParameterValue for most parameters, a list of DtcCode for the trouble-code branch and
     * null for two parameters. The data starts at character 6, as the substring(6) calls show.
     */
    private final Object decodeProfile8(EcuParameter ecuParam, String response) {
        // this.context must be an Android Context, or the cast fails before the response is
        // examined at all.
        Context context = (Context) this.context;
        // A negative response becomes the NOT SUPPORTED value below and is never scaled.
        try {
            // "7F" marks a negative response from the ECU
            if (response.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception e) {
            String message = e.getMessage();
            // The only throw above builds the message from "ERROR -> " plus the response, so it is
            // not null on the 7F path.
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // Characters 4 and 5 go inside the brackets, so "7F2231" gives "NOT SUPPORTED [31]".
            // The response needs at least six characters, or substring throws from inside this
            // handler.
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        // Branches follow the declaration order of the EcuParameter constants, so inserting or
        // reordering a constant shifts every decoding. An ordinal with no case ends in
        // IncompatibleClassChangeError.
        switch (ecuParam.ordinal()) {
            case 0: {
                // The scale is 0.02 per step with an offset of -40. For example, 3000 gives 20.0,
                // or 68.0 after the Celsius-to-Fahrenheit formula when metric is false.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                // Locale.US keeps the dot as the decimal separator whatever the device locale is.
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 1: {
                // The int is narrowed to float before scaling, so values above 2^24 (16777216)
                // lose their low bits.
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    // For example, 1013 times 0.014503773773 gives 14.69, which %.0f shows as
                    // "15".
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 2: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text = "";
                // one line per bit that is set
                for (int i = 0; i < 8; i++) {
                    // The masked value is either 0 or exactly 1 << i, so each case matches a
                    // single bit. Bits are visited from lowest to highest, which fixes the line
                    // order. A zero input gives empty text.
                    switch (bits & (1 << i)) {
                        case 1:
                            text = StringUtils.prefixResourceString(2131820641, context, "\n", text, new StringBuilder());
                            break;
                        case 2:
                            text = StringUtils.prefixResourceString(2131823816, context, "\n", text, new StringBuilder());
                            break;
                        case 4:
                            text = StringUtils.prefixResourceString(2131823814, context, "\n", text, new StringBuilder());
                            break;
                        case 8:
                            text = StringUtils.prefixResourceString(2131821042, context, "\n", text, new StringBuilder());
                            break;
                        case 16:
                            text = StringUtils.prefixResourceString(2131823880, context, "\n", text, new StringBuilder());
                            break;
                        case 32:
                            text = StringUtils.prefixResourceString(2131824032, context, "\n", text, new StringBuilder());
                            break;
                        case 64:
                            text = StringUtils.prefixResourceString(2131823932, context, "\n", text, new StringBuilder());
                            break;
                        case 128:
                            text = StringUtils.prefixResourceString(2131823933, context, "\n", text, new StringBuilder());
                            break;
                    }
                }
                return new ParameterValue("", text, "");
            }
            case 3: {
                // The scale is 1000/65536 per step, so 65535 gives 999.98, which is shown as
                // "1000.0".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 4: {
                // The scale is 100/65536 per step, so 32768 gives 50.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 5: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text;
                if (bits != 0) {
                    text = "";
                    for (int i = 0; i < 8; i++) {
                        // Bits 16 to 128 share one message, so that message can appear up to four
                        // times. A zero input takes the separate message below instead of empty
                        // text.
                        switch (bits & (1 << i)) {
                            case 1:
                                text = StringUtils.prefixResourceString(2131821081, context, "\n", text, new StringBuilder());
                                break;
                            case 2:
                                text = StringUtils.prefixResourceString(2131823874, context, "\n", text, new StringBuilder());
                                break;
                            case 4:
                                text = StringUtils.prefixResourceString(2131821042, context, "\n", text, new StringBuilder());
                                break;
                            case 8:
                                text = StringUtils.prefixResourceString(2131823884, context, "\n", text, new StringBuilder());
                                break;
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                text = StringUtils.prefixResourceString(2131821062, context, "\n", text, new StringBuilder());
                                break;
                        }
                    }
                } else {
                    text = StringUtils.prefixResourceString(2131823947, context, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", text, "");
            }
            case 6: {
                double value = StringUtils.parseHexFrom(6, 16, response) * 10.0F;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    // 0.621371 is the kilometre-to-mile factor. For example, raw 100 gives 1000,
                    // or 621 after conversion.
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 7: {
                // Tenths, so 1234 gives 123.4.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 8: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 1.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 9: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823946);
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 10: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 11: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 12: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 13: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), "");
            }
            case 14: {
                // The value is a complement: 0 gives 100.0 and 32768 gives 50.0.
                double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 15: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 16: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 10.0;
                String unit = context.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823728);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 17: {
                // Only bit 0 decides which text is shown.
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) != 0
                        ? StringUtils.appendResourceString(context, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(context, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", text, "");
            }
            case 18: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                // All four flags are always printed, each as 0 or 1 taken from bits 0 to 3. Higher
                // bits are ignored.
                String auxStatus = "- " + context.getString(2131823940) + " : " + ((bits & 1) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820625) + " : " + ((bits & 2) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820626) + " : " + ((bits & 4) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131820624) + " : " + ((bits & 8) == 0 ? 0 : 1) + " \n";
                return new ParameterValue("", auxStatus, "");
            }
            case 19: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    // This branch tests sixteen bits. Bits with values 2, 4, 8 and 256 have no
                    // case and are ignored. A zero input gives an empty string.
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.append(2131821027, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131820974, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131823942, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824058, context, "- ", "\n", builder);
                            break;
                        case 128:
                            StringUtils.append(2131821076, context, "- ", "\n", builder);
                            break;
                        case 512:
                            StringUtils.append(2131823954, context, "- ", "\n", builder);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, context, "- ", "\n", builder);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, context, "- ", "\n", builder);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, context, "- ", "\n", builder);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, context, "- ", "\n", builder);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, context, "- ", "\n", builder);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, context, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 20:
                return new ParameterValue("", response.substring(6).toUpperCase(), "");
            case 21: {
                byte[] bytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : bytes) {
                    // For a Byte argument, %X prints the unsigned 8-bit value, so -1 becomes "FF".
                    // Every byte, including the last, is followed by a space.
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new ParameterValue("", text, "");
            }
            // These parameters decode to null, and callers must accept a null result.
            case 22:
            case 28:
                return null;
            case 23: {
                String hex = response.substring(6).toUpperCase();
                // new String(byte[]) decodes the bytes with the platform default charset.
                String swVersion = new String(AppUtil.hexToBytes(hex));
                return new ParameterValue("", swVersion, "");
            }
            case 24: {
                String hex = response.substring(6).toUpperCase();
                String engineId = new String(AppUtil.hexToBytes(hex));
                return new ParameterValue("", engineId, "");
            }
            case 25: {
                String text;
                // A value of 0 and any value above 6 map to resource texts. Values 1 to 6 are
                // shown as digits.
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
                return new ParameterValue("", text, "");
            }
            case 26: {
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) == 0
                        ? context.getString(2131823935) : context.getString(2131823917);
                return new ParameterValue("", text, "");
            }
            case 27: {
                // For example, 3000 gives 1.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 2000.0;
                String unit = context.getString(2131824052);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            // Unlike the other branches, this one returns an ArrayList of DtcCode rather than an
            // ParameterValue, so callers must check the result type.
            case 29: {
                byte[] byteArray = AppUtil.hexToBytes(response.substring(6));
                ArrayList<DtcCode> list = new ArrayList<>();
                // One decoder serves every code in this response.
                ByteDecoder dec = new ByteDecoder(context);
                // each trouble code takes 4 bytes: 3 code bytes and a status byte
                for (int i = 0; i < byteArray.length; i += 4) {
                    DtcCode frame = new DtcCode();
                    frame.status = byteArray[i + 3];
                    byte[] raw = new byte[4];
                    System.arraycopy(byteArray, i, raw, 0, 4);
                    String code = ByteDecoder.formatCode(raw);
                    if (this.entries != null) {
                        frame.code = code;
                        // The first three bytes form a 24-bit key that is compared with
                        // DtcCode.id. For example, bytes 01 23 45 give 0x012345 = 74565. The
                        // status byte at index 3 is not part of the key.
                        int customIdentifier = ((raw[0] & 0xff) << 16) + ((raw[1] & 0xff) << 8) + (raw[2] & 0xff);
                        DtcCode parsed = null;
                        // This is a linear search, and the first entry with a matching id wins, so
                        // later duplicates are never used. Every element of entries must be a
                        // DtcCode or the cast throws.
                        for (int k = 0; k < this.entries.size(); k++) {
                            if (((DtcCode) this.entries.get(k)).id == customIdentifier) {
                                parsed = (DtcCode) this.entries.get(k);
                                break;
                            }
                        }
                        if (parsed != null) {
                            // A matched entry supplies only the description, with a line break
                            // inserted before each "-". On this path details stays unset and the
                            // ByteDecoder texts are not used.
                            frame.description = parsed.description.replace("-", "\n-");
                        } else {
                            // With no match, the generic code, description and details come from
                            // ByteDecoder, the same as when entries is null.
                            frame.code = code;
                            frame.description = dec.describeCode(code);
                            frame.details = StringUtils.concatStrings("- ", dec.primaryDetail(raw), "\n- ", dec.secondaryDetail(raw));
                        }
                    } else {
                        frame.code = code;
                        frame.description = dec.describeCode(code);
                        frame.details = StringUtils.concatStrings("- ", dec.primaryDetail(raw), "\n- ", dec.secondaryDetail(raw));
                    }
                    list.add(frame);
                }
                return list;
            }
            case 30: {
                String hex = response.substring(6).toUpperCase();
                String serial = new String(AppUtil.hexToBytes(hex));
                // trim() strips every character up to U+0020, so a serial made only of zero bytes
                // or spaces counts as blank and shows the fallback text.
                String text = serial.trim().isEmpty() ? context.getString(2131823815) : serial;
                return new ParameterValue("", text, "");
            }
            case 31: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (bits & (1 << i)) {
                            case 1:
                                StringUtils.append(2131823977, context, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.append(2131823979, context, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.append(2131823980, context, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.append(2131823973, context, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131823974, context, "- ", "\n", builder);
                                break;
                            case 32:
                                StringUtils.append(2131823975, context, "- ", "\n", builder);
                                break;
                            case 64:
                                StringUtils.append(2131823976, context, "- ", "\n", builder);
                                break;
                            case 128:
                                StringUtils.append(2131823978, context, "- ", "\n", builder);
                                break;
                        }
                    }
                } else {
                    builder.append(context.getString(2131823811));
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 32: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 33: {
                // All remaining characters are parsed as one number, and the integer division
                // truncates, so 1F43 (8003) gives 2000. Anything above 7FFFFFFF throws
                // NumberFormatException.
                String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                return new ParameterValue("", text, "");
            }
            case 34: {
                double value = StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), "");
            }
            case 35: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 36: {
                // The scale is 1/128 per step, so 12800 gives 100.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0078125;
                String unit = context.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 37: {
                double value = StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = context.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = context.getString(2131823734);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 38: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits with values 4 and 128 have no case and are ignored. A zero input gives
                    // an empty string.
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.append(2131821015, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131821021, context, "- ", "\n", builder);
                            break;
                        case 8:
                            StringUtils.append(2131823875, context, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131823864, context, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131820710, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131821020, context, "- ", "\n", builder);
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39: {
                // The scale is 0.01 per step with an offset of -20. For example, 2500 gives 5.00,
                // or 0.20 after the 0.0393701 factor when metric is false.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 40: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 41: {
                // Only the low seven bits count, so C8 (200) gives 72.
                double value = (float) (StringUtils.parseHexFrom(6, 16, response) & 0x7f);
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 42: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 43: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text = "- " + context.getString(2131821010) + " : " + ((bits & 1) == 0 ? 0 : 1) + " \n"
                        + "- " + context.getString(2131821012) + " : " + ((bits & 2) == 0 ? 0 : 1) + " \n";
                return new ParameterValue("", text, "");
            }
            case 44: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits with values 8, 16, 32 and 128 have no case and are ignored.
                    switch (bits & (1 << i)) {
                        case 1:
                            StringUtils.append(2131820629, context, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131820628, context, "- ", "\n", builder);
                            break;
                        case 4:
                            StringUtils.append(2131820630, context, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824040, context, "- ", "\n", builder);
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45: {
                // The scale is 100/65535, so FFFF gives 100.00.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.2f", Double.valueOf(value)), unit);
            }
            case 46: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = context.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = context.getString(2131821039);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 47: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = context.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = context.getString(2131823923);
                }
                return new ParameterValue("", String.format(Locale.US, "%.0f", Double.valueOf(value)), unit);
            }
            case 48: {
                byte[] fuelairMapBytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : fuelairMapBytes) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new ParameterValue("", text, "");
            }
            case 49: {
                byte[] timingBytes = StringUtils.parseHexBytes(6, response);
                String text = "";
                for (byte b : timingBytes) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(b)));
                }
                return new ParameterValue("", text, "");
            }
            case 50: {
                // The data byte is parsed in base 16 and read as a signed byte, so 7F gives 127,
                // 80 gives -128 and FF gives -1.
                byte parsedValue = (byte) Integer.parseInt(response.substring(6).toUpperCase(), 16);
                String unit = context.getString(2131823894);
                return new ParameterValue("", "" + (int) parsedValue, unit);
            }
            case 51: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = context.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = context.getString(2131821082);
                }
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            case 52: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        // Bits with values 32, 64 and 128 are ignored. Only an all-zero input gets
                        // the fallback line.
                        switch (bits & (1 << i)) {
                            case 1:
                                StringUtils.append(2131823871, context, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.append(2131821026, context, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.append(2131823679, context, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.append(2131823870, context, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131823873, context, "- ", "\n", builder);
                                break;
                        }
                    }
                } else {
                    StringUtils.append(2131823813, context, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            // A length of 8 leaves one data byte after the first six characters, scaled by
            // 100/255, so FF gives 100.0. Any other length uses 100/65535, so FFFF gives 100.0 and
            // 8000 gives 50.0.
            case 53: {
                // one data byte and two data bytes use different scales
                double value = (float) StringUtils.parseHexFrom(6, 16, response)
                        * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = context.getString(2131823894);
                return new ParameterValue("", String.format(Locale.US, "%.1f", Double.valueOf(value)), unit);
            }
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Decodes one ECU reply for the given parameter. Data always starts at index 6, after a
     * 6-character header. The result is a ParameterValue, null for cases 22 and 28, or a list for
     * case 29.
     */
    private final Object decodeProfile9(EcuParameter ecuParameter, String response) {
        Context ctx = (Context) this.context;
        // A 7F response is turned into an exception and caught at once, so the "NOT SUPPORTED"
        // value is returned before any case is decoded.
        try {
            // A response starting with 7F is a negative response from the ECU
            if (response.startsWith("7F")) {
                throw new Exception("ERROR -> ".concat(response));
            }
        } catch (Exception exception) {
            String message = exception.getMessage();
            Objects.requireNonNull(message);
            Log.i("PID ERROR", message);
            // Characters 4 and 5 of a 7F response are shown in brackets. Example: "7F2231" shows
            // "NOT SUPPORTED [31]". The response must be at least 6 characters long here.
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        switch (ecuParameter.ordinal()) {
            case 0: {
                // Raw times 0.02 minus 40. Example: 0x0FA0 = 4000 gives 40.0, or 104.0 with the
                // Fahrenheit formula. The int is cast to float first, which is exact only up to
                // 2^24.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 1: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    // Example: raw 1000 gives 14.5037, shown as "15" by %.0f.
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 2: {
                Context labelContext = (Context) this.context;
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text = "";
                // Only the low 8 bits are checked, from bit 0 upward, so labels appear in bit
                // order and higher bits are ignored. Zero gives empty text.
                for (int i = 0; i < 8; i++) {
                    switch (1 << i & bits) {
                        case 1:
                            text = StringUtils.prefixResourceString(2131820641, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 2:
                            text = StringUtils.prefixResourceString(2131823816, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 4:
                            text = StringUtils.prefixResourceString(2131823814, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 8:
                            text = StringUtils.prefixResourceString(2131821042, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 16:
                            text = StringUtils.prefixResourceString(2131823880, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 32:
                            text = StringUtils.prefixResourceString(2131824032, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 64:
                            text = StringUtils.prefixResourceString(2131823932, labelContext, "\n", text, new StringBuilder());
                            break;
                        case 128:
                            text = StringUtils.prefixResourceString(2131823933, labelContext, "\n", text, new StringBuilder());
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", text, "");
            }
            case 3: {
                // 0.0152587890625 is 1000/65536. Example: 0x8000 = 32768 gives 500.0.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 4: {
                // 0.00152587890625 is 100/65536. Example: 0xFFFF gives 99.998, shown as "100.0".
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 5: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                String text;
                // Zero gets its own message instead of empty text.
                if (bits != 0) {
                    text = "";
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                text = StringUtils.prefixResourceString(2131821081, ctx, "\n", text, new StringBuilder());
                                break;
                            case 2:
                                text = StringUtils.prefixResourceString(2131823874, ctx, "\n", text, new StringBuilder());
                                break;
                            case 4:
                                text = StringUtils.prefixResourceString(2131821042, ctx, "\n", text, new StringBuilder());
                                break;
                            case 8:
                                text = StringUtils.prefixResourceString(2131823884, ctx, "\n", text, new StringBuilder());
                                break;
                            case 16:
                            // Bits 4 to 7 share one label, so it can appear up to four times.
                            case 32:
                            case 64:
                            case 128:
                                text = StringUtils.prefixResourceString(2131821062, ctx, "\n", text, new StringBuilder());
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    text = StringUtils.prefixResourceString(2131823947, ctx, "\n", "", new StringBuilder());
                }
                return new ParameterValue("", text, "");
            }
            case 6: {
                // An int times 10.0F is a float product, widened to double on assignment.
                double value = StringUtils.parseHexFrom(6, 16, response) * 10.0F;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    // 0.621371 is the kilometre-to-mile factor. Example: raw 100 is 1000 before
                    // conversion and 621 after.
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 7: {
                // Example: raw 12345 gives 1234.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 8: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 1.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 9: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823946);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 10: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 11: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 12: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 13: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 14: {
                // Inverted scale of case 4. Raw 0 gives 100.0, and 0x8000 gives 50.0.
                double value = 100.0 - (float) StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 15: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 16: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 10.0;
                String unit = ctx.getString(2131821093);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 17: {
                // Only bit 0 is read. It chooses between two messages.
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) != 0
                        ? StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n")
                        : StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");
                return new ParameterValue("", text, "");
            }
            case 18: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                // Builds four "- label : 0|1" lines for bits 0 to 3, shown even when the bit is
                // clear. Higher bits are ignored.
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
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // All 16 bits are checked, but bits 1, 2, 3 and 8 have no label and are skipped
                // silently.
                for (int i = 0; i < 16; i++) {
                    switch (1 << i & bits) {
                        case 1:
                            StringUtils.append(2131821027, ctx, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131820974, ctx, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131823942, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824058, ctx, "- ", "\n", builder);
                            break;
                        case 128:
                            StringUtils.append(2131821076, ctx, "- ", "\n", builder);
                            break;
                        case 512:
                            StringUtils.append(2131823954, ctx, "- ", "\n", builder);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, ctx, "- ", "\n", builder);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, ctx, "- ", "\n", builder);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, ctx, "- ", "\n", builder);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, ctx, "- ", "\n", builder);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, ctx, "- ", "\n", builder);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 20: {
                // Shows the data hex digits as text, uppercased, without decoding.
                String text = response.substring(6).toUpperCase();
                return new ParameterValue("", text, "");
            }
            case 21: {
                byte[] bytes = StringUtils.parseHexBytes(6, response);
                int length = bytes.length;
                String text = "";
                for (int i = 0; i < length; i++) {
                    // %X on a Byte prints it unsigned, so -1 shows "FF". Every byte is followed by
                    // a space, including the last.
                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                }
                return new ParameterValue("", text, "");
            }
            case 22:
            case 28:
                // These parameters produce no value, so callers must handle null.
                return null;
            case 23: {
                String hex = response.substring(6).toUpperCase();
                // The bytes are decoded with the platform default charset.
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
                // 1 to 6 are shown as digits. 0 and any other value use the two message resources.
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
                return new ParameterValue("", text, "");
            }
            case 26: {
                String text = (StringUtils.parseHexFrom(6, 16, response) & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);
                return new ParameterValue("", text, "");
            }
            case 27: {
                // Example: raw 3000 gives 1.5.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) / 2000.0;
                String unit = ctx.getString(2131824052);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            // This is the only case that returns a list of DtcCode rather than a ParameterValue,
            // so callers must check the result type.
            case 29: {
                byte[] bytes = AppUtil.hexToBytes(response.substring(6));
                ArrayList list = new ArrayList<>();
                ByteDecoder decoder = new ByteDecoder(ctx);
                // Each trouble code takes four bytes: three code bytes and a status byte
                for (int i = 0; i < bytes.length; i += 4) {
                    DtcCode dtcCode = new DtcCode();
                    dtcCode.status = bytes[i + 3];
                    byte[] codeBytes = new byte[4];
                    // The copy includes the status byte, so toCode, getFaultType and
                    // getFaultStatus all see all four bytes.
                    System.arraycopy(bytes, i, codeBytes, 0, 4);
                    String codeText = ByteDecoder.formatCode(codeBytes);
                    // With no entries list, every code is described by the ByteDecoder alone.
                    if (this.entries != null) {
                        dtcCode.code = codeText;
                        // Combine the first three bytes into a 24-bit code, masking each with 0xff
                        // because Java bytes are signed; without the mask 0x80 would add -128.
                        // Example: 01 23 45 gives 0x012345 = 74565.
                        int code = ((codeBytes[0] & 0xff) << 16) + ((codeBytes[1] & 0xff) << 8) + (codeBytes[2] & 0xff);
                        int index = 0;
                        DtcCode known;
                        // Linear search in list order. The first entry whose code matches wins, so
                        // duplicate codes after it are never used.
                        while (true) {
                            if (index >= this.entries.size()) {
                                known = null;
                                break;
                            }
                            if (((DtcCode) this.entries.get(index)).id == code) {
                                known = (DtcCode) this.entries.get(index);
                                break;
                            }
                            index++;
                        }
                        if (known != null) {
                            // A known entry keeps its own text, with each "-" starting a new line,
                            // and leaves details unset. Only unknown codes get decoder details.
                            dtcCode.description = known.description.replace("-", "\n-");
                        } else {
                            dtcCode.code = codeText;
                            dtcCode.description = decoder.describeCode(codeText);
                            dtcCode.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                        }
                    } else {
                        dtcCode.code = codeText;
                        dtcCode.description = decoder.describeCode(codeText);
                        dtcCode.details = StringUtils.concatStrings("- ", decoder.primaryDetail(codeBytes), "\n- ", decoder.secondaryDetail(codeBytes));
                    }
                    list.add(dtcCode);
                }
                return list;
            }
            case 30: {
                String hex = response.substring(6).toUpperCase();
                String decoded = new String(AppUtil.hexToBytes(hex));
                // Whitespace-only or empty decoded text is replaced by a fallback message.
                String text = decoded.trim().isEmpty() ? ctx.getString(2131823815) : decoded;
                return new ParameterValue("", text, "");
            }
            case 31: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // Zero gives a single message without the "- " prefix.
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                StringUtils.append(2131823977, ctx, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.append(2131823979, ctx, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.append(2131823980, ctx, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.append(2131823973, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131823974, ctx, "- ", "\n", builder);
                                break;
                            case 32:
                                StringUtils.append(2131823975, ctx, "- ", "\n", builder);
                                break;
                            case 64:
                                StringUtils.append(2131823976, ctx, "- ", "\n", builder);
                                break;
                            case 128:
                                StringUtils.append(2131823978, ctx, "- ", "\n", builder);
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
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 33: {
                // The whole data part is parsed as one signed int, so more than 8 hex digits or a
                // value above 7FFFFFFF throws. The division truncates, so 0x0A shows 2.
                String text = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);
                return new ParameterValue("", text, "");
            }
            case 34: {
                // Same scale as case 4, but shown without a unit.
                double value = StringUtils.parseHexFrom(6, 16, response) * 0.00152587890625;
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, "");
            }
            case 35: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 36: {
                // 0.0078125 is 1/128. Example: 12800 gives 100.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.0078125;
                String unit = ctx.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 37: {
                double value = StringUtils.parseHexFrom(6, 16, response) / 10.0;
                String unit = ctx.getString(2131821094);
                if (!this.metric) {
                    value *= 0.621371;
                    unit = ctx.getString(2131823734);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 38: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Bits 2 and 7 have no label and are skipped.
                    switch (1 << i & bits) {
                        case 1:
                            StringUtils.append(2131821015, ctx, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131821021, ctx, "- ", "\n", builder);
                            break;
                        case 8:
                            StringUtils.append(2131823875, ctx, "- ", "\n", builder);
                            break;
                        case 16:
                            StringUtils.append(2131823864, ctx, "- ", "\n", builder);
                            break;
                        case 32:
                            StringUtils.append(2131820710, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131821020, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 39: {
                // Raw times 0.01 minus 20, so 2000 gives 0.00 and 2500 gives 5.00. The inch factor
                // is applied after the offset.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 40: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 41: {
                // Only the low 7 bits are kept, so 0xFF shows 127.
                double value = (float) (StringUtils.parseHexFrom(6, 16, response) & 0x7f);
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 42: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.01 + -20.0;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 43: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                // Two "- label : 0|1" lines, one each for bits 0 and 1.
                String text = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (bits & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (bits & 2) == 0 ? 0 : 1, " \n")).toString();
                return new ParameterValue("", text, "");
            }
            case 44: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    // Only bits 0, 1, 2 and 6 are labelled.
                    switch (1 << i & bits) {
                        case 1:
                            StringUtils.append(2131820629, ctx, "- ", "\n", builder);
                            break;
                        case 2:
                            StringUtils.append(2131820628, ctx, "- ", "\n", builder);
                            break;
                        case 4:
                            StringUtils.append(2131820630, ctx, "- ", "\n", builder);
                            break;
                        case 64:
                            StringUtils.append(2131824040, ctx, "- ", "\n", builder);
                            break;
                        default:
                            break;
                    }
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 45: {
                // 0.001525902189669 is 100/65535, so the full-scale 0xFFFF gives exactly 100.00.
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.001525902189669 + 0.0;
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.2f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 46: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if (!this.metric) {
                    value = value * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 47: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response);
                String unit = ctx.getString(2131823725);
                if (!this.metric) {
                    value *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String text = String.format(Locale.US, "%.0f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 48: {
                byte[] bytes = StringUtils.parseHexBytes(6, response);
                int length = bytes.length;
                String text = "";
                for (int i = 0; i < length; i++) {
                    text = text.concat(String.format("%02X ", Byte.valueOf(bytes[i])));
                }
                return new ParameterValue("", text, "");
            }
            case 49: {
                byte[] bytes = StringUtils.parseHexBytes(6, response);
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
                String unit = ctx.getString(2131823894);
                String text = "" + (int) parsedByte;
                return new ParameterValue("", text, unit);
            }
            case 51: {
                double value = (float) StringUtils.parseHexFrom(6, 16, response) * 0.1;
                String unit = ctx.getString(2131823736);
                if (!this.metric) {
                    value *= 0.0393701;
                    unit = ctx.getString(2131821082);
                }
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            case 52: {
                int bits = StringUtils.parseHexFrom(6, 16, response);
                StringBuilder builder = new StringBuilder();
                // Zero gives a single "- " prefixed message instead of an empty list.
                if (bits != 0) {
                    for (int i = 0; i < 8; i++) {
                        switch (1 << i & bits) {
                            case 1:
                                StringUtils.append(2131823871, ctx, "- ", "\n", builder);
                                break;
                            case 2:
                                StringUtils.append(2131821026, ctx, "- ", "\n", builder);
                                break;
                            case 4:
                                StringUtils.append(2131823679, ctx, "- ", "\n", builder);
                                break;
                            case 8:
                                StringUtils.append(2131823870, ctx, "- ", "\n", builder);
                                break;
                            case 16:
                                StringUtils.append(2131823873, ctx, "- ", "\n", builder);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    StringUtils.append(2131823813, ctx, "- ", "\n", builder);
                }
                return new ParameterValue("", builder.toString(), "");
            }
            case 53: {
                // One data byte scales to 0..100, two data bytes use the finer scale
                double value = (float) StringUtils.parseHexFrom(6, 16, response)
                        * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422);
                String unit = ctx.getString(2131823894);
                String text = String.format(Locale.US, "%.1f", Double.valueOf(value));
                return new ParameterValue("", text, unit);
            }
            default:
                // Any ordinal without a case throws, so a new EcuParameter constant needs its own
                // case here.
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Turns the hex response of the ECU into a displayable value,
     * or into a list of trouble codes for the DTC parameter.
     */
    private final Object decodeProfile10(
            final EcuParameter parameter,
            final String response) {

        // context must hold an android Context, or this cast fails before any parameter is
        // decoded.
        final Context ctx = (Context)context;

        String resIcon = "";
        String resPid = "";
        String resUnit = "";

        try {

            // Any reply starting with 7F is treated as a rejection and never reaches the decoding
            // switch.
            if(response.startsWith("7F"))
                throw new Exception("ERROR -> ".concat(response));
        }
        catch (Exception e) {
            Log.i("PID ERROR", e.getMessage());
            // A rejection is reported by its third byte, hex characters 4 and 5. The response must
            // be non-null and at least six characters long, or substring throws from inside this
            // catch block and the exception escapes.
            resPid = StringUtils.concatStrings("NOT SUPPORTED [", response.substring(4, 6), "]");
            return new ParameterValue(resIcon, resPid, resUnit);
        }

        // Cases follow the ordinal of the parameter's enum constant, so inserting or reordering
        // constants silently remaps every decoding below.
        switch (parameter.ordinal()) {

            // temperature, Celsius or Fahrenheit
            case 0:
            case 10:
            case 35:
            case 46: {

                // Every numeric case reads its value from the hex text starting at index 6, after
                // the reply header.
                final int data = StringUtils.parseHexFrom(6, 16, response);

                // 0.02 per count from -40: 5000 gives 60.0 in Celsius, or 140.0 after the
                // Fahrenheit step.
                double temperature = (float) data * 0.02 + -40.0;
                String unit = ctx.getString(2131820664);
                if(!metric) {
                    temperature = temperature * 1.8 + 32.0;
                    unit = ctx.getString(2131821039);
                }
                // Locale.US keeps the decimal separator a dot whatever the device locale.
                String value = String.format(Locale.US, "%.1f", temperature);
                return new ParameterValue(resIcon, value, unit);
            }

            // pressure, kPa or psi
            case 1:
            case 32:
            case 47: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                double pressure = (float) data;
                String unit = ctx.getString(2131823725);
                if(!metric) {
                    // 250 kPa becomes 3.63 psi, shown as 4 because no decimals are kept.
                    pressure *= 0.014503773773;
                    unit = ctx.getString(2131823923);
                }
                String value = String.format(Locale.US, "%.0f", pressure);
                return new ParameterValue(resIcon, value, unit);
            }

            case 2: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String value = "";
                for(int i=0; i<8; i++) {
                    // status is either zero or the single bit 1 << i, so each set bit adds its own
                    // message and clear bits match no case; zero data leaves the text empty.
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            value = StringUtils.prefixResourceString(2131820641, ctx, "\n", value, new StringBuilder());
                            break;
                        case 2:
                            value = StringUtils.prefixResourceString(2131823816, ctx, "\n", value, new StringBuilder());
                            break;
                        case 4:
                            value = StringUtils.prefixResourceString(2131823814, ctx, "\n", value, new StringBuilder());
                            break;
                        case 8:
                            value = StringUtils.prefixResourceString(2131821042, ctx, "\n", value, new StringBuilder());
                            break;
                        case 16:
                            value = StringUtils.prefixResourceString(2131823880, ctx, "\n", value, new StringBuilder());
                            break;
                        case 32:
                            value = StringUtils.prefixResourceString(2131824032, ctx, "\n", value, new StringBuilder());
                            break;
                        case 64:
                            value = StringUtils.prefixResourceString(2131823932, ctx, "\n", value, new StringBuilder());
                            break;
                        case 128:
                            value = StringUtils.prefixResourceString(2131823933, ctx, "\n", value, new StringBuilder());
                            break;
                    }
                }
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 3: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // 0.0152587890625 is 1000/65536: 32768 shows as 500.0.
                String value = String.format(Locale.US, "%.1f", (float) data * 0.0152587890625);
                return new ParameterValue(resIcon, value, unit);
            }

            case 4: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // 0.00152587890625 is 100/65536: 32768 shows as 50.0.
                String value = String.format(Locale.US, "%.1f", (float) data * 0.00152587890625);
                return new ParameterValue(resIcon, value, unit);
            }

            case 5: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String value = "";

                // Zero data gets one fixed message instead of an empty text.
                if(data != 0) {
                    for (int i=0; i<8; i++) {
                        final int code = 1 << i;
                        // Bits 4 to 7 share one message, which is added once for each of them that
                        // is set.
                        switch (code & data) {
                            case 1:
                                value = StringUtils.prefixResourceString(2131821081, ctx, "\n", value, new StringBuilder());
                                break;
                            case 2:
                                value = StringUtils.prefixResourceString(2131823874, ctx, "\n", value, new StringBuilder());
                                break;
                            case 4:
                                value = StringUtils.prefixResourceString(2131821042, ctx, "\n", value, new StringBuilder());
                                break;
                            case 8:
                                value = StringUtils.prefixResourceString(2131823884, ctx, "\n", value, new StringBuilder());
                                break;
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                value = StringUtils.prefixResourceString(2131821062, ctx, "\n", value, new StringBuilder());
                                break;
                        }
                    }
                }
                else {
                    value = StringUtils.prefixResourceString(2131823947, ctx, "\n", value, new StringBuilder());
                }
                return new ParameterValue(resIcon, value, resUnit);
            }

            // speed, km/h or mph
            case 6:
            case 16: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // 0.1 per count: 1000 gives 100 km/h, or 62 mph after conversion.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                double speed = (float) data * 0.1;
                String unit = ctx.getString(2131821093);
                if(!metric) {
                    speed *= 0.621371;
                    unit = ctx.getString(2131823728);
                }
                // Same scale as the case above, but one decimal is kept.
                String value = String.format(Locale.US, "%.1f", speed);
                return new ParameterValue(resIcon, value, unit);
            }

            case 8: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // One count per unit, no scaling.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823946);
                String value = String.format(Locale.US, "%.0f", (double) (float) data);
                return new ParameterValue(resIcon, value, unit);
            }

            case 11:
            case 12:
            case 13: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String value = String.format(Locale.US, "%.0f", (double) (float) data);
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 14: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131823894);
                // The 100/65535 scale is inverted: 0 shows as 100.0 and 65535 as 0.0.
                String value = String.format(Locale.US, "%.1f", 100.0 - ((float) data * 0.001525902189669 + 0.0));
                return new ParameterValue(resIcon, value, unit);
            }

            case 15: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // Same scale as the 0.1 factor above, written as a division.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final String value;
                // Only bit 0 decides the text; higher bits are ignored.
                if((data & 1) != 0)
                    value = StringUtils.appendResourceString(ctx, 2131821025, new StringBuilder(""), "\n");
                else
                    value = StringUtils.appendResourceString(ctx, 2131820977, new StringBuilder(""), "\n");

                return new ParameterValue(resIcon, value, resUnit);
            }

            // one "- name : 0/1" line for each of the four low bits
            case 18: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // Four lines, one for each low bit from bit 0 up, each ending in 0 or 1.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Sixteen bits are scanned; bits valued 2, 4, 8 and 256 have no case and add
                // nothing.
                for(int i=0; i<16; i++) {
                    final int status = (1 << i) & data;
                    switch(status) {
                        case 1:
                            StringUtils.append(2131821027, ctx, "- ", "\n", value);
                            break;
                        case 16:
                            StringUtils.append(2131820974, ctx, "- ", "\n", value);
                            break;
                        case 32:
                            StringUtils.append(2131823942, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            StringUtils.append(2131824058, ctx, "- ", "\n", value);
                            break;
                        case 128:
                            StringUtils.append(2131821076, ctx, "- ", "\n", value);
                            break;
                        case 512:
                            StringUtils.append(2131823954, ctx, "- ", "\n", value);
                            break;
                        case 1024:
                            StringUtils.append(2131820649, ctx, "- ", "\n", value);
                            break;
                        case 2048:
                            StringUtils.append(2131820627, ctx, "- ", "\n", value);
                            break;
                        case 4096:
                            StringUtils.append(2131820637, ctx, "- ", "\n", value);
                            break;
                        case 8192:
                            StringUtils.append(2131823881, ctx, "- ", "\n", value);
                            break;
                        case 16384:
                            StringUtils.append(2131821099, ctx, "- ", "\n", value);
                            break;
                        case 32768:
                            StringUtils.append(2131821055, ctx, "- ", "\n", value);
                            break;
                        default:
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            case 20: {

                // The hex after the six header characters is shown unchanged apart from
                // upper-casing.
                String value = response.substring(6).toUpperCase();

                return new ParameterValue(resIcon, value, resUnit);
            }

            // raw bytes as hex
            case 21:
            case 48:
            case 49: {

                final byte[] bytes = StringUtils.parseHexBytes(6, response);

                String value = "";
                // %02X prints a negative byte as its unsigned value, FF rather than -1; every
                // byte, the last included, is followed by a space.
                for(int i=0; i<bytes.length; i++)
                    value = value.concat(String.format("%02X ", bytes[i]));

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 22:
            case 28:
                // These parameters decode to null, which callers must accept.
                return null;

            // ASCII text
            case 23:
            case 24: {

                String value = response.substring(6).toUpperCase();
                // new String decodes the bytes with the platform default charset.
                value = new String(AppUtil.hexToBytes(value));

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 25: {

                final String value;
                // Zero and any value outside 1 to 6 map to message resources; 1 to 6 show as the
                // digit itself.
                switch(StringUtils.parseHexFrom(6, 16, response)) {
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final String value = (data & 1) == 0 ? ctx.getString(2131823935) : ctx.getString(2131823917);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 27: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                String unit = ctx.getString(2131824052);
                // 0.062745098039215 is 16/255: FF shows as 16.0.
                String value = String.format(Locale.US, "%.1f", (float) data * 0.062745098039215);
                return new ParameterValue(resIcon, value, unit);
            }

            // trouble codes, four bytes each: three code bytes and one status byte
            case 29: {

                final byte[] bytes = AppUtil.hexToBytes(response.substring(6));

                final ArrayList list = new ArrayList<>();
                final ByteDecoder decoder = new ByteDecoder(ctx);

                // Each trouble code takes four bytes, so the payload length must be a multiple of
                // four; a shorter tail makes bytes[i + 3] throw. An empty payload gives an empty
                // list.
                for(int i=0; i<bytes.length; i+=4) {

                    final DtcCode dtc = new DtcCode();
                    // status keeps the byte as received, signed.
                    dtc.status = bytes[i + 3];

                    final byte[] raw = new byte[4];
                    System.arraycopy(bytes, i, raw, 0, 4);

                    final String code = ByteDecoder.formatCode(raw);

                    if(entries != null) {
                        dtc.code = code;

                        // The first three bytes form a big-endian id: 01 23 45 gives 0x012345,
                        // which is 74565. The status byte plays no part in the lookup.
                        final int id = ((raw[0] & 0xff) << 16) + ((raw[1] & 0xff) << 8) + (raw[2] & 0xff);

                        // look the code up among the known ones
                        DtcCode known = null;
                        // Linear search where the first match wins; every element of entries must
                        // be a DtcCode or the cast throws.
                        for(int j=0; j<entries.size(); j++) {
                            if(((DtcCode)entries.get(j)).id == id) {
                                known = (DtcCode)entries.get(j);
                                break;
                            }
                        }

                        if(known != null) {
                            // Known codes get no details, and each dash in the stored description
                            // starts a new line.
                            dtc.description = known.description.replace("-", "\n-");
                        }
                        else {
                            dtc.code = code;
                            dtc.description = decoder.describeCode(code);
                            dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(raw), "\n- ", decoder.secondaryDetail(raw));
                        }
                    }
                    else {
                        dtc.code = code;
                        dtc.description = decoder.describeCode(code);
                        dtc.details = StringUtils.concatStrings("- ", decoder.primaryDetail(raw), "\n- ", decoder.secondaryDetail(raw));
                    }

                    list.add(dtc);
                }

                // This case returns a list instead of a ParameterValue, so callers must check the
                // type of the result.
                return list;
            }

            case 30: {

                String value = response.substring(6).toUpperCase();
                value = new String(AppUtil.hexToBytes(value));

                // Text that is empty or only whitespace after decoding is replaced by a fallback
                // message.
                if(value.trim().isEmpty()) value = ctx.getString(2131823815);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 31: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                // Zero data gets one fixed message; otherwise every set bit of the low byte adds
                // one line.
                if(data != 0) {
                    for(int i=0; i<8; i++) {
                        final int status = (1 << i) & data;
                        switch(status) {
                            case 1:
                                StringUtils.append(2131823977, ctx, "- ", "\n", value);
                                break;
                            case 2:
                                StringUtils.append(2131823979, ctx, "- ", "\n", value);
                                break;
                            case 4:
                                StringUtils.append(2131823980, ctx, "- ", "\n", value);
                                break;
                            case 8:
                                StringUtils.append(2131823973, ctx, "- ", "\n", value);
                                break;
                            case 16:
                                StringUtils.append(2131823974, ctx, "- ", "\n", value);
                                break;
                            case 32:
                                StringUtils.append(2131823975, ctx, "- ", "\n", value);
                                break;
                            case 64:
                                StringUtils.append(2131823976, ctx, "- ", "\n", value);
                                break;
                            case 128:
                                StringUtils.append(2131823978, ctx, "- ", "\n", value);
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

                // The whole remaining hex text is parsed as one int and divided with truncation:
                // 0FA1 is 4001, shown as 1000. Text above 7FFFFFFF throws NumberFormatException.
                final String value = Integer.toString(Integer.parseInt(response.substring(6).toUpperCase(), 16) / 4);

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 34: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // Same 100/65536 scale with no unit: 32768 shows as 50.0.
                String value = String.format(Locale.US, "%.1f", data * 0.00152587890625);
                return new ParameterValue(resIcon, value, resUnit);
            }

            case 36: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // 1/128 per count: 12800 gives 100 before any mph conversion.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                for(int i=0; i<8; i++) {
                    final int status = (1 << i) & data;
                    // Bits valued 4 and 128 add no line.
                    switch(status) {
                        case 1:
                            StringUtils.append(2131821015, ctx, "- ", "\n", value);
                            break;
                        case 2:
                            StringUtils.append(2131821021, ctx, "- ", "\n", value);
                            break;
                        case 8:
                            StringUtils.append(2131823875, ctx, "- ", "\n", value);
                            break;
                        case 16:
                            StringUtils.append(2131823864, ctx, "- ", "\n", value);
                            break;
                        case 32:
                            StringUtils.append(2131820710, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            StringUtils.append(2131821020, ctx, "- ", "\n", value);
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            // length, mm or inches
            case 39:
            case 40:
            case 42: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // 0.01 per count from -20: 3000 gives 10.00 mm, or 0.39 in.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // Only the low seven bits count, so FF shows as 127.
                final String value = String.format(Locale.US, "%.0f", (double) (float) (data & 0x7F));
                return new ParameterValue(resIcon, value, unit);
            }

            case 43: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // Two lines, for bit 0 and bit 1.
                final String value = d_2.t(d_2.r("- ",
                        ctx.getString(2131821010), " : ", (data & 1) == 0 ? 0 : 1, " \n"))
                        .append(d_2.r("- ", ctx.getString(2131821012), " : ",
                        (data & 2) == 0 ? 0 : 1, " \n")).toString();

                return new ParameterValue(resIcon, value, resUnit);
            }

            case 44: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final StringBuilder value = new StringBuilder();
                for(int i=0; i<8; i++) {
                    final int status = (1 << i) & data;
                    // Only bits valued 1, 2, 4 and 64 add a line.
                    switch(status) {
                        case 1:
                            StringUtils.append(2131820629, ctx, "- ", "\n", value);
                            break;
                        case 2:
                            StringUtils.append(2131820628, ctx, "- ", "\n", value);
                            break;
                        case 4:
                            StringUtils.append(2131820630, ctx, "- ", "\n", value);
                            break;
                        case 64:
                            StringUtils.append(2131824040, ctx, "- ", "\n", value);
                            break;
                    }
                }

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            case 45: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // Same 100/65535 scale without inversion: 32768 shows as 50.00.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                // 0.1 per count: 254 gives 25.4 mm, or 1.0 in.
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

                final int data = StringUtils.parseHexFrom(6, 16, response);

                StringBuilder value = new StringBuilder();
                // Only the five low bits add a line, so nonzero data with only higher bits set
                // yields empty text.
                if(data != 0) {
                    for(int i=0; i<8; i++) {
                        final int status = 1 << i;
                        switch (status & data) {
                            case 1:
                                StringUtils.append(2131823871, ctx, "- ", "\n", value);
                                break;
                            case 2:
                                StringUtils.append(2131821026, ctx, "- ", "\n", value);
                                break;
                            case 4:
                                StringUtils.append(2131823679, ctx, "- ", "\n", value);
                                break;
                            case 8:
                                StringUtils.append(2131823870, ctx, "- ", "\n", value);
                                break;
                            case 16:
                                StringUtils.append(2131823873, ctx, "- ", "\n", value);
                                break;
                        }
                    }
                }
                else
                    StringUtils.append(2131823813, ctx, "- ", "\n", value);

                return new ParameterValue(resIcon, value.toString(), resUnit);
            }

            // one data byte scales to 0..100 on 255, two data bytes on 65535
            case 53: {

                final int data = StringUtils.parseHexFrom(6, 16, response);

                final String unit = ctx.getString(2131823894);
                // A total length of 8 means six header characters plus one data byte, scaled by
                // 100/255 so FF gives 100.0; any other length is scaled by 100/65535 so FFFF gives
                // 100.0.
                final String value = String.format(Locale.US, "%.1f",
                        (float) data * (response.length() == 8 ? 0.39215686274509803 : 0.0015259021896696422));
                return new ParameterValue(resIcon, value, unit);
            }

            default:
                // Any ordinal without a case ends here with an Error, which a catch of Exception
                // does not intercept.
                throw new IncompatibleClassChangeError();
        }
    }
}
