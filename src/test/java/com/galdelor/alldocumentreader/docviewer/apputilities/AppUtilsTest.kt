/*
 * Checks AppUtils.getTimeAgo against each of its wording bands, from seconds up to a plain date,
 * and also against a timestamp given in seconds and one in the future. Every input is a fixed
 * offset back from the current clock, so each case sits inside its band by the margin its offset
 * leaves.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.text.SimpleDateFormat

class AppUtilsTest {
    private val minute = 60_000L
    private val hour = 60 * minute
    private val day = 24 * hour

    /**
     * Subtracts the offset from the current time, so getTimeAgo gets a timestamp that far in the
     * past.
     */
    private fun ago(millis: Long) = AppUtils.getTimeAgo(System.currentTimeMillis() - millis)

    @Test
    fun timeAgoCoversEachRange() {
        assertEquals("just now", ago(10_000L))
        assertEquals("a minute ago", ago(90_000L))
        // Ten minutes plus five seconds is expected as "10 mins ago", so whole minutes are
        // counted.
        assertEquals("10 mins ago", ago(10 * minute + 5_000L))
        assertEquals("an hour ago", ago(60 * minute))
        assertEquals("5 hours ago", ago(5 * hour + minute))
        assertEquals("yesterday", ago(30 * hour))
        assertEquals("3 days ago", ago(3 * day + hour))
        assertEquals("a week ago", ago(8 * day))
        assertEquals("3 weeks ago", ago(21 * day + hour))
        val old = System.currentTimeMillis() - 60 * day
        // Sixty days back is past the weeks bands, so the expected text is the timestamp formatted
        // as day/month/year in the default locale and time zone.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(old), AppUtils.getTimeAgo(old))
        // seconds are scaled to milliseconds
        assertEquals("5 hours ago", AppUtils.getTimeAgo((System.currentTimeMillis() - 5 * hour - minute) / 1000))
        // A time one day ahead gives null rather than any wording.
        assertNull(AppUtils.getTimeAgo(System.currentTimeMillis() + day))
    }
}
