/*
 * Holds the id of the app's single color resource, orange.
 */
package it.gmg.android.dashboard;

public final class R$color {
    public static final int orange = 2131100942;
}
