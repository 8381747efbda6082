package state;

/** Turns the 1-based codes the app passes around into 0-based indexes (R8's unboxed enum ordinal). */
public final class ConnectionStateMapper {
    public static int map(int code) {
        return code - 1;
    }

    public static int toState(int code) {
        return code - 1;
    }
}
