/*
 * Single-line label with a leading icon that shows a message's comment count, or a fallback text,
 * and hides itself when there is nothing to show. Each setComments overload first recolors the
 * text and icon from a theme attribute chosen by isMy, then picks the label. A positive count
 * always wins as a plural string. Otherwise the first overload shows a comment prompt if new
 * comments are allowed, and the second shows a draft label only when hasDraft and
 * availableNewComments both hold.
 */
package com.selvevik.ui.chat.messages.component.comments

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString

@UnsupportedRtl
class CommentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setPadding(12.getDp(), 10.getDp(), 12.getDp(), 10.getDp())
        textSize = 15f
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)

        // Long presses are forwarded to the parent view, so the enclosing message reacts to them.
        setOnLongClickListener { (parent as View).performLongClick() }
        // With maxLines = 1, long labels are cut with a trailing ellipsis.
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1

        gravity = Gravity.CENTER_VERTICAL

        compoundDrawablePadding = 4.getDp()
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go_to_mesages, 0, 0, 0)
    }

    fun setComments(
        numberOfComments: Long?,
        availableNewComments: Boolean,
        isMy: Boolean
    ) {
        // My messages use the my-message background attribute and others the colored-icon one;
        // that one attribute supplies both the text color and the drawable tint.
        val colorAttr = if (isMy) R.attr.colorBackgroundMessagesPrimaryColorMyMessage else R.attr.colorIconColored
        val color = getColorFromAttr(colorAttr)
        val tint = getTintFromAttr(colorAttr)
        setTextColor(color)
        TextViewCompat.setCompoundDrawableTintList(this, tint)
        when {
            // The count acts both as the plural selector, converted to Int, and as the format
            // argument; for example, 3 picks the plural form for 3 and formats 3.
            numberOfComments != null && numberOfComments > 0L -> {
                text = context.getQuantityLocalizedString(
                    R.plurals.plurals_comments,
                    numberOfComments.toInt(),
                    numberOfComments
                )
                show()
            }
            // With a null or zero count, the prompt appears only if new comments may be added;
            // otherwise the view is hidden.
            availableNewComments -> {
                setText(R.string.mobile_channel_comment_post)
                show()
            }
            else -> hide()
        }
    }

    fun setComments(
        numberOfComments: Long?,
        availableNewComments: Boolean,
        hasDraft: Boolean,
        isMy: Boolean
    ) {
        val colorAttr = if (isMy) R.attr.colorBackgroundMessagesPrimaryColorMyMessage else R.attr.colorIconColored
        val color = getColorFromAttr(colorAttr)
        val tint = getTintFromAttr(colorAttr)
        setTextColor(color)
        TextViewCompat.setCompoundDrawableTintList(this, tint)
        when {
            numberOfComments != null && numberOfComments > 0L -> {
                text = context.getQuantityLocalizedString(
                    R.plurals.plurals_comments,
                    numberOfComments.toInt(),
                    numberOfComments
                )
                show()
            }
            // A draft label needs both a draft and permission to add comments, the same pair that
            // ByGroup.needHide checks.
            hasDraft && availableNewComments -> {
                setText(R.string.mobile_chats_message_draft)
                show()
            }
            else -> hide()
        }
    }
}
