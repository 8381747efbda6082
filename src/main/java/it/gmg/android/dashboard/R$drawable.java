/*
 * Integer ids of the image resources for gauge backgrounds, needles, a border, and numbered
 * indicator and shade images, to be handed to Android drawable lookups.
 */
package it.gmg.android.dashboard;

public final class R$drawable {
    /**
     * Backgrounds come in pairs that differ only by unit suffix: kmh or mph, bar or psi, and c or
     * f.
     */
    public static final int bg_rpm_kmh = 2131230849;
    public static final int bg_rpm_mph = 2131230850;
    public static final int bg_turbo_bar = 2131230851;
    public static final int bg_turbo_psi = 2131230852;
    public static final int bg_water_c = 2131230853;
    public static final int bg_water_f = 2131230854;
    public static final int border = 2131230856;
    public static final int checkengine0 = 2131230868;
    public static final int checkengine1 = 2131230869;
    /**
     * dpf0 to dpf5 form a six-step numbered series; checkengine and shade also use numbered names.
     */
    public static final int dpf0 = 2131230898;
    public static final int dpf1 = 2131230899;
    public static final int dpf2 = 2131230900;
    public static final int dpf3 = 2131230901;
    public static final int dpf4 = 2131230902;
    public static final int dpf5 = 2131230903;
    public static final int needle = 2131231055;
    public static final int needle_turbo = 2131231056;
    public static final int needle_water = 2131231057;
    public static final int shade0 = 2131231082;
    public static final int shade1 = 2131231083;
    public static final int shade2 = 2131231084;
}
