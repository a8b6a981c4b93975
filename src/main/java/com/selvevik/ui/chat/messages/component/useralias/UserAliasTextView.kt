/*
 * Single-line muted label that shows a sender alias in a message header. Styling is fixed once in
 * init, the text is set per message through setUserAlias from a UserAliasUIModel, and long clicks
 * are passed to the parent view.
 */
package com.selvevik.ui.chat.messages.component.useralias

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

@UnsupportedRtl
class UserAliasTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Only top and right insets are set, so the start edge stays flush with the parent.
        setPadding(0.dp, 9.dp, 12.dp, 0)
        textSize = 12f
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        setTextColor(getColorFromAttr(R.attr.colorTextPlaceholder))

        // Forward long clicks to the enclosing message view
        setOnLongClickListener {
            (parent as View).performLongClick()
        }

        // Long aliases are cut with a trailing ellipsis instead of wrapping.
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
    }

    fun setUserAlias(userAlias: UserAliasUIModel) {
        text = userAlias.text
    }
}
