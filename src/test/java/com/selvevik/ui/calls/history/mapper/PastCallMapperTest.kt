/*
 * Checks the history line built for a past one-to-one call. Each case builds a PastCall.InP2P
 * against one fixed opponent, maps it with toUI using the Robolectric application's resources, and
 * compares the resulting textStatus. The helper also checks initiatorIsMe on every mapping, so the
 * call direction and the wording are verified together.
 */
package com.selvevik.ui.calls.history.mapper

import org.robolectric.RuntimeEnvironment
import com.selvevik.common.Duration
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.calls.history.entity.PastCall.InP2P.EndStatus
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.NormalUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PastCallMapperTest {

    private val opponent = NormalUser(
        UserId(2), false, null, false, false, true, false, false,
        "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )

    /**
     * User 1 counts as me and any other initiator counts as the opponent. The also-block asserts
     * that initiatorIsMe agrees with this before the text is returned, so a wrong direction fails
     * even when the string happens to match.
     */
    private fun text(status: EndStatus, initiator: Long = 1) = PastCall.InP2P(PastCallId(7), opponent, UserId(initiator), 0, status)
        .toUI(RuntimeEnvironment.getApplication())
        .also { assertEquals(initiator == 1L, it.initiatorIsMe) }
        .textStatus

    private fun completed(seconds: Long) = EndStatus.NormalCompleted(Duration(Duration.Unit.SECONDS, seconds))

    @Test
    fun `the history line says who called and how the call ended`() {
        assertEquals("Outgoing call", text(EndStatus.NoAnswerFromOpponent))
        assertEquals("Outgoing call (busy)", text(EndStatus.OpponentIsBusy))
        assertEquals("Outgoing call (declined)", text(EndStatus.RejectedByOpponent))
        assertEquals("Incoming call (declined)", text(EndStatus.RejectedByMe, initiator = 2))
        assertEquals("Missed call", text(EndStatus.MissedByMe, initiator = 2))
        assertEquals("Cancelled call", text(EndStatus.CanceledByMe))
    }

    @Test
    fun `a completed call shows its length, never less than a second and in hours past an hour`() {
        // Worked numbers: 0 s is shown as 1 s, and 59 s stays in seconds. 3659 s (60 min 59 s)
        // still reads as 60 min, and 5430 s becomes 1 h 30 min.
        assertEquals("Incoming call (1 s)", text(completed(0), initiator = 2))
        assertEquals("Outgoing call (59 s)", text(completed(59)))
        assertEquals("Outgoing call (60 min)", text(completed(3_659)))
        assertEquals("Outgoing call (1 h 30 min)", text(completed(5_430)))
    }
}
