/*
 * Builds a PidDecoder for a context and a night-mode flag; DiagProtocols calls it for a matched
 * table row.
 */
package app.pid;

import android.content.Context;

public interface SessionProvider {

    PidDecoder createSession(final Context context, final boolean isNightMode);
}
