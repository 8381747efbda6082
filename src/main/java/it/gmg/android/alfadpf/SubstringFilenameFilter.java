/*
 * Filename filter that accepts a name only when it is non-null and contains the given substring,
 * matched case-sensitively.
 */
package it.gmg.android.alfadpf;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter che accetta i nomi file contenenti una sottostringa.
 */
public final class SubstringFilenameFilter implements FilenameFilter {

    public final String substring;

    public SubstringFilenameFilter(@NonNull String substring) {
        this.substring = substring;
    }

    @Override
    public boolean accept(File dir, String file) {
        // Example: "log" accepts "trip_log.csv" but not "LOG.csv".
        return file != null && file.contains(substring);
    }
}
