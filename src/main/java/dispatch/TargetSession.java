package dispatch;

/**
 * A session whose targets a SessionAction opens, adds, removes, or which it closes or resets.
 */
public interface TargetSession {

    void close();

    void remove(SessionTarget target);

    void add(SessionTarget target);

    void open(SessionTarget target);

    void reset();
}
