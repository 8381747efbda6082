package decoder;

import android.content.Context;
import android.database.Cursor;

import it.gmg.android.alfadpf.DtcDatabaseHelper;
import it.gmg.android.alfadpf.R;

/**
 * Reads one DTC record of four bytes (three code bytes, then the status byte): the SAE code text,
 * its description from the SAE database and the failure-type and status details.
 */
public class ByteDecoder {

    public final Context context;

    public ByteDecoder(Context context) {
        this.context = context;
    }

    /**
     * Bits 7-6 of byte 0 pick the letter P, C, B or U and the other 14 bits of bytes 0-1 give the
     * four digits, so 01 23 gives P0123 and C1 45 gives U0145.
     */
    public static String formatCode(byte[] record) {
        return "PCBU".charAt((record[0] & 0xC0) >> 6) + String.format("%04X", ((record[0] & 0x3F) << 8) + (record[1] & 0xFF));
    }

    /**
     * The SAE description of the code, or the generic text for a code the database does not hold.
     */
    public String describeCode(String code) {
        DtcDatabaseHelper helper = new DtcDatabaseHelper(context);
        helper.newDb = helper.getReadableDatabase();
        Cursor cursor = helper.newDb.rawQuery("SELECT description FROM dtc_sae WHERE code = ?", new String[]{code});
        String description = cursor.moveToFirst() ? cursor.getString(0) : context.getString(R.string.dtc_generic_description);
        cursor.close();
        helper.close();
        return description;
    }

    /**
     * Byte 2, the failure type, with its SAE category from the high nibble.
     */
    public String primaryDetail(byte[] record) {
        String[] categories = context.getResources().getStringArray(R.array.dtc_failure_categories);
        return context.getString(R.string.dtc_failure_type, record[2] & 0xFF, categories[(record[2] & 0xF0) >> 4]);
    }

    /**
     * Byte 3, the status mask, with the name of each set bit from bit 0 up.
     */
    public String secondaryDetail(byte[] record) {
        String[] bits = context.getResources().getStringArray(R.array.dtc_status_bits);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if ((record[3] & (1 << i)) != 0) {
                names.append(names.length() == 0 ? "" : ", ").append(bits[i]);
            }
        }
        return context.getString(R.string.dtc_status, record[3] & 0xFF, names);
    }
}
