package dispatch;

/**
 * A target that a TargetSession opens, adds or removes.
 */
public interface SessionTarget {
}
