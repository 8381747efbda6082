package app.pid;

import android.content.Context;

import androidx.emoji2.text.u_2;

/**
 * Holds one table of 54 strings chosen by index. Every branch builds its table from literals, so
 * changing one entry affects only the cases that list it.
 */
public class PidDecoder {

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
     * Read by the table loop, so it has to be set before that loop runs. Passing the parameter
     * directly would not change that rule, since the loop reads the field.
     */
    public Object context;                     // The application's context
    /**
     * Copied as given. The constructor does not read it, so it has no effect on which table is
     * built.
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
}
