package dispatch;

/**
 * An action that SessionFactory applies to a session and one of its targets.
 */
public interface SessionAction {

    void apply(TargetSession targetSession, SessionTarget target);
}
