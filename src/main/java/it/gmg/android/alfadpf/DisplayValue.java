package it.gmg.android.alfadpf;

/**
 * Holder mutable per valore, unità e visibilità di un valore visualizzato.
 */
public final class DisplayValue {
    public final int index;
    public boolean visible = true;
    /**
     * Shows "--" with no unit until a value is assigned.
     */
    public String value    = "--";
    public String unit     = "";

    public DisplayValue(int index) {
        this.index = index;
    }
}
