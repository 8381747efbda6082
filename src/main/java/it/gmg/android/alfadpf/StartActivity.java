/*
 * Decides where a launch goes: straight to the main activity when the intro, EULA and privacy
 * flags are all set, otherwise to the intro, started for a result. When the intro returns OK, EULA
 * and privacy are read again, and only if both are accepted is the intro marked finished and the
 * main activity started. After the intro returns, this activity finishes whatever the result was.
 * Both API-level branches read the app's default preferences file.
 */
package it.gmg.android.alfadpf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

	/**
	 * Request code that ties the intro launch to its result in onActivityResult.
	 */
	private final static int CODE_INTRO = 0x1234;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Check if it is the first Launch
		boolean intro_finished;

		// On Android N and later the default file name is looked up and opened; older versions use
		// getDefaultSharedPreferences, which opens the same default file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPref;
			// Get a shared preference associated with this application
			String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
			sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

			intro_finished = sharedPref.getBoolean("intro_finished", false);
		} else {
			intro_finished = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("intro_finished", false);
		}

		boolean eula_status;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPref;
			// Get a shared preference associated with this application
			String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
			sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

			eula_status = sharedPref.getBoolean("eula_status", false);
		} else {
			eula_status = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("eula_status", false);
		}

		boolean privacy_status;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			SharedPreferences sharedPref;
			// Get a shared preference associated with this application
			String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
			sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

			privacy_status = sharedPref.getBoolean("privacy_status", false);
		} else {
			privacy_status = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_status", false);
		}

		// Missing keys read as false, so a first launch always goes to the intro.
		if (intro_finished && eula_status && privacy_status) {
			//Start main activity
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			// This activity stays open so it can receive the intro's result.
			startActivityForResult(new Intent(this, MainIntroActivity.class), CODE_INTRO);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CODE_INTRO) {
			if (resultCode == Activity.RESULT_OK) {
				boolean eula_status;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					SharedPreferences sharedPref;
					// Get a shared preference associated with this application
					String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
					sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

					eula_status = sharedPref.getBoolean("eula_status", false);
				} else {
					eula_status = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("eula_status", false);
				}

				boolean privacy_status;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					SharedPreferences sharedPref;
					// Get a shared preference associated with this application
					String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
					sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

					privacy_status = sharedPref.getBoolean("privacy_status", false);
				} else {
					privacy_status = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_status", false);
				}

				// intro_finished is written only when both terms are accepted, so the next launch
				// skips the intro only in that case.
				if (eula_status && privacy_status) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						SharedPreferences sharedPref;
						// Get a shared preference associated with this application
						String preferencesName = PreferenceManager.getDefaultSharedPreferencesName(this);
						sharedPref = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

						sharedPref.edit().putBoolean("intro_finished", true).apply();
					} else {
						// Write a value to the default shared preferences
						PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("intro_finished", true).apply();
					}

					//Start main activity
					Intent startMainActivity = new Intent(this, MainActivity.class);
					startActivity(startMainActivity);
				}
				// Finishes whether or not the main activity was started; if either term was
				// declined the app simply closes.
				finish();

			} else {
				// A cancelled intro or any other result code also closes this activity.
				finish();
			}
		}
	}
}
