/*
 * Shows a message's time with pin or edit icons at the start and a delivery status icon at the
 * end. Each state setter stores its part and then calls updateDrawables, which rebuilds and tints
 * both icons from all stored fields, so the setters can be called in any order. setTime only
 * replaces the text.
 */
package com.selvevik.ui.chat.messages.component.messagestate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.ktx.getLocaleForDates
import java.util.Calendar
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

@UnsupportedRtl
open class MessageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    /**
     * compoundDrawables is ordered left, top, right, bottom. Index 0 is the pin or edit icon and
     * index 2 is the status icon.
     */
    private val startDrawable: Drawable?
        get() = compoundDrawables.getOrNull(0)

    private val endDrawable: Drawable?
        get() = compoundDrawables.getOrNull(2)

    var isPin = false
        set(value) {
            field = value
            updateDrawables()
        }

    private var isEdit = false

    private var statusImageRes = 0
    protected open val startIconColorAttr = R.attr.colorIconThird
    private var endIconColorAttr = R.attr.colorIconColored
    protected open val normalIconsColorAttr = R.attr.colorIconThird

    init {
        setTextColor(getColorFromAttr(R.attr.colorBasicColors50))
        textSize = 12f
        compoundDrawablePadding = 4.dp
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        updateDrawables()
    }

    fun isEdit() = isEdit

    fun setStatus(status: MessageState.Status) {
        statusImageRes = when (status) {
            MessageState.Status.SENDING -> R.drawable.ic_s_time
            MessageState.Status.SENT -> R.drawable.ic_s_read_send
            MessageState.Status.READ -> R.drawable.ic_s_read_done
            MessageState.Status.FAILED -> R.drawable.ic_s_info
        }
        // READ uses the colored tint and FAILED the danger tint. SENDING and SENT use
        // normalIconsColorAttr, which subclasses may override.
        endIconColorAttr = when (status) {
            MessageState.Status.READ -> R.attr.colorIconColored
            MessageState.Status.FAILED -> R.attr.colorSystemDangerDefault
            else -> normalIconsColorAttr
        }
        updateDrawables()
    }

    fun setTime(timeInMillis: Long) {
        val context = context
        text = formatTime(context, timeInMillis)
    }

    fun hideReadStatus() {
        isShowReadStatus = false
        updateDrawables()
    }

    /**
     * Only hideReadStatus changes this, and nothing sets it back to true, so a hidden status icon
     * stays hidden.
     */
    private var isShowReadStatus = true

    private fun updateDrawables() {
        // A resource id of 0 leaves that side empty, so a view with no pin or edit and a hidden
        // status shows only text.
        setCompoundDrawablesWithIntrinsicBounds(
            getStartIconRes(), 0, if (isShowReadStatus) statusImageRes else 0, 0
        )
        // Mutating first keeps the tint off other users of the same drawable resource.
        startDrawable?.mutate()?.setTint(getColorFromAttr(startIconColorAttr))
        endDrawable?.mutate()?.setTint(getColorFromAttr(endIconColorAttr))
    }

    /**
     * Pin and edit together use one combined icon rather than two.
     */
    private fun getStartIconRes() = when {
        isPin && isEdit -> R.drawable.ic_pin_and_edit
        isPin -> R.drawable.ic_pin_second
        isEdit -> R.drawable.ic_s_edit
        else -> 0
    }

    private fun formatTime(context: Context, date: Long?): String =
        if (date != null) {
            // Follows the device clock setting: a 24-hour time looks like 14:05 and a 12-hour time
            // like 02:05 PM. The Calendar carries the default time zone into the formatted value.
            DateTimeFormatter.ofPattern(
                if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a",
                context.getLocaleForDates()
            )
                .format(DateTimeUtils.toZonedDateTime(Calendar.getInstance().apply {
                    timeInMillis = date
                })).orEmpty()
        } else ""

}
