/*
 * Maps a domain PastCall into the row model for the call history list, copying ids and status and
 * building the opponent's avatar, name and formatted start date. The subtitle starts from an
 * outgoing or incoming label picked by getInitiatorIsMe. The end status then adds a bracketed
 * detail to that label, replaces it, or leaves it unchanged. A completed call's length goes
 * through formatDuration, which picks a seconds, minutes or hours-and-minutes string.
 */
package com.selvevik.ui.calls.history.mapper

import android.annotation.SuppressLint
import android.content.Context

import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.ui.calls.history.R
import com.selvevik.ui.calls.history.model.PastCallUIModel
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName

@SuppressLint("StringFormatInvalid")
fun PastCall.toUI(context: Context): PastCallUIModel {
    // The when is used as an expression, so it compiles only while InP2P covers every PastCall
    // case; a new subtype needs its own branch here.
    return when (this) {
        is PastCall.InP2P -> {
            PastCallUIModel(
                id = id,
                opponentId = opponent.id,
                initiatorIsMe = getInitiatorIsMe(),
                opponentAvatar = opponent.uiAvatarImage(getDp(16f)),
                opponentName = opponent.uiUserName,
                status = status,
                textStatus = toSubtitleText(context),
                startDate = formatDate(startDateInMillis, context, DateFormatWay.CALLS_HISTORY)
            )
        }
    }
}

@SuppressLint("StringFormatInvalid")
private fun PastCall.InP2P.toSubtitleText(context: Context): String {
    // The direction label is built first because most statuses below reuse it as a prefix.
    return if (getInitiatorIsMe()) {
        context.getString(R.string.mobile_call_type_outgoing)
    } else {
        context.getString(R.string.mobile_call_type_incoming)
    }.let { text ->
        when (status) {
            is PastCall.InP2P.EndStatus.NormalCompleted -> {
                "$text (${
                    formatDuration(
                        context,
                        (status as PastCall.InP2P.EndStatus.NormalCompleted).duration.countMilliseconds()
                    )
                })"
            }
            // Cancelled and missed drop the direction label and show only their own text.
            PastCall.InP2P.EndStatus.CanceledByMe -> {
                context.getString(R.string.mobile_call_type_cancelled)
            }
            PastCall.InP2P.EndStatus.MissedByMe -> {
                context.getString(R.string.mobile_call_type_missed)
            }
            // An unanswered call shows just the direction label with nothing appended.
            PastCall.InP2P.EndStatus.NoAnswerFromOpponent -> text
            PastCall.InP2P.EndStatus.OpponentIsBusy -> {
                "$text (${context.getString(R.string.mobile_call_status_busy)})"
            }
            // Both rejection statuses give the same bracketed text, so only the direction label
            // tells who rejected.
            PastCall.InP2P.EndStatus.RejectedByMe -> {
                "$text (${context.getString(R.string.mobile_call_status_rejected)})"
            }
            PastCall.InP2P.EndStatus.RejectedByOpponent -> {
                "$text (${context.getString(R.string.mobile_call_status_rejected)})"
            }
        }
    }
}

@SuppressLint("StringFormatInvalid")
private fun formatDuration(context: Context, durationInMillis: Long): String {
    // Both values are truncated totals of the whole duration, not remainders; 90_500 ms gives
    // seconds 90 and minutes 1.
    val seconds = durationInMillis / 1_000
    val minutes = durationInMillis / 60_000
    return when {
        // Anything under one second, including zero, is shown as one second rather than as 0.
        durationInMillis < 1_000 -> {
            context.getString(
                R.string.mobile_call_duration_seconds,
                "1"
            )
        }
        // For example 45_000 ms gives seconds 45 and falls here.
        seconds < MINUTE_IN_SECONDS -> {
            context.getString(
                R.string.mobile_call_duration_seconds,
                seconds.toUI(context)
            )
        }
        // The bound is inclusive, so 3_600_000 ms shows as 60 minutes; only from 61 whole minutes
        // (3_660_000 ms) does the hours format apply.
        minutes <= HOURS_IN_MINUTES -> {
            context.getString(
                R.string.mobile_call_duration_minutes,
                minutes.toUI(context)
            )
        }
        else -> {
            // For example 5_430_000 ms gives hours 1 and rest 1_830_000 / 60_000 = 30, with the
            // leftover seconds dropped.
            val hours = durationInMillis / 3_600_000
            val rest = (durationInMillis % 3_600_000) / 60_000
            context.getString(
                R.string.mobile_call_duration_hours,
                hours.toUI(context),
                rest.toUI(context)
            )
        }
    }
}

/**
 * Inclusive upper limit, in whole minutes, for the minutes-only format.
 */
private const val HOURS_IN_MINUTES = 60
private const val MINUTE_IN_SECONDS = 60
