package it.gmg.android.alfadpf;

/**
 * One decoded parameter: its row label, the value text and its unit.
 */
public class ParameterValue {
    public String name;
    public String value;
    public String unit;

    public ParameterValue(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }
}
