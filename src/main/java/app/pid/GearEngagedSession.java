/*
 * Extends the base decoder with its own handling of the GEAR_ENGAGED parameter; every other
 * parameter is passed to the superclass decode. A response starting with "7F" is treated as an
 * error reply and reported as not supported. Any other response yields a hex gear code that is
 * mapped to a display label.
 */
package app.pid;

import android.content.Context;
import android.util.Log;

import it.gmg.android.alfadpf.StringUtils;
import it.gmg.android.alfadpf.ParameterValue;

public final class GearEngagedSession extends PidDecoder {

    /**
     * Kept so decode can look up localized strings for the neutral and unknown labels.
     */
    public final Context context2;

    public GearEngagedSession(final Context context, final boolean isNightMode) {
        super(12, context, isNightMode);
        this.context2 = context;
    }

    @Override
    public final Object decode(final EcuParameter parameter, final String response) {
        if (parameter != EcuParameter.GEAR_ENGAGED) {
            return super.decode(parameter, response);
        }
        try {
            // The throw is caught just below, which logs the reply and returns; the response must
            // be at least six characters long for the substring to work, e.g. "7F2231" yields "NOT
            // SUPPORTED [31]".
            if (response.startsWith("7F")) {
                throw new Exception("ERROR -> " + response);
            }
        } catch (final Exception e) {
            Log.i("PID ERROR", e.getMessage());
            return new ParameterValue("", StringUtils.concatStrings("NOT SUPPORTED [", response.substring(4, 6), "]"), "");
        }
        int engagedGear = StringUtils.parseHexFrom(6, 16, response);
        String engagedGearStr;
        // Codes 1 to 8 show as the digit itself; code 0 and any other value each use a string
        // resource instead.
        switch (engagedGear) {
            case 0x00:
                engagedGearStr = this.context2.getString(2131823808);
                break;
            case 0x01:
                engagedGearStr = "1";
                break;
            case 0x02:
                engagedGearStr = "2";
                break;
            case 0x03:
                engagedGearStr = "3";
                break;
            case 0x04:
                engagedGearStr = "4";
                break;
            case 0x05:
                engagedGearStr = "5";
                break;
            case 0x06:
                engagedGearStr = "6";
                break;
            case 0x07:
                engagedGearStr = "7";
                break;
            case 0x08:
                engagedGearStr = "8";
                break;
            default:
                engagedGearStr = this.context2.getString(2131823941);
                break;
        }
        return new ParameterValue("", engagedGearStr, "");
    }
}
