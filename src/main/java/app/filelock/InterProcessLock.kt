/*
 * Serializes work under a name: inside this process through one ReentrantLock per name kept in a
 * shared map, and optionally across processes through an exclusive lock on the file name plus
 * ".lck" in the lock directory. acquire takes the thread lock before the file lock, and release
 * closes the channel before unlocking. release must run on the acquiring thread, since
 * ReentrantLock.unlock throws otherwise.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class InterProcessLock(name: String, lockDirectory: File?, local: Boolean) {

    val lockFile: File? = if (lockDirectory != null) File(lockDirectory, name + ".lck") else null
    val lock: Lock
    var channel: FileChannel? = null
    val shared: Boolean

    companion object {
        // One thread lock per name, shared by every instance in this process
        val locks = HashMap<String, Lock>()
    }

    init {
        this.shared = local
        synchronized(locks) {
            // The lookup and insert run under synchronized(locks), so instances built at the same
            // time with one name get the same lock.
            lock = locks[name] ?: ReentrantLock().also { locks[name] = it }
        }
    }

    fun acquire(acquireFileLock: Boolean) {
        lock.lock()
        if (acquireFileLock) {
            // The file lock also guards against other processes; failures leave only the thread lock held
            try {
                channel = lockFile?.let {
                    it.parentFile?.mkdirs()
                    FileOutputStream(it).channel.also { ch ->
                        try {
                            ch.lock()
                        } catch (e: IOException) {
                            ch.close()
                            throw e
                        }
                    }
                } ?: throw IOException("No lock directory was provided.")
            } catch (e: IOException) {
                // With a null channel, a later release skips the close and only unlocks.
                channel = null
            }
        }
    }

    fun release() {
        try {
            channel?.close()
        } catch (e: IOException) {
        }
        lock.unlock()
    }
}
