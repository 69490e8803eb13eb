/*
 * Robolectric tests of the inbox storage steps: message content rows, the queue of inbox messages
 * and read statuses, all in one DatabaseProvider per test instance. Each step reports through a
 * callback. run executes a step on the IO dispatcher while idling the main looper, so callbacks
 * posted there arrive before the assertions read the captured values.
 */
package app.inbox

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inbox.db.DeleteMessageById
import app.inbox.db.InsertMessageContent
import app.inbox.db.LoadMessageContent
import app.inbox.db.QueryCacheSize
import contact.ContactIdentity
import inbox.deleteReadStatusesByIdsSuspend
import inbox.insertReadStatusSuspend
import inbox.loadReadStatusesSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import model.ReadStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxTablesTest {

    private val store = DatabaseProvider(ApplicationProvider.getApplicationContext())

    /** Runs a storage step off the main thread, letting its main-thread callbacks through. */
    private fun run(block: suspend () -> Unit) {
        // async holds any exception in the Deferred, and it is rethrown on the test thread once
        // the loop ends.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            // Robolectric's main looper is paused, so each pass idles it to deliver posted
            // callbacks; the 1 ms sleep keeps the loop from spinning.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
        job.getCompletionExceptionOrNull()?.let { throw it }
    }

    private fun content(id: String): String? {
        // "unset" tells a callback that never ran apart from one that reported null.
        var found: String? = "unset"
        run { LoadMessageContent(store, id) { found = it }() }
        return found
    }

    @Test
    fun messageContentIsReadBackAndDeleted() {
        run { InsertMessageContent(store, "m1", "<p>Sale</p>", null)() }
        assertEquals("<p>Sale</p>", content("m1"))

        var deleted = false
        run { DeleteMessageById(store, "m1") { deleted = true }() }
        assertEquals(true, deleted)
        assertNull(content("m1"))
    }

    @Test
    fun contentStoredAgainReplacesTheOldAndCountsOnce() {
        run { InsertMessageContent(store, "m1", "old", null)() }
        run { InsertMessageContent(store, "m1", "newer", null)() }
        // "é" is two UTF-8 bytes and m1 now holds "newer" at five, so the size is 7; the replaced
        // "old" no longer counts.
        run { InsertMessageContent(store, "m2", "é", null)() }

        var size = -1
        run { QueryCacheSize(store) { size = it }() }
        assertEquals("newer", content("m1"))
        assertEquals(5 + 2, size)
    }

    @Test
    fun queuedDeletesComeOutOldestFirstUntilEmpty() {
        run { InsertInboxMessage(store, ContactIdentity("pk", "", "m1"), null) }
        run { InsertInboxMessage(store, ContactIdentity("pk", "", "m2"), null) }

        val seen = ArrayList<String?>()
        // There are three rounds for two messages. Each round reads the oldest message and deletes
        // it by its row id. The third round finds the queue empty and records a null message, and
        // the delete is skipped while oldest stays -1.
        repeat(3) {
            var oldest = -1
            run {
                QueryOldestInboxMessage(store) { message, id ->
                    seen.add(message?.mcId)
                    oldest = id
                }
            }
            if (oldest != -1) run { DeleteInboxMessageById(store, oldest, null) }
        }
        assertEquals(listOf("m1", "m2", null), seen)
    }

    @Test
    fun readStatusesSplitByKeyAndDeleteById() {
        run { insertReadStatusSuspend(store, ReadStatus("pk", "", listOf("a", "b"), null), null) }
        run { insertReadStatusSuspend(store, ReadStatus("", "", null, listOf("c")), null) }

        var keyed: List<ReadStatus> = emptyList()
        var unkeyed: List<ReadStatus> = emptyList()
        // The flag selects the status without a primary key (true) or the one with it (false), so
        // each load sees one of the two inserted rows.
        run { loadReadStatusesSuspend(store, false) { keyed = it } }
        run { loadReadStatusesSuspend(store, true) { unkeyed = it } }
        assertEquals(listOf("a", "b"), keyed.single().readIds())
        assertNull(keyed.single().unreadIds())
        assertEquals(listOf("c"), unkeyed.single().unreadIds())

        // Deleting by the id of the loaded row leaves no keyed status behind.
        run { deleteReadStatusesByIdsSuspend(store, listOf(keyed.single().getId()), null) }
        run { loadReadStatusesSuspend(store, false) { keyed = it } }
        assertEquals(emptyList<ReadStatus>(), keyed)
    }
}
