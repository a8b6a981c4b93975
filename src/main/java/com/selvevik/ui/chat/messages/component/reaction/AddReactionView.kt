/*
 * Shows the add-reaction button beside the reactions, using the unselected reaction background and
 * a plus icon tinted with the basic icon color. It is made clickable and focusable on creation.
 */
package com.selvevik.ui.chat.messages.component.reaction

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getTintFromAttr

class AddReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
        setPadding(8.dp, 8.dp, 8.dp, 8.dp)
        setBackgroundResource(R.drawable.background_reaction_unselected)
        setImageResource(R.drawable.ic_plus_16)
        imageTintList = getTintFromAttr(R.attr.colorIconBasic)
    }
}
