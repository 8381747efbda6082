/*
 * Receives notice that an asset is stored compressed, and a typed load result.
 */
package asset;

public interface AssetLoadCallback {
    void onCompressed();

    void onResult(int i, Object obj);
}
