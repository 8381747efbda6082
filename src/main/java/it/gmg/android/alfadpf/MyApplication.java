package it.gmg.android.alfadpf;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApplication extends Application {

	@Override
	public final void onCreate( )
	{
		super.onCreate();

		// switch the default mode to 2 (night) and re-apply it on every live delegate
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

	}
}
