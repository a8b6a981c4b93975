/*
 * Single-line sender name label for message headers. Padding is chosen once from the resetPadding
 * styled attribute, while the text and color come per message through setUserName.
 */
package com.selvevik.ui.chat.messages.component.username

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

@UnsupportedRtl
class UserNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // The resetPadding attribute defaults to false and lets a layout drop all padding for this
        // view.
        if (context.theme.obtainStyledAttributes(attrs, R.styleable.UserNameTextView, defStyleAttr, 0)
                .getBoolean(R.styleable.UserNameTextView_resetPadding, false)
        ) {
            setPadding(0, 0, 0, 0)
        } else {
            // The default insets leave the bottom edge flush, so content below sits right under
            // the name.
            setPadding(12.dp, 8.dp, 12.dp, 0)
        }

        textSize = 13f
        typeface = Typeface.create(
            "sans-serif-medium",
            Typeface.NORMAL
        )

        // Forward long clicks to the enclosing message view
        setOnLongClickListener {
            (parent as View).performLongClick()
        }

        maxLines = 1
    }

    fun setUserName(userName: UserNameUIModel) {
        text = userName.text
        // The color is an attribute id, resolved against the current theme on each bind.
        setTextColor(getColorFromAttr(userName.colorAttr))
    }
}
