package androidx.car.app;

import android.content.Context;

import app.pid.PidDecoder;
import app.pid.SessionProvider;

/**
 * Builds the PidDecoder of the ECU profile that DiagProtocols matched. Ids 20 to 29 pick the
 * profile.
 */
public final class ProfileSessionProvider implements SessionProvider {

    public final int id;

    public ProfileSessionProvider(int id) {
        this.id = id;
    }

    @Override
    public PidDecoder createSession(Context context, boolean metric) {
        // Profiles 6 and 7 come from SessionFactory; ids 20 to 29 cover the other ten in order.
        switch (id) {
            case 20:
                return new PidDecoder(0, context, metric);
            case 21:
                return new PidDecoder(1, context, metric);
            case 22:
                return new PidDecoder(2, context, metric);
            case 23:
                return new PidDecoder(3, context, metric);
            case 24:
                return new PidDecoder(4, context, metric);
            case 25:
                return new PidDecoder(5, context, metric);
            case 26:
                return new PidDecoder(8, context, metric);
            case 27:
                return new PidDecoder(9, context, metric);
            case 28:
                return new PidDecoder(10, context, metric);
            default:
                return new PidDecoder(11, context, metric);
        }
    }
}
