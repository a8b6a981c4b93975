/*
 * Shows one message reaction as a pill with its symbol and total count, using the selected
 * background when isMy is set. setReaction binds the data and routes clicks and long clicks to the
 * onClick and onLongClick callbacks with that reaction.
 */
package com.selvevik.ui.chat.messages.component.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

class ReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var onClick: ((MessageReaction) -> Unit)? = null
    var onLongClick: ((MessageReaction) -> Boolean)? = null
    private val selectedReactionBackground = R.drawable.background_reaction_selected
    private val unselectedReactionBackground = R.drawable.background_reaction_unselected

    init {
        includeFontPadding = false
        setPadding(8.dp, 6.dp, 12.dp, 6.dp)
        gravity = Gravity.CENTER
        setTextColor(getColorFromAttr(R.attr.colorTextBase))
    }

    fun setReaction(reaction: MessageReaction) {
        setOnClickListener { onClick?.invoke(reaction) }
        // If onLongClick is unset, this returns false, so the long press is not consumed.
        setOnLongClickListener { return@setOnLongClickListener onLongClick?.invoke(reaction) ?: false }
        // Two spaces separate the symbol from the count, so a count of 3 ends the text with two
        // spaces and 3.
        text = "${reaction.symbol}  ${reaction.totalCount}"
        setBackgroundResource(if (reaction.isMy) selectedReactionBackground else unselectedReactionBackground)
    }

}
