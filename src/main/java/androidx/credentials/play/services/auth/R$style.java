/*
 * Holds the integer resource id of the Theme_Hidden style.
 */
package androidx.credentials.play.services.auth;

public final class R$style {
    public static final int Theme_Hidden = 2131886798;
}
