/*
 * Runs startup initializers named in a metadata bundle. discoverAndInitialize collects every key
 * whose value equals the androidx_startup string and whose class implements Initializer, then has
 * initializeClass create each one. initializeClass creates a class's dependencies first and caches
 * each result in initialized, so each class is created once. The set passed down the recursion
 * holds the classes whose creation has not yet finished, which is how cycles are found. One
 * instance per process is held in instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.z_2;
import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.DrawerUtils;

public final class AppInitializer {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile AppInitializer instance;

    public static final Object LOCK = new Object();

    public final Context context;

    public final HashSet discovered;

    public final HashMap initialized;

    public AppInitializer(final Context context) {
        // Holding the application context rather than the caller's context keeps a short-lived
        // context from being retained by the singleton.
        this.context = context.getApplicationContext();
        discovered = new HashSet();
        initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized(LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(final Bundle metadata) {
        final String value = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // Classes currently being initialized, used to detect dependency cycles
                HashSet values = new HashSet();
                for (final String key : metadata.keySet()) {
                    final String obj = metadata.getString(key, null);
                    if (value.equals(obj)) {
                        // An unknown class name throws ClassNotFoundException, which is rethrown
                        // below wrapped in z_2.
                        final Class<?> forName = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(forName)) {
                            discovered.add(forName);
                        }
                    }
                }
                for (final Class clazz : (HashSet<Class>) discovered) {
                    initializeClass(clazz, values);
                }
            }
            catch (final ClassNotFoundException cause) {
                throw new z_2(cause);
            }
        }
    }

    public final Object initializeClass(final Class clazz, final HashSet set) {
        final HashMap results = initialized;
        final boolean traceEnabled = DrawerUtils.isEnabled();
        Object result;
        try {
            if (traceEnabled) {
                DrawerUtils.beginSection(clazz.getSimpleName());
            }
            // Example: if A depends on B and B depends on A, then A is added, B is added, and B's
            // dependency A is found still in the set, so this throws.
            if (set.contains(clazz)) {
                String message = "Cannot initialize " + clazz.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            // A class that is already created returns its cached result without building a new
            // instance.
            if (!results.containsKey(clazz)) {
                set.add(clazz);
                try {
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!results.containsKey(dependency)) {
                                // The result is not used here; the recursive call stores it in
                                // initialized.
                                initializeClass(dependency, set);
                            }
                        }
                    }
                    result = initializer.create(context);
                    // Removing the class only after success lets a later class depend on it, since
                    // it is then found in results instead of being taken as a cycle.
                    set.remove(clazz);
                    results.put(clazz, result);
                } catch (Throwable throwable) {
                    // Any failure in a nested call, including a cycle found deeper down, reaches
                    // the top already wrapped in z_2.
                    throw new z_2(throwable);
                }
            } else {
                result = results.get(clazz);
            }
        }
        finally {
            Trace.endSection();
        }
        return result;
    }
}
