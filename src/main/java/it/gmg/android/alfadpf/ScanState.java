/*
 * Holds one mutable display entry with a fixed level and active flag; it starts visible, with
 * label "--" and empty text.
 */
package it.gmg.android.alfadpf;

public final class ScanState {

    public final int level;
    public final boolean active;
    public boolean visible;
    public String label;
    public String text;

    public ScanState(int level, boolean active) {
        this.visible = true;
        this.label = "--";
        this.text = "";
        this.level = level;
        this.active = active;
    }
}
