/*
 * Runnable that hands a stored type and payload to its loader's callback when the executor runs
 * it.
 */
package asset;

public final class NotifyTask implements Runnable {

    public final int type;

    public final AssetLoader loader;

    public final Object data;

    public NotifyTask(AssetLoader loader, int type, Object data) {
        this.loader = loader;
        this.type = type;
        this.data = data;
    }

    @Override
    public final void run() {
        Object data = this.data;
        loader.callback.onResult(this.type, data);
    }
}
