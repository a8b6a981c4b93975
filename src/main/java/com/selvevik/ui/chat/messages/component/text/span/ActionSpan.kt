/*
 * Defines clickable chat-text spans that each carry an optional string or long payload and pass it
 * to listeners when tapped. Each nested data class fixes which payload it holds and whether it is
 * underlined. The base class paints the span's color and underline in updateDrawState. Callers
 * attach listeners after construction, and onClick then forwards the payload to whichever matching
 * listeners are set.
 */
package com.selvevik.ui.chat.messages.component.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * The constructor is private, so only the span types nested here can extend it.
 */
abstract class ActionSpan : ClickableSpan {

    private val stringValue: String?
    private val longValue: Long?
    private val isUnderlineText: Boolean
    private val color: Int

    private var onStringValueClickListener: ((String) -> Unit)? = null
    private var onLongValueClickListener: ((Long) -> Unit)? = null
    private var onClickListener: (() -> Unit)? = null

    private constructor(
        stringValue: String? = null,
        longValue: Long? = null,
        @ColorInt color: Int,
        isUnderlineText : Boolean
    ) : super() {
        this.stringValue = stringValue
        this.longValue = longValue
        this.color = color
        this.isUnderlineText = isUnderlineText
    }

    fun setStringListener(listener: (String) -> Unit) {
        onStringValueClickListener = listener
    }

    fun setLongListener(listener: (Long) -> Unit) {
        onLongValueClickListener = listener
    }

    fun setListener(listener: () -> Unit) {
        onClickListener = listener
    }


    /**
     * More than one listener can fire on one click. A listener is skipped when its payload is
     * null, even if it was set. For example, ChatSpan(5, c) calls the long listener with 5 and
     * then the plain listener.
     */
    override fun onClick(widget: View) {
        stringValue?.let {
            onStringValueClickListener?.invoke(it)
        }
        longValue?.let {
            onLongValueClickListener?.invoke(it)
        }
        onClickListener?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = isUnderlineText
    }

    /**
     * Spans of the same runtime class are equal when both payloads match; color and underline are
     * not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionSpan

        if (stringValue != other.stringValue) return false
        if (longValue != other.longValue) return false

        return true
    }

    /**
     * Combines the payload hashes the same way equals compares them. With a null string and long
     * 7, this gives 31 * 0 + 7.hashCode() = 7.
     */
    override fun hashCode(): Int {
        var result = stringValue?.hashCode() ?: 0
        result = 31 * result + (longValue?.hashCode() ?: 0)
        return result
    }

    data class TextLinkSpan(
        val textLink: String,
        @ColorInt val color: Int
    ) : ActionSpan(textLink, color = color, isUnderlineText = true)

    data class PhoneSpan(
        val phone: String,
        @ColorInt val color: Int
    ) : ActionSpan(phone, color = color, isUnderlineText = true)

    data class EmailSpan(
        val email: String,
        @ColorInt val color: Int
    ) : ActionSpan(email, color = color, isUnderlineText = true)

    data class LinkSpan(
        val link: String,
        @ColorInt val color: Int
    ) : ActionSpan(link, color = color, isUnderlineText = true)

    /**
     * Only the long and plain listeners can receive this span's click.
     */
    data class ChatSpan(
        val chatId: Long,
        @ColorInt val color: Int
    ) : ActionSpan(longValue = chatId, color = color, isUnderlineText = false)

    data class MemberSpan(
        val memberId: Long,
        @ColorInt val color: Int
    ) : ActionSpan(longValue = memberId, color = color, isUnderlineText = false)

    data class BotCommandSpan(
        val command: String,
        val color: Int
    ) : ActionSpan(command, color = color, isUnderlineText = false)

    /**
     * With no payload, only the setListener callback can fire.
     */
    data class EveryoneSpan(@ColorInt val color: Int) :
        ActionSpan(color = color, isUnderlineText = false)

}
