package it.gmg.android.alfadpf;

import java.util.Arrays;
import java.util.List;

/**
 * Names under which MainActivity saves its connection state: 1 IDLE to 8 ERROR.
 */
public final class StateNames {
    private static final List<String> NAMES = Arrays.asList("IDLE", "CONNECTING", "BT_CONNECTED", "OBD_CONNECTED", "CONNECTED", "DISCONNECTING", "DISCONNECTED", "ERROR");

    /** The state saved under the name; an unknown name throws IllegalArgumentException. */
    public static int parseConnectionState(String name) {
        int index = NAMES.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No connection state " + name);
        }
        return index + 1;
    }
}
