/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : sa.a_2() {

    /**
     * Until is exclusive, and from must be below until.
     */
    override fun c(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun d(): Random = ThreadLocalRandom.current()
}
