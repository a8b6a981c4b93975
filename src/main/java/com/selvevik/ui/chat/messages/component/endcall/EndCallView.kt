/*
 * Renders a chat bubble summarising a finished call. setCall turns the call's end status into a
 * CallBubbleState holding a title resource, title colour, subtitle text, icon and icon tint, then
 * copies that state into the inflated views. Voice calls branch on each specific status, while
 * video calls always produce one fixed title and icon. Every subtitle starts with the call's
 * creation time, formatted for the locale in 12- or 24-hour style, and may be followed by a
 * duration or a status phrase after a comma.
 */
package com.selvevik.ui.chat.messages.component.endcall

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.databinding.ViewCallBinding
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.ktx.getLocaleForDates

import java.util.Calendar

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

@UnsupportedRtl
class EndCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EndCallLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this view
     * during construction.
     */
    private val binding: ViewCallBinding =
        ViewCallBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Adds 12dp of horizontal padding on each side and no vertical padding.
        setPadding(12.dp, 0, 12.dp, 0)
        binding.ivImageStatus.apply {
            // Clips the status image to its outline, so it draws only inside that shape.
            clipToOutline = true
        }
    }

    /**
     * Every bound property is overwritten on each call, so a reused view keeps nothing from the
     * previously bound call.
     */
    fun setCall(call: EndCallUIModel) {

        // The when has no else branch and its value is used, so the compiler requires it to cover
        // every EndStatus subtype; a new subtype needs a branch here.
        val state = when (val endStatus = call.endStatus) {
            is EndCallMessage.EndStatus.Voice -> {
                buildVoiceCallBubbleStateNew(
                    call = call,
                    context = context,
                    endStatus = endStatus,
                )
            }
            is EndCallMessage.EndStatus.Video -> {
                buildVideoCallBubbleStateNew(
                    call = call,
                    context = context,
                    endStatus = endStatus,
                )
            }
        }

        binding.apply {
            // The title is a string resource id, so the Int overload of setText resolves it.
            tvTitle.setText(state.title)
            tvTitle.setTextColor(state.titleTint)
            tvSubtitle.text = state.subtitle
            ivImageStatus.setImageResource(state.icon)
            ivImageStatus.imageTintList = state.iconTint
        }
    }

    /**
     * Only NormalCompleted picks its title from callInitiatorIsMe (outgoing when true, incoming
     * otherwise); every other voice status uses a fixed title.
     */
    private fun buildVoiceCallBubbleStateNew(
        call: EndCallUIModel,
        context: Context,
        endStatus: EndCallMessage.EndStatus.Voice,
    ) = when (endStatus) {
        is EndCallMessage.EndStatus.Voice.NormalCompleted -> {
            // Example subtitle: the formatted time, then ", ", then the duration text, such as a
            // time followed by the minutes string.
            CallBubbleState(
                title = if (call.callInitiatorIsMe) R.string.mobile_call_push_outgoing else R.string.mobile_call_push_incoming,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = "${call.createdDateInMillis.formatCallTime(context)}, ${
                    endStatus.durationInMillis.formatDuration(
                        context
                    )
                }",
                icon = R.drawable.ic_call_ended,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }

        is EndCallMessage.EndStatus.Voice.CanceledByMe -> {
            CallBubbleState(
                title = R.string.mobile_call_canceled,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = call.createdDateInMillis.formatCallTime(context),
                icon = R.drawable.ic_call_ended,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }

        is EndCallMessage.EndStatus.Voice.MissedByMe -> {
            // This is the only status that colours both the title and the icon with the danger
            // attribute.
            CallBubbleState(
                title = R.string.mobile_missed_call,
                titleTint = getColorFromAttr(R.attr.colorSystemDangerDefault),
                subtitle = call.createdDateInMillis.formatCallTime(context),
                icon = R.drawable.ic_call_ended,
                iconTint = getTintFromAttr(R.attr.colorSystemDangerDefault),
            )
        }

        is EndCallMessage.EndStatus.Voice.NoAnswerFromOpponent -> {
            CallBubbleState(
                title = R.string.mobile_call_push_outgoing,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = call.createdDateInMillis.formatCallTime(context),
                icon = R.drawable.ic_call_ended,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }

        is EndCallMessage.EndStatus.Voice.OpponentIsBusy -> {
            CallBubbleState(
                title = R.string.mobile_call_push_outgoing,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = "${call.createdDateInMillis.formatCallTime(context)}, ${
                    context.getString(
                        R.string.mobile_call_message_busy
                    )
                }",
                icon = R.drawable.ic_call_ended,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }

        is EndCallMessage.EndStatus.Voice.RejectedByMe -> {
            // Both rejected statuses switch to the missed-call icon but keep the basic icon tint.
            CallBubbleState(
                title = R.string.mobile_call_push_incoming,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = "${call.createdDateInMillis.formatCallTime(context)}, ${
                    context.getString(
                        R.string.mobile_call_message_rejected
                    )
                }",
                icon = R.drawable.ic_call_missed,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }

        is EndCallMessage.EndStatus.Voice.RejectedByOpponent -> {
            CallBubbleState(
                title = R.string.mobile_call_push_outgoing,
                titleTint = getColorFromAttr(R.attr.colorTextBase),
                subtitle = "${call.createdDateInMillis.formatCallTime(context)}, ${
                    context.getString(
                        R.string.mobile_call_message_rejected
                    )
                }",
                icon = R.drawable.ic_call_missed,
                iconTint = getTintFromAttr(R.attr.colorIconBasic),
            )
        }
    }

    /**
     * endStatus supplies only the duration, so every video call gets the same title, icon and
     * tint.
     */
    private fun buildVideoCallBubbleStateNew(
        call: EndCallUIModel,
        context: Context,
        endStatus: EndCallMessage.EndStatus.Video,
    ) = CallBubbleState(
        title = R.string.mobile_videoconference_ended,
        titleTint = getColorFromAttr(R.attr.colorTextBase),
        subtitle = "${call.createdDateInMillis.formatCallTime(context)}, ${
            endStatus.durationInMillis.formatDuration(
                context
            )
        }",
        icon = R.drawable.ic_video_call_ended,
        iconTint = getTintFromAttr(R.attr.colorIconBasic),
    )

    private fun Long.formatCallTime(
        context: Context,
    ): String {

        // Calendar.getInstance uses the default time zone and locale, so the time shown is in the
        // device's zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this

        // getBestDateTimePattern reorders the skeleton for the locale, and the skeleton follows
        // the user's 24-hour setting; despite the variable's name, the pattern contains only time
        // fields.
        val patternWithDate = DateFormat.getBestDateTimePattern(
            context.getLocaleForDates(),
            if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        )

        // toZonedDateTime keeps the calendar's zone, and the formatter uses the same locale that
        // chose the pattern.
        return DateTimeFormatter.ofPattern(patternWithDate, context.getLocaleForDates())
            .format(DateTimeUtils.toZonedDateTime(calendar))
    }

    private fun Long.formatDuration(context: Context): String {
        // Integer division truncates, so 59_999 ms gives 59 seconds and 0 minutes.
        val seconds = this / 1000
        val minutes = this / (1000 * MINUTE_IN_SECONDS)

        return when {
            // Anything under one second, including zero or a negative value, is shown as "1"
            // second rather than 0.
            this < 1000 -> context.getString(R.string.mobile_call_duration_seconds, "1")

            // For example, 45_300 ms gives seconds = 45, shown with the seconds string.
            seconds < MINUTE_IN_SECONDS -> {
                val seconds = seconds.toUI()
                context.getString(R.string.mobile_call_duration_seconds, seconds)
            }

            // The test is inclusive, so exactly 3_600_000 ms gives minutes = 60 and is shown as 60
            // minutes, not 1 hour.
            minutes <= HOURS_IN_MINUTES -> {
                context.getString(R.string.mobile_call_duration_minutes, minutes.toUI())
            }

            else -> {
                // For example, 5_430_000 ms gives hours = 1.
                val hours = (this / (1000 * MINUTE_IN_SECONDS * HOURS_IN_MINUTES)).toUI()

                val minutes = this % (1000 * MINUTE_IN_SECONDS * HOURS_IN_MINUTES)
                val timeInMinutes = minutes / (1000 * MINUTE_IN_SECONDS)

                context.getString(R.string.mobile_call_duration_hours, hours, timeInMinutes.toUI())
            }
        }
    }

    /**
     * Title and icon are resource ids resolved when bound, while titleTint is an already resolved
     * colour int and iconTint a ready ColorStateList.
     */
    private data class CallBubbleState(
        @param:StringRes val title: Int,
        @param:ColorInt val titleTint: Int,
        val subtitle: String,
        @DrawableRes val icon: Int,
        val iconTint: ColorStateList
    )

    private companion object {
        /**
         * Both constants scale milliseconds into minutes and hours in formatDuration.
         */
        const val MINUTE_IN_SECONDS = 60
        const val HOURS_IN_MINUTES = 60
    }
}
