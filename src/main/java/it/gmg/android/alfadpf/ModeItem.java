package it.gmg.android.alfadpf;

/**
 * One entry of the DTC page's mode list: its text and its icon.
 */
public class ModeItem {
    public final int textRes;
    public final int iconRes;

    public ModeItem(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }
}
