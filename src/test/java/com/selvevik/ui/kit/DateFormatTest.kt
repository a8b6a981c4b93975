/*
 * Checks formatDate in the messages-decoration way under a US English locale. Dates near now read
 * as words, and a date in another year reads as the locale's medium date with the year.
 */
package com.selvevik.ui.kit

import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en-rUS")
class DateFormatTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Moves the calendar date back by the given number of days and keeps the time of day, so 0 is
     * now and 1 is yesterday at this time.
     */
    private fun daysAgo(days: Int): Long = Calendar.getInstance().apply { add(Calendar.DATE, -days) }.timeInMillis

    @Test
    fun `message dates read today, yesterday, then the date`() {
        // Sets the JVM default locale as well as the en-rUS resource qualifier, so both the word
        // resources and any default-locale formatting are US English.
        Locale.setDefault(Locale.US)
        assertEquals("Today", formatDate(daysAgo(0), context, DateFormatWay.MESSAGES_DECORATION))
        assertEquals("Yesterday", formatDate(daysAgo(1), context, DateFormatWay.MESSAGES_DECORATION))
        val longAgo = Calendar.getInstance().apply { set(2001, Calendar.MARCH, 5) }.timeInMillis
        // Another year shows the year, in the order of the locale.
        assertEquals("Mar 5, 2001", formatDate(longAgo, context, DateFormatWay.MESSAGES_DECORATION))
    }
}
