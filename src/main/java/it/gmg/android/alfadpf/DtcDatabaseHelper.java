/*
 * Opens one of two SQLite databases of trouble codes, picked by constructor: a MainService
 * argument opens dtc.db (variant 0), any other Context opens dtcsae.db (variant 1). On first
 * creation the schema is read from a bundled SQL asset and run statement by statement. Variant 0
 * then stores its version row, while variant 1 fills dtc_sae from a tab-separated text asset.
 * copyDatabaseFromAssets can instead place a ready-made file from the assets at the same path. The
 * variant field steers every branch.
 */
package it.gmg.android.alfadpf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public final class DtcDatabaseHelper extends SQLiteOpenHelper {
	private static final String SAE_DB_NAME = "dtcsae.db";
	private static final String DB_NAME = "dtc.db";
	private static final int DB_VERSION = 20170410;
	private static final int SAE_DB_VERSION = 20170415;

	public final Context context;
	public final int variant;
	public final String databaseDir;
	public SQLiteDatabase newDb;

	/**
	 * Java picks this overload whenever the argument's static type is not MainService, so a
	 * MainService held in a Context variable still lands here and opens the SAE database.
	 */
	public DtcDatabaseHelper(Context context) {
		super(context, SAE_DB_NAME, null, SAE_DB_VERSION);
		variant = 1;
		this.context = context;
		databaseDir = context.getApplicationInfo().dataDir + "/databases/";
		File folder = new File(databaseDir);
		folder.mkdirs();
	}

	public DtcDatabaseHelper(MainService context) {
		super(context, DB_NAME, null, DB_VERSION);
		variant = 0;
		this.context = context;
		databaseDir = context.getApplicationInfo().dataDir + "/databases/";
		File folder = new File(databaseDir);
		folder.mkdirs();
	}

	/**
	 * Copies the bundled database from the assets into the databases directory.
	 */
	public void copyDatabaseFromAssets() throws IOException {
		// Overwrites the database file under databaseDir with the asset of the same name, reading
		// 1024 bytes at a time until read yields no more bytes.
		OutputStream myOutput;
		InputStream myInput;
		switch (variant) {
			case 0:
				myOutput = new FileOutputStream(databaseDir + DB_NAME);
				myInput = ((MainService) context).getAssets().open(DB_NAME);
				break;
			default:
				myOutput = new FileOutputStream(databaseDir + SAE_DB_NAME);
				myInput = context.getAssets().open(SAE_DB_NAME);
		}

		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myInput.close();
		myOutput.flush();
		myOutput.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		switch (variant) {
			case 0: {
				createTables(db);
				// The dbVersion table must be created by dtc.sql, since this insert runs right
				// after it.
				db.execSQL("INSERT INTO dbVersion (VERSION_ID) VALUES (?)", new Object[]{DB_VERSION});
				break;
			}
			default: {
				createTables(db);
				// One SAE code a line: the code, a tab, its description.
				for (String line : readAsset("dtcsae.txt").split("\n")) {
					// Each line must split into the two values the statement binds; a trailing
					// newline is harmless because split drops trailing empty strings.
					db.execSQL("INSERT INTO dtc_sae (code, description) VALUES (?, ?)", line.split("\t"));
				}
			}
		}
	}

	/**
	 * Runs the schema that ships in the assets as dtc.sql or dtcsae.sql, one statement per ';'.
	 */
	private void createTables(SQLiteDatabase db) {
		// Because the text is split on every ';', no statement in the schema may hold a semicolon
		// of its own, such as inside a string literal or trigger body. Blank pieces, like the one
		// after the last ';', are skipped.
		for (String statement : readAsset(variant == 0 ? "dtc.sql" : "dtcsae.sql").split(";")) {
			if (!statement.trim().isEmpty()) {
				db.execSQL(statement);
			}
		}
	}

	private String readAsset(String name) {
		try (Scanner scanner = new Scanner(context.getAssets().open(name), "UTF-8")) {
			// The \\A delimiter makes the whole stream a single token, and an empty asset makes
			// next throw NoSuchElementException. Read failures surface as IllegalStateException
			// carrying the asset name.
			return scanner.useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalStateException(name, e);
		}
	}

	private void createIndexes(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (variant) {
			case 0: {
			}
			default: {
			}
		}
	}

	private void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void downgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		switch (variant) {
			case 0: {
				// newDb is closed first, if some code assigned it, and then the helper's own
				// database.
				if (newDb != null) newDb.close();
				break;
			}
			default: {
				if (newDb != null) newDb.close();
			}
		}
		super.close();
	}
}
