/*
 * Carries one asset load through a caller-supplied executor and callback: the constructor picks a
 * key for the running Android version, openAssetStream opens the named asset from the
 * AssetManager, and notifyResult delivers results to the callback on the executor's thread. The
 * asset name, file, key and callback are fixed at construction. cachedBytes, entries and loaded
 * are public mutable state that other code fills in.
 */
package asset;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final AssetLoadCallback callback;
    public final Executor executor;

    public final byte[] keyBytes;
    public final String assetName;
    public final File file;
    public byte[] cachedBytes;

    public AssetEntry[] entries;

    public boolean loaded = false;

    public AssetLoader(AssetManager manager, Executor executor, AssetLoadCallback callback, String assetName, File file) {
        this.executor = executor;
        this.callback = callback;
        this.assetName = assetName;
        this.file = file;

        byte[] key = null;
        // keyBytes stays null below API 24; each level from 24 up maps to exactly one key, and 31
        // and above share one.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 24) {
            if (sdk >= 31) {
                key = AssetKeys.KEY_ANDROID_12PLUS;
            } else if (sdk == 24 || sdk == 25) {
                key = AssetKeys.KEY_24_25;
            } else if (sdk == 26) {
                key = AssetKeys.KEY_26;
            } else if (sdk == 27) {
                key = AssetKeys.KEY_27;
            } else if (sdk == 28 || sdk == 29 || sdk == 30) {
                key = AssetKeys.KEY_28_30;
            }
        }
        this.keyBytes = key;
    }

    /**
     * Returns null rather than throwing when the asset cannot be opened as a file descriptor; any
     * other IOException still propagates to the caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        try {
            AssetFileDescriptor assetFd = assetManager.openFd(assetPath);
            return assetFd.createInputStream();
        } catch (FileNotFoundException e) {
            String detailMessage = e.getMessage();
            // A message mentioning "compressed" triggers onCompressed before null is returned, so
            // the callback learns why the open failed.
            if (detailMessage != null && detailMessage.contains("compressed")) {
                callback.onCompressed();
            }
            return null;
        }
    }

    /**
     * The result is never delivered on the calling thread directly: it goes through a NotifyTask
     * run by the executor.
     */
    public final void notifyResult(int type, Serializable data) {
        NotifyTask task = new NotifyTask(this, type, data);
        executor.execute(task);
    }
}
