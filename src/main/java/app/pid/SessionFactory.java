/*
 * One int type selects the behaviour in two unrelated roles. As a SessionProvider it builds a
 * PidDecoder, and as a SessionAction it applies one operation to a TargetSession.
 */
package app.pid;

import android.content.Context;

import dispatch.SessionAction;
import dispatch.SessionTarget;
import dispatch.TargetSession;

public final class SessionFactory implements SessionProvider, SessionAction {

    public final int type;

    public SessionFactory(int type) {
        this.type = type;
    }

    @Override
    public void apply(TargetSession targetSession, SessionTarget drawerTarget) {
        // Types 2 to 5 map to open, add, remove and close; any other value, including 0 and 1,
        // resets.
        switch (type) {
            case 5:
                targetSession.close();
                break;
            case 4:
                targetSession.remove(drawerTarget);
                break;
            case 3:
                targetSession.add(drawerTarget);
                break;
            case 2:
                targetSession.open(drawerTarget);
                break;
            default:
                targetSession.reset();
                break;
        }
    }

    @Override
    public PidDecoder createSession(Context context, boolean isNightMode)
    {
        // Type 0 builds a decoder with 7; any other type, such as the table's 1, builds one with
        // 6.
        switch (type) {
            case 0:
                return new PidDecoder(7, context, isNightMode);
            default:
                return new PidDecoder(6, context, isNightMode);
        }
    }
}
