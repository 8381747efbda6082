package it.gmg.android.alfadpf;

import android.app.Application;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {

	@Override
	public final void onCreate( )
	{
		super.onCreate();

		// switch the default mode to 2 and re-apply it on every live delegate
		if(e.r.i != 2){
			e.r.i = 2;
			synchronized(e.r.o) {
				for(final t.b_2 it = new t.b_2(e.r.n);
					 it.hasNext();) {
					// Entries are weak references; cleared ones return null and are skipped.
					final e.r l = (e.r) ((WeakReference<?>) it.next()).get();
					if(l != null) {
						((e.f0_2) l).l(true, true);
					}
				}
			}
		}

	}
}
