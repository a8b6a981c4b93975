/*
 * Checks how a Poll is mapped to its UI models: the fixed info with the question and option
 * titles, and a state flow whose shares are each option's votes over all voters. The UI state
 * keeps following the poll's own flow, so a new vote count gives a new state. The subtitle joins
 * "Anonymous poll" with when auto-complete ends, as today, tomorrow or a date, and loses the end
 * once the poll is completed.
 */
package com.selvevik.ui.message.component.poll.mapper

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.ui.message.component.poll.model.PollImmutableInfoUIModel
import com.selvevik.ui.message.component.poll.model.PollStateUIModel
import android.os.SystemClock
import java.util.Calendar
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A poll shows each option's share of the voters and whether the user voted; its subtitle tells
 * when it ends, and a completed poll no longer shows an end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val handler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) = Unit
    }

    /**
     * Builds a two-option state in which the Yes vote is the user's when mine is set; the voter
     * count is yes + no, so each share is its votes over that sum.
     */
    private fun state(yes: Long, no: Long, mine: Boolean, autoComplete: Poll.AutoComplete = Poll.AutoComplete.Disabled) =
        Poll.State(listOf(Poll.Option("Yes", yes, mine), Poll.Option("No", no, false)), yes + no, autoComplete)

    /**
     * Gives noon on the day that lies days from now; fixing the time of day keeps today and
     * tomorrow from depending on when the test runs.
     */
    private fun noonIn(days: Int) = Calendar.getInstance().apply {
        // The framework's clock (which decides "today") is set to the one the dates are made from
        SystemClock.setCurrentTimeMillis(timeInMillis)
        set(Calendar.HOUR_OF_DAY, 12)
        add(Calendar.DAY_OF_YEAR, days)
    }.timeInMillis

    @Test
    fun `votes are counted per option as a share of all voters and follow the poll`() = runBlocking {
        val states = MutableStateFlow(state(yes = 3, no = 1, mine = true))
        val ui = Poll("Lunch?", availableMultiChoice = false, isCompleted = false, state = states).toUI(handler, context)
        assertEquals(PollImmutableInfoUIModel("Lunch?", listOf("Yes", "No"), false, false), ui.info)
        assertEquals(
            PollStateUIModel(4, listOf(PollStateUIModel.OptionState(0.75f, true), PollStateUIModel.OptionState(0.25f, false)), "Anonymous poll"),
            ui.state.value,
        )
        assertTrue(ui.state.value.hasMyVote)

        // Started undispatched, the collector subscribes and skips the current value before the
        // flow changes, so next receives the state mapped from the update.
        val next = async(start = CoroutineStart.UNDISPATCHED) { ui.state.drop(1).first() }
        states.value = state(yes = 3, no = 3, mine = false)
        // 3 and 3 out of 6 voters give 0.5 each.
        assertEquals(listOf(0.5f, 0.5f), next.await().optionState.map { it.rateOfVoters })
    }

    @Test
    fun `the subtitle tells when an open poll ends and stops once it is completed`() {
        val today = state(1, 0, false, Poll.AutoComplete.Enabled(noonIn(0))).toUI(isCompleted = false, context).subtitle
        val tomorrow = state(1, 0, false, Poll.AutoComplete.Enabled(noonIn(1))).toUI(isCompleted = false, context).subtitle
        val later = state(1, 0, false, Poll.AutoComplete.Enabled(noonIn(5))).toUI(isCompleted = false, context).subtitle
        assertTrue(today, today.startsWith("Anonymous poll • ends today at "))
        assertTrue(tomorrow, tomorrow.startsWith("Anonymous poll • ends tomorrow at "))
        // Five days out, the end is shown as a date, not as a word.
        assertTrue(later, later.startsWith("Anonymous poll • ends ") && "today" !in later && "tomorrow" !in later)
        // The same end as tomorrow's, but a completed poll shows only the anonymity.
        val completed = state(1, 0, false, Poll.AutoComplete.Enabled(noonIn(1))).toUI(isCompleted = true, context)
        assertEquals("Anonymous poll", completed.subtitle)
    }
}
