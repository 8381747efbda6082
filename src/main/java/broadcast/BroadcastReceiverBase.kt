/*
 * Keeps a ReceiverProxy registered on an AppLog's context, using the IntentFilter a subclass
 * builds, and caches one MenuItemWrapper per ExtendedMenuItem. receiver holds a String, a Context
 * or the proxy, and host holds a Bundle, an AppLog or the wrapper map, so registering needs the
 * AppLog constructor and wrapping needs the Context one.
 */
package broadcast

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import collection.CompactMap
import menu.MenuItemWrapper
import viewmenu.ExtendedMenuItem

// The two fields hold different values depending on the constructor that was used.
abstract class BroadcastReceiverBase {

    @JvmField
    var receiver: Any? = null

    @JvmField
    var host: Any? = null

    constructor(data: Bundle, type: String) {
        receiver = type
        host = data
    }

    constructor(context: Context) {
        this.receiver = context
    }

    constructor(host: AppLog) {
        this.host = host
    }

    fun unregisterReceiver() {
        val current = receiver as ReceiverProxy?
        if (current != null) {
            try {
                (host as AppLog).context.unregisterReceiver(current)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Clearing the field makes the next registerReceiver create a fresh proxy.
            receiver = null
        }
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item !is ExtendedMenuItem) {
            return item
        }
        if ((host as CompactMap?) == null) {
            host = CompactMap(0)
        }
        // Wrappers are keyed by the item, so repeated calls for one item return the same wrapper
        // object.
        var wrapped = (host as CompactMap).get(item) as MenuItem?
        if (wrapped == null) {
            wrapped = MenuItemWrapper(receiver as Context, item)
            (host as CompactMap).put(item, wrapped)
        }
        return wrapped
    }

    fun registerReceiver() {
        // Unregistering first keeps at most one registration, and an empty filter below then
        // leaves nothing registered.
        unregisterReceiver()
        val filter = this.createIntentFilter()
        if (filter.countActions() == 0) return

        if ((receiver as ReceiverProxy?) == null) {
            receiver = ReceiverProxy(0, this)
        }
        (host as AppLog).context.registerReceiver(receiver as ReceiverProxy, filter)
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract val priority: Int

    abstract fun refreshState()
}
