/*
 * Checks the history DAO against the app's own database under Robolectric. Rows go in through the
 * suspending addHistory, then the tests read them back by header, count them, trim them and delete
 * them. The blocking queries are wrapped in io so they run on Dispatchers.IO. The last test
 * observes the LiveData query and pumps the main looper until a value arrives.
 */
package com.quaroria.financecalculator.datalayers.database

import android.os.Looper
import com.quaroria.financecalculator.application.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryDaoTest {

    /**
     * A getter, so every use asks BaseApplication.getDatabase() for historyDao again rather than
     * holding one instance.
     */
    private val dao get() = BaseApplication.getDatabase().historyDao()

    /** The blocking reads run off the main thread, as the screens run them. */
    private suspend fun <T> io(block: () -> T) = withContext(Dispatchers.IO) { block() }

    /**
     * firstColumnAns copies date so each row has some number in it. The ordering checks below rely
     * on date, expecting the highest date first.
     */
    private fun row(header: String, name: String, date: Long) =
        HistoryDbModel(headerName = header, currentCalName = name, firstColumnAns = date.toDouble(), date = date)

    @Test
    fun rowsAreReadBackByHeaderNewestFirstAndCounted() = runBlocking {
        dao.addHistory(row("Loan", "EMI", 1))
        dao.addHistory(row("Loan", "Car Loan", 3))
        dao.addHistory(row("Banking", "FD", 2))

        // Car Loan has date 3 and EMI has date 1, so newest-first gives Car Loan, EMI. The Banking
        // row (date 2) sits between them by date and must not appear, which shows the header
        // filter.
        assertEquals(listOf("Car Loan", "EMI"), io { dao.getAllHistoryByNames("Loan") }.map { it.currentCalName })
        assertEquals(listOf("FD"), io { dao.getAllHistoryByNames("Banking") }.map { it.currentCalName })
        assertTrue(io { dao.doesTitleExist("Banking") })
        assertFalse(io { dao.doesTitleExist("Other") })
        // Only the two Loan rows count; the Banking row is excluded.
        assertEquals(2, io { dao.titleCount("Loan") })
    }

    @Test
    fun removeOldDataTrimsOneRowOfAHeaderPastTwenty() = runBlocking {
        // Twenty-one rows with dates 1 to 21, one more than the twenty the test name allows.
        for (i in 1..21) dao.addHistory(row("Calc", "Calc", i.toLong()))
        dao.removeOldData("Calc")
        val left = io { dao.getAllHistoryByNames("Calc") }
        // One call is expected to remove exactly one row, and the row with date 1, the oldest,
        // must be the one gone.
        assertEquals(20, left.size)
        assertFalse(left.any { it.date == 1L })
    }

    @Test
    fun deleteRecordsRemovesExactlyTheGivenIds() = runBlocking {
        for (i in 1..3) dao.addHistory(row("Gst", "GST", i.toLong()))
        // The ids come back newest first (dates 3, 2, 1), so take(2) deletes dates 3 and 2 and
        // drop(2) leaves date 1.
        val ids = io { dao.getAllHistoryByNames("Gst") }.map { it.id }
        dao.deleteRecords(ids.take(2))
        // Comparing the whole id list shows that no other row was deleted.
        assertEquals(ids.drop(2), io { dao.getAllHistoryByNames("Gst") }.map { it.id })
    }

    @Test
    fun allHistoryLiveDataDeliversRows() {
        // The insert completes before observing starts, so the first value delivered should
        // already hold the row.
        runBlocking { dao.addHistory(row("Mutual", "SIP", 5)) }
        var seen: List<HistoryDbModel>? = null
        dao.getAllHistory().observeForever { seen = it }
        // Polls for up to 5 seconds. A value posted from another thread only reaches the observer
        // when Robolectric's paused main looper runs, so each round idles it for 10 ms and sleeps
        // to let other threads progress.
        val until = System.currentTimeMillis() + 5000
        while (seen == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // If nothing arrived in time, seen is still null and the !! fails the test.
        assertTrue(seen!!.any { it.currentCalName == "SIP" })
    }
}
