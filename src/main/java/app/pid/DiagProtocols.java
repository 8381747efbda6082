/*
 * Picks a PID decoder for a vehicle by matching its ECU identification string against a fixed
 * table of id substrings, each row paired with a provider that builds the decoder. createSession
 * uppercases the ids, scans the table in order and returns the session built by the first row
 * whose id occurs anywhere in the string. If nothing matches, or the ids are null or empty, it
 * falls back on the car model code. entry wraps an id array and a provider into the ProtocolEntry
 * rows of the table.
 */
package app.pid;

import androidx.car.app.ProfileSessionProvider;

import it.gmg.android.alfadpf.MainService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class DiagProtocols {

    /**
     * Row order matters: the first matching row wins, so an id string that contains ids from two
     * rows resolves to the earlier row.
     */
    public static final List protocols = Collections.unmodifiableList(Arrays.asList(
            entry(new String[]{"B386910B"}, new ProfileSessionProvider(20)),
            entry(new String[]{"B3860B0B"}, new ProfileSessionProvider(25)),
            entry(new String[]{"B3863B0E57"}, new ProfileSessionProvider(26)),
            entry(new String[]{"B3860D0B"}, new ProfileSessionProvider(27)),
            entry(new String[]{"00015026", "000150DF14"}, new ProfileSessionProvider(28)),
            entry(new String[]{"00015089"}, new ProfileSessionProvider(29)),
            entry(new String[]{"6807648C", "6807BF89"}, new SessionFactory(0)),
            entry(new String[]{"46808A0D"}, new SessionFactory(1)),
            entry(new String[]{"6807AD07"}, new ProfileSessionProvider(21)),
            entry(new String[]{"6807B508"}, new ProfileSessionProvider(22)),
            entry(new String[]{"6807FB8C"}, new ProfileSessionProvider(23)),
            entry(new String[]{"B386340D"}, new ProfileSessionProvider(24))
    ));

    public static PidDecoder createSession(MainService context, boolean isNightMode, String carModelCode, String ecuIds) {
        // Locale.US keeps uppercasing independent of the device locale, so lowercase hex input
        // still matches the uppercase table ids.
        String normalizedIds = ecuIds == null ? null : ecuIds.toUpperCase(Locale.US);
        if (normalizedIds != null && !normalizedIds.isEmpty()) {
            Iterator iterator = protocols.iterator();
            while (iterator.hasNext()) {
                ProtocolEntry entry = (ProtocolEntry) iterator.next();
                for (String id : (List<String>) entry.entries) {
                    // This is a substring test, not equality, so "XX00015089YY" matches the
                    // 00015089 row.
                    if (normalizedIds.contains(id)) {
                        return entry.factory.createSession(context, isNightMode);
                    }
                }
            }
        }

        // This is reached whenever no row matched, so carModelCode must not be null here.
        return carModelCode.equalsIgnoreCase("A8")
                ? new GearEngagedSession(context, isNightMode)
                : new PidDecoder(12, context, isNightMode);
    }

    public static ProtocolEntry entry(String[] entries, SessionProvider factory) {
        return new ProtocolEntry(Arrays.asList(entries), factory);
    }

}
