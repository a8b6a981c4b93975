/*
 * Turns a P2P chat's state into its toolbar model and renders a last-seen status as localized
 * text. The text measures the seconds since the stored timestamp against the current clock and
 * picks the plural resource for seconds, minutes, hours or days. A None status or a negative delta
 * falls back to the recently string.
 */
package com.selvevik.ui.chat.toolbar.p2p

import android.content.Context
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import java.util.concurrent.TimeUnit

/**
 * Requires chat to be a P2P; any other chat type makes the cast throw ClassCastException. The bot
 * flag is true only when the opponent is a BotUser.
 */
internal fun ChatState.toUI(lastSeenStatus: LastSeenStatus): P2PUiModel {
    val p2p = chat as P2P
    return P2PUiModel(
        opponentAvatar = p2p.opponent.uiAvatarImage(16f.dp),
        opponentName = p2p.opponent.getUiUserName(),
        isOnline = p2p.opponentIsOnline,
        typingState = typingState,
        pinnedMessagesStatus = pinnedMessagesStatus,
        lastSeenStatus = lastSeenStatus,
        isOpponentBot = p2p.opponent is BotUser,
    )
}

internal fun LastSeenStatus.uiText(
    context: Context,
): String = when (this) {
    LastSeenStatus.None -> context.getString(R.string.mobile_chats_last_seen_recently)
    is LastSeenStatus.Value -> {
        // Integer division drops sub-second remainders, so a gap of 1999 ms reads as 1 second.
        val seenDeltaSeconds = (System.currentTimeMillis() - timestampInMillis) / 1000

        when {
            seenDeltaSeconds in SECONDS_RANGE -> {
                context.getQuantityLocalizedString(
                    R.plurals.plurals_last_seen_seconds,
                    seenDeltaSeconds.toInt(),
                    seenDeltaSeconds.toInt(),
                )
            }

            seenDeltaSeconds in MINUTES_RANGE -> {
                // TimeUnit truncates, so a delta of 125 seconds reads as 2 minutes.
                val minutes = TimeUnit.SECONDS.toMinutes(seenDeltaSeconds).toInt()
                context.getQuantityLocalizedString(
                    R.plurals.plurals_last_seen_minutes,
                    minutes,
                    minutes,
                )
            }

            seenDeltaSeconds in HOURS_RANGE -> {
                val hours = TimeUnit.SECONDS.toHours(seenDeltaSeconds).toInt()
                context.getQuantityLocalizedString(
                    R.plurals.plurals_last_seen_hours,
                    hours,
                    hours,
                )
            }

            // Days also truncate: 200000 seconds gives 2 days.
            seenDeltaSeconds >= DAY_RANGE -> {
                val days = TimeUnit.SECONDS.toDays(seenDeltaSeconds).toInt()
                context.getQuantityLocalizedString(
                    R.plurals.plurals_last_seen_days,
                    days,
                    days,
                )
            }

            // Negative deltas (clock skew) fall back to "recently".
            else -> {
                context.getString(R.string.mobile_chats_last_seen_recently)
            }
        }
    }
}

/**
 * The ranges tile 0 to 86399 with no gaps and DAY_RANGE starts right after, so every non-negative
 * delta hits exactly one branch.
 */
private val SECONDS_RANGE = 0..59
private val MINUTES_RANGE = 60..3599
private val HOURS_RANGE = 3600..86399
private const val DAY_RANGE = 86400
