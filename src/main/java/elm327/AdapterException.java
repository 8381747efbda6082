/*
 * Checked exception whose numeric code tells callers which adapter condition was reported.
 */
package elm327;

public final class AdapterException extends Exception {

    public final int code;

    public AdapterException(final String str, int code) {
        super(str);
        this.code = code;
    }
}
