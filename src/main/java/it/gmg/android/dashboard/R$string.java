/*
 * Holds the id of the single string resource, app_name.
 */
package it.gmg.android.dashboard;

public final class R$string {
    public static final int app_name = 2131820600;
}
