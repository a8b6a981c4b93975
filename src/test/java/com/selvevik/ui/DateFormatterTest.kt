package com.selvevik.ui

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateFormatterTest {

    private fun date(year: Int, month: Int, day: Int, hour: Int = 12): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            firstDayOfWeek = Calendar.MONDAY
            set(year, month, day, hour, 0)
        }

    @Test
    fun `same day is the same calendar date, hours aside`() {
        assertTrue(date(2024, Calendar.MAY, 10, 0).isSameDay(date(2024, Calendar.MAY, 10, 23)))
        assertFalse(date(2024, Calendar.MAY, 10, 23).isSameDay(date(2024, Calendar.MAY, 11, 0)))
        assertFalse(date(2023, Calendar.MAY, 10).isSameDay(date(2024, Calendar.MAY, 9)))
    }

    @Test
    fun `same year runs from January to December`() {
        assertTrue(date(2024, Calendar.JANUARY, 1).isSameYear(date(2024, Calendar.DECEMBER, 31)))
        assertFalse(date(2024, Calendar.DECEMBER, 31).isSameYear(date(2025, Calendar.JANUARY, 1)))
    }

    @Test
    fun `same week starts on the first day of the week and spans New Year`() {
        // Monday 30 December 2024 to Sunday 5 January 2025 is one week.
        assertTrue(date(2024, Calendar.DECEMBER, 30).isSameWeek(date(2025, Calendar.JANUARY, 5)))
        assertFalse(date(2025, Calendar.JANUARY, 5).isSameWeek(date(2025, Calendar.JANUARY, 6)))
        // Both fall in a week numbered 1, a year apart.
        assertFalse(date(2024, Calendar.JANUARY, 2).isSameWeek(date(2024, Calendar.DECEMBER, 31)))
    }
}
