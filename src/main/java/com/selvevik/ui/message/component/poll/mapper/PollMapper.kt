/*
 * Maps a domain Poll to UI models for the poll bubble. toUI splits the poll into fixed info, built
 * once from the current state snapshot, and a state flow that maps every later Poll.State through
 * PollStateCollector. The current state is also mapped up front, and errors go to the exception
 * handler. Each state becomes per-option voter shares plus a subtitle. For an open poll with
 * auto-completion, the subtitle adds a today, tomorrow or dated completion time, formatted with
 * the device's 24-hour setting and date locale.
 */
package com.selvevik.ui.message.component.poll.mapper

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.ui.kit.ktx.getLocaleForDates
import com.selvevik.ui.message.component.poll.R
import com.selvevik.ui.message.component.poll.model.PollImmutableInfoUIModel
import com.selvevik.ui.message.component.poll.model.PollStateUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

fun Poll.toUI(exceptionHandler: ExceptionHandler, context: Context): PollUIModel {
    // Taken from state.value at call time, so option texts reflect the snapshot present when toUI
    // runs.
    val immutableInfo = extraUIImmutableInfo()

    return PollUIModel(
        info = immutableInfo,
        state =
            object : Flow<PollStateUIModel> {
                // Each upstream Poll.State reaches the caller's collector only after
                // PollStateCollector maps it, so downstream sees PollStateUIModel values.
                override suspend fun collect(collector: FlowCollector<PollStateUIModel>) =
                    state.collect(
                        PollStateCollector(collector, this@toUI, context)
                    )
            }.catchAll(exceptionHandler)
                .withState(state.value.toUI(isCompleted, context))
    )
}

/**
 * Option texts come from the current state's options, in the same order as the per-option states
 * built in Poll.State.toUI.
 */
fun Poll.extraUIImmutableInfo(): PollImmutableInfoUIModel = PollImmutableInfoUIModel(
    question = this.question,
    options = state.value.options.map { it.text },
    availableMultiChoice = this.availableMultiChoice,
    isCompleted = this.isCompleted
)

/**
 * Each option's rate is its voter count over the poll total as a float, e.g. 3 of 12 voters gives
 * 0.25. A completed poll gets only the anonymous-poll subtitle, with no completion time.
 */
fun Poll.State.toUI(isCompleted: Boolean, context: Context): PollStateUIModel =
    PollStateUIModel(
        numberOfVoters = numberOfVoters,
        optionState = options.map { option ->
            PollStateUIModel.OptionState(
                rateOfVoters = option.numberOfVoters.toFloat() / numberOfVoters,
                hasMyVote = option.hasMyVote
            )
        },
        subtitle =
            if (isCompleted) context.getString(R.string.mobile_poll_bubble_subtitle_anonymous_poll)
            else autoComplete.toUI(context)

    )

/**
 * The when covers both AutoComplete cases, so only Enabled carries a completion time into the
 * subtitle.
 */
fun Poll.AutoComplete.toUI(context: Context): String = when (this) {
    Poll.AutoComplete.Disabled -> context.preparePollSubtitleWithoutAutoCompleteDate()
    is Poll.AutoComplete.Enabled -> context.preparePollSubtitleWithAutoCompleteDate(
        dateInMillis
    )
}

/**
 * Yields the same string that completed polls use as their subtitle.
 */
fun Context.preparePollSubtitleWithoutAutoCompleteDate(): String {
    return getString(R.string.mobile_poll_bubble_subtitle_anonymous_poll)
}

fun Context.preparePollSubtitleWithAutoCompleteDate(
    autoCompleteDateInMillis: Long
): String {
    // The subtitle starts with the anonymous-poll text and a bullet separator; exactly one
    // completion phrase is appended after it.
    val subs = StringBuilder(getString(R.string.mobile_poll_bubble_subtitle_anonymous_poll))
    subs.append(" • ")
    if (DateUtils.isToday(autoCompleteDateInMillis)) {
        subs.append(
            getString(
                R.string.mobile_poll_bubble_completion_time_today,
                formatTime(this, autoCompleteDateInMillis)
            )
        )
    } else if (DateUtils.isToday(autoCompleteDateInMillis - DateUtils.DAY_IN_MILLIS)) {
        // Reached when the date minus one day falls today, meaning the completion is tomorrow.
        subs.append(
            getString(
                R.string.mobile_poll_bubble_completion_time_tommorrow,
                formatTime(this, autoCompleteDateInMillis)
            )
        )
    } else {
        // Any other day lands here, including past dates, and the phrase includes month and day.
        subs.append(
            getString(
                R.string.mobile_poll_bubble_completion_time_more_than_tommorow,
                formatDateAndTime(this, autoCompleteDateInMillis)
            )
        )
    }

    return subs.toString()
}

/**
 * The pattern follows the device's 24-hour setting, e.g. 14:05 versus 02:05 PM.
 */
private fun formatTime(context: Context, milliseconds: Long): String {
    val formattedTime = when {
        DateFormat.is24HourFormat(context) -> "HH:mm"
        else -> "hh:mm a"
    }

    // The Calendar uses the default time zone, and its converted ZonedDateTime keeps that zone, so
    // the time is shown in local time.
    val calendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = milliseconds
    }

    return DateTimeFormatter.ofPattern(formattedTime, context.getLocaleForDates())
        .format(DateTimeUtils.toZonedDateTime(calendar))
}

/**
 * Same zone handling as formatTime, with a month and day prefix, e.g. Mar 5, 14:05.
 */
private fun formatDateAndTime(context: Context, milliseconds: Long): String {
    val calendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = milliseconds
    }
    val formattedDateAndTime = when {
        DateFormat.is24HourFormat(context) -> "MMM d, HH:mm"
        else -> "MMM d, hh:mm a"
    }

    return DateTimeFormatter.ofPattern(formattedDateAndTime, context.getLocaleForDates())
        .format(DateTimeUtils.toZonedDateTime(calendar))
}
