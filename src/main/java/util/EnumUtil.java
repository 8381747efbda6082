package util;

/**
 * Turns the 1-based codes the app passes around into 0-based switch indexes.
 */
public final class EnumUtil {
    public static int ordinal(int code) {
        return code - 1;
    }
}
