/*
 * Returns the Random held in an IndexedThreadLocal built with argument 1.
 */
package random

import java.util.Random
import local.IndexedThreadLocal

class LazyRandomSource : RandomSource() {
    @JvmField
    val lazyRandom = IndexedThreadLocal(1)
    override fun getRandom(): Random = lazyRandom.get() as Random
}
