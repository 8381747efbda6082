/*
 * Returns ThreadLocalRandom.current(), the calling thread's own generator, on each call.
 */
package threadlocalrandom

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class ThreadLocalRandomSource : RandomSource() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
