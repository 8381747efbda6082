/*
 * Pairs one table row's ECU id substrings with the provider that builds its decoder.
 */
package app.pid;

import java.util.List;

public final class ProtocolEntry {

    public final List entries;

    public final SessionProvider factory;

    public ProtocolEntry(List entries, SessionProvider factory) {
        this.entries = entries;
        this.factory = factory;
    }
}
