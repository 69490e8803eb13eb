/*
 * Serializes work under a name with two layers: an in-process ReentrantLock shared by all
 * instances with the same name, and, when blocking, an OS-level lock on "<name>.lck" in lockDir.
 * Callers pair acquire with release on the same thread, because release closes the channel and
 * then unlocks the shared lock that acquire took.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Wrapper around Java FileLock.
 */
internal class FileLock(name: String, lockDir: File?, private val blocking: Boolean) {

    private val lock: Lock = LockFactory.getLock(name)

    private val lockFile: File? = lockDir?.let { File(it, "$name.lck") }

    private var channel: FileChannel? = null


    /**
     * The in-process lock is always taken. The file lock is taken only when blocking is true. If
     * lockDir was null or locking throws an IOException, the error is swallowed and channel stays
     * null, so release only unlocks the in-process lock.
     */
    fun acquire(blocking: Boolean = this.blocking) {

        this.lock.lock()

        if (blocking) {
            try {
                val lockFile = this.lockFile ?: throw IOException("No lock directory was provided.")
                lockFile.parentFile?.mkdirs()
                val channel = FileOutputStream(lockFile).channel
                try {
                    // FileChannel.lock() waits until the whole file can be locked exclusively. On
                    // failure the stream is closed before rethrowing so no descriptor stays open.
                    channel.lock()
                } catch (e: IOException) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                        // Ignore.
                    }
                    throw e
                }

                this.channel = channel
            } catch (e: IOException) {
                this.channel = null
            }
        }
    }

    fun release() {
        try {
            // Closing the channel also releases any file lock held through it.
            this.channel?.close()
        } catch (exception: IOException) {
            // Ignore.
        }
        this.lock.unlock()
    }

    // In-process locks are shared by every instance that uses the same name.
    companion object LockFactory {

        private val registry = HashMap<String, Lock>()

        /**
         * Synchronizing on the map means two threads asking for "db" at once get the same lock
         * instead of each creating and storing its own.
         */
        private fun getLock(key: String): Lock = synchronized(registry) {

            val lock = registry[key]

            if (lock != null) return@synchronized lock
            else ReentrantLock().also { registry[key] = it }
        }
    }
}
