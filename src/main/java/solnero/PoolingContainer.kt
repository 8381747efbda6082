/*
 * Walks a view and all its descendants, and on each one calls onRelease on the
 * PoolingContainerListeners kept in the ListenerHolder stored under listenerHolderTag. A view
 * without a holder gets an empty one attached, so it ends up tagged even though nothing is
 * released.
 */
package solnero

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R
import viewtree.AllViewsWalker

object PoolingContainer {

    @JvmField
    val listenerHolderTag = R.id.pooling_container_listener_holder_tag

    @JvmField
    val isPoolingTag = R.id.is_pooling_container_tag

    @JvmStatic
    fun callPoolingContainerOnRelease(view: View) {
        // Walks the view and all of its descendants.
        @Suppress("UNCHECKED_CAST")
        val descendants = iterator(AllViewsWalker(view, null) as suspend SequenceScope<View>.() -> Unit)

        for (child in descendants) {
            var holder = child.getTag(listenerHolderTag) as ListenerHolder?
            if (holder == null) {
                holder = ListenerHolder()
                child.setTag(listenerHolderTag, holder)
            }

            val listeners = holder.listeners
            val last = listeners.lastIndex
            // With three listeners, last is 2 and indices 2, 1, 0 are released in turn; an empty
            // list gives -1 and is skipped.
            if (-1 < last) {
                // Registered listeners are released, the most recently added first.
                for (i in last downTo 0) {
                    (listeners[i] as PoolingContainerListener).onRelease()
                }
            }
        }
    }
}
