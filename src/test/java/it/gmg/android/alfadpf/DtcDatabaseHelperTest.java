/*
 * Starts MainService and reaches its DTC database helper through the static accessor. It then
 * checks the schema's version row and a lookup by ISO code and country. A row is inserted through
 * a separate connection to the same file, so the lookup is shown to read what is stored on disk.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.emoji2.text.n_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The service's DTC database: built from the bundled schema at its start, and read per ISO code and
 * country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DtcDatabaseHelperTest {

    @Test
    public void serviceOpensTheDatabaseAndFindsEcuTexts() {
        MainService service = Robolectric.setupService(MainService.class);
        n_2 dbHelper = MainService.getDbHelper(service);
        DtcDatabaseHelper helper = (DtcDatabaseHelper) dbHelper.i;
        Cursor cursor = helper.newDb.rawQuery("SELECT VERSION_ID FROM dbVersion", null);
        cursor.moveToFirst();
        assertEquals(20170410, cursor.getInt(0));
        cursor.close();

        // databaseDir is joined directly to the file name, so it must end with a path separator.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(helper.databaseDir + "dtc.db", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO dtc (iso, country, id, description) VALUES (?, ?, ?, ?)",
                new Object[]{"B386910B", "IT", 0x012345, "Injector circuit"});
        db.close();
        List<DtcCode> items = dbHelper.findParameters("B386910B", "IT");
        assertEquals(1, items.size());
        assertEquals(0x012345, items.get(0).id);
        assertEquals("Injector circuit", items.get(0).description);
        // The same ISO code under another country finds nothing, so both keys filter the query.
        assertTrue(dbHelper.findParameters("B386910B", "US").isEmpty());
    }
}
