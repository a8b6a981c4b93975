/*
 * Renders a MessageText by copying its source text into a spannable builder and attaching one span
 * per formatting entry. Bold, italic, strike, underline and monospace entries become plain style
 * spans. Code entries get no span. Phone numbers, links, emails, bot commands and mentions become
 * ActionSpans whose listeners call the public callback properties. Those properties are read at
 * tap time, so callbacks may be assigned before or after setText. Taps on spans are routed through
 * the movement method set in init.
 */
package com.selvevik.ui.chat.messages.component.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.text.span.ActionSpan
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.message.MentionSpan
import com.selvevik.ui.kit.message.MonospaceSpan
import kotlin.ranges.IntRange

@UnsupportedRtl
class MessageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This colour is used for every action span and as the text colour of mention highlights.
     */
    private val mainColor = context.getColorFromAttr(R.attr.colorTextAdditionalForBubbles)
    private val mentionBackgroundColor = getColorFromAttr(R.attr.colorPrimary1ForMention)

    /**
     * A null callback makes taps on that kind of span do nothing.
     */
    var onPhoneClick: ((String) -> Unit)? = null
    var onLinkClick: ((String) -> Unit)? = null
    var onTextLinkClick: ((String) -> Unit)? = null
    var onBotCommandClick: ((String) -> Unit)? = null
    var onEmailClick: ((String) -> Unit)? = null
    var onUserMentionClick: ((MessageFormatting.Mention.User) -> Unit)? = null
    var onChatMentionClick: ((MessageFormatting.Mention.Chat) -> Unit)? = null
    var onEveryoneMentionClick: ((MessageFormatting.Mention.Everyone) -> Unit)? = null

    init {
        setPadding(getDp(12), 0, getDp(12), 0)
        setLineSpacing(getDp(2f), 1f)
        setTextColor(context.getColorFromAttr(R.attr.colorTextBase))
        setTextSize(15f)
        movementMethod = AdoptedLinkMovementMethod.getInstance()
        // Assigning a movement method makes a TextView clickable and focusable, so these two lines
        // must come after it to keep the view itself from taking clicks and focus while its spans
        // still get taps.
        isClickable = false
        isFocusable = false
    }

    fun setText(messageText: MessageText) {
        // Spans are attached to this copy. The source text itself is left unchanged.
        val spannableString = SpannableStringBuilder(messageText.sourceText)
        messageText.formatting.forEach { formatting ->
            val formattingString = try {
                // Kotlin's subSequence(IntRange) treats the end as inclusive. A range outside the
                // text throws, and that entry is skipped while the rest are still applied.
                messageText.sourceText.subSequence(formatting.range).toString()
            } catch (e: Exception) {
                return@forEach
            }
            when (formatting) {
                is MessageFormatting.BotCommand -> {
                    // Bot commands, emails and phone numbers pass the visible substring to their
                    // callback.
                    val span = ActionSpan.BotCommandSpan(formattingString, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setStringListener { command -> onBotCommandClick?.invoke(command) }
                }
                is MessageFormatting.Code -> {}
                is MessageFormatting.Email -> {
                    val span = ActionSpan.EmailSpan(formattingString, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setStringListener { email -> onEmailClick?.invoke(email) }
                }
                is MessageFormatting.Link -> {
                    // Links and text links pass formatting.linkUrl instead of the displayed text.
                    val span = ActionSpan.LinkSpan(formatting.linkUrl, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setStringListener { url -> onLinkClick?.invoke(url) }
                }
                is MessageFormatting.Mention.Chat -> {
                    val span = ActionSpan.ChatSpan(formatting.chatId.value, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    // Mention callbacks receive the whole formatting entry rather than a string;
                    // the span gets only the chat id.
                    span.setLongListener { onChatMentionClick?.invoke(formatting) }
                    // A second span on the same range draws the mention highlight, while the
                    // ActionSpan handles the tap; the two spans coexist.
                    setSpan(spannableString, MentionSpan(mainColor, mentionBackgroundColor), formatting.range)
                }
                is MessageFormatting.Mention.User -> {
                    // For user mentions, the span is given the user's id value.
                    val span = ActionSpan.MemberSpan(formatting.user.id.value, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setLongListener { onUserMentionClick?.invoke(formatting) }
                    setSpan(spannableString, MentionSpan(mainColor, mentionBackgroundColor), formatting.range)
                }
                is MessageFormatting.Mention.Everyone -> {
                    val span = ActionSpan.EveryoneSpan(mainColor)
                    setSpan(span, spannableString, formatting.range)
                    // The everyone mention carries no id, so its listener takes no argument and
                    // passes the formatting entry itself.
                    span.setListener { onEveryoneMentionClick?.invoke(formatting) }
                    setSpan(spannableString, MentionSpan(mainColor, mentionBackgroundColor), formatting.range)
                }
                is MessageFormatting.Phone -> {
                    val span = ActionSpan.PhoneSpan(formattingString, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setStringListener { phone -> onPhoneClick?.invoke(phone) }
                }
                is MessageFormatting.Style.Bold -> setSpan(spannableString, StyleSpan(Typeface.BOLD), formatting.range)
                is MessageFormatting.Style.Italic -> setSpan(spannableString, StyleSpan(Typeface.ITALIC), formatting.range)
                is MessageFormatting.Style.Strike -> setSpan(spannableString, StrikethroughSpan(), formatting.range)
                is MessageFormatting.Style.Underline -> setSpan(spannableString, UnderlineSpan(), formatting.range)
                is MessageFormatting.Style.Monospace -> setSpan(spannableString, MonospaceSpan(), formatting.range)
                is MessageFormatting.TextLink -> {
                    val span = ActionSpan.TextLinkSpan(formatting.linkUrl, mainColor)
                    setSpan(span, spannableString, formatting.range)
                    span.setStringListener { textLink -> onTextLinkClick?.invoke(textLink) }
                }
            }
        }
        // Passing BufferType.SPANNABLE keeps the text spannable after it is set.
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * This overload only swaps the argument order so that each ActionSpan call reads span-first.
     */
    private fun setSpan(actionSpan: ActionSpan, spannableString: Spannable, range: IntRange) {
        setSpan(spannableString, actionSpan, range)
    }

    private fun setSpan(spannableString: Spannable, span: Any, range: IntRange) {
        // An IntRange is inclusive, but Spannable end offsets are exclusive, so 1 is added. For
        // example, range 0..4 covers five characters and becomes setSpan(span, 0, 5).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
