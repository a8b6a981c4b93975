/*
 * A compact text label with a leading forward icon that marks a message as forwarded. Its padding,
 * text style and icon tint are fixed at construction from theme attributes. Long presses on it are
 * passed to the parent so the message keeps its long-press action.
 */
package com.selvevik.ui.chat.messages.component.forward

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

class ForwardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setPadding(12.dp, 0, 12.dp, 0)
        compoundDrawablePadding = 4.dp
        setTextColor(getColorFromAttr(R.attr.colorTextSecond))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        typeface = Typeface.SANS_SERIF
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // The icon sits on the start side, following the locale-based layout direction set just
        // above.
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_forward_16, 0, 0, 0)
        compoundDrawableTintList = ColorStateList.valueOf(context.getColorFromAttr(R.attr.colorIconBasic))
        // The parent is cast to View, so this label must sit inside a view parent when
        // long-pressed.
        setOnLongClickListener { (parent as View).performLongClick() }
    }

    fun setForward(forward: ForwardUIModel) {
        // The title is a fixed string resource.
        text = context.getString(R.string.mobile_chats_forward_message_title)
    }
}
