/*
 * Holds one device entry: a fixed id and connectable flag, plus a visibility flag, label and
 * address that callers may change.
 */
package it.gmg.android.alfadpf;

public final class DeviceItem {
    public final int id;
    public final boolean connectable;
    public boolean visible = true;
    public String label = "--";
    public String address = "";
    public DeviceItem(int id, boolean connectable) {
        this.id = id;
        this.connectable = connectable;
    }
}
