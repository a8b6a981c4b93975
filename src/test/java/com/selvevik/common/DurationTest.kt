/*
 * Checks the Duration unit helpers by their millisecond counts, where two days is 2 × 86,400,000 =
 * 172,800,000 ms. It also checks that countSeconds drops the fraction, so 1,999 ms gives 1 s.
 */
package com.selvevik.common

import com.selvevik.common.ktx.days
import com.selvevik.common.ktx.milliseconds
import com.selvevik.common.ktx.monthsFixed
import com.selvevik.common.ktx.weeks
import org.junit.Assert.assertEquals
import org.junit.Test

class DurationTest {

    @Test
    fun `each unit counts its milliseconds`() {
        assertEquals(172_800_000L, days(2).countMilliseconds())
        assertEquals(1_209_600_000L, weeks(2).countMilliseconds())
        assertEquals(2 * Duration.FIXED_MONTH_IN_MILLIS, monthsFixed(2).countMilliseconds())
    }

    @Test
    fun `seconds are truncated`() {
        assertEquals(1L, milliseconds(1_999).countSeconds())
    }
}
