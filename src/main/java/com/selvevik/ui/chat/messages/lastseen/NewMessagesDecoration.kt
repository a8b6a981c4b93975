/*
 * Marks the first unread message in a chat list with a "new messages" or "new posts" label.
 * getItemOffsets and onDraw both call isNotSeen, which asks the stack rules whether a child's item
 * is the fixed first unread. This keeps the reserved gap and the drawn label on the same item. The
 * label text depends on the chat type, which is set through the constructor or setChat.
 * getItemOffsets does not look at the chat type.
 */
package com.selvevik.ui.chat.messages.lastseen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.list.StackRules
import com.selvevik.ui.chat.messages.model.BotButtonsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp

class NewMessagesDecoration(
    context: Context,
    private val stackRules: StackRules,
    private var chat: ChatUIModel? = null,
) : RecyclerView.ItemDecoration() {

    /**
     * Recomputed from the child's bounds width on every draw.
     */
    private var centerX: Float = 0f
    /**
     * Reused for each child; its top is overwritten with the child's own top before drawing.
     */
    private val bounds = Rect()
    private val dateTextBounds = Rect()
    private val paint = Paint().apply {
        textAlign = Paint.Align.CENTER
    }
    private val backgroundPaint = Paint().apply {
        color = context.getColorFromAttr(R.attr.colorBackgroundMessagesSystemMessages)
    }
    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)
    private val newMessagesText = context.getString(R.string.mobile_chats_new_messages_line)
    private val newPostsText = context.getString(R.string.mobile_channel_new_posts)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = getAdapter(parent) ?: return
        canvas.save()

        // Only attached children are visited, so the label is drawn only while its message is on
        // screen.
        parent.children.forEach { child ->
            if (isNotSeen(parent, adapter, child)) {
                val messageReminderText = when (chat) {
                    is GroupUIModel,
                    is P2PUIModel,
                    is SavedUIModel,
                    is SecretP2PUIModel,
                    -> newMessagesText
                    is ChannelUIModel -> newPostsText
                    // Comments, loading-error screens and an unset chat get no label; the loop
                    // moves on to the next child.
                    LoadingErrorChatUIModel,
                    is CommentsUIModel,
                    null,
                    -> return@forEach
                }
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Child top plus translationY, so the label follows the item during animations and
                // sits in the gap reserved above it.
                bounds.top = child.top + child.translationY.toInt()
                drawNewMessagesBlock(canvas, messageReminderText)
            }
        }

        canvas.restore()
    }

    private fun isNotSeen(
        parent: RecyclerView,
        adapter: PagingDataDelegationAdapter<DisplayableItem>,
        child: View,
    ): Boolean {
        val childAdapterPosition = parent.getChildAdapterPosition(child)
        // Adapter position 0 never gets the label, and neither does NO_POSITION (-1), which a
        // detached or removed child reports.
        if (childAdapterPosition <= 0) {
            return false
        }
        val currentMessage = adapter.getItemByPosition(childAdapterPosition)
        // Own messages, reaction parts and bot-button parts never get the label, even when the
        // stack rules mark them as first unread.
        if (currentMessage is MessageUIModel && currentMessage.isMy ||
            currentMessage is ReactionsMessagePart ||
            currentMessage is BotButtonsMessagePartUIModel
        ) {
            return false
        }
        return stackRules.isFixedFirstUnread(currentMessage)
    }

    private fun drawNewMessagesBlock(canvas: Canvas, text: String) {
        paint.color = textColor
        paint.textSize = TEXT_SIZE
        paint.getTextBounds(text, 0, text.length, dateTextBounds)

        // For example, a 1080 px wide child gives a horizontal centre of 540.
        centerX = bounds.width() / 2f
        // The background is as wide as the text plus the horizontal padding on each side.
        // Vertically it fills the BLOCK_SIZE band above the child, inset by the vertical padding
        // at both ends.
        canvas.drawRoundRect(
            centerX - dateTextBounds.width() / 2 - BACKGROUND_HORIZONTAL_PADDING,
            bounds.top.toFloat() - BLOCK_SIZE + BACKGROUND_VERTICAL_PADDING,
            centerX + +dateTextBounds.width() / 2 + BACKGROUND_HORIZONTAL_PADDING,
            bounds.top - BACKGROUND_VERTICAL_PADDING,
            BACKGROUND_CORNER_SIZE,
            BACKGROUND_CORNER_SIZE,
            backgroundPaint,
        )
        // The baseline is offset by the text's ascent so the glyphs sit in the middle of the band
        // above the child top. It is shifted down by half the text's descent.
        canvas.drawText(
            text,
            centerX,
            bounds.top.toFloat() - dateTextBounds.top + (BLOCK_SIZE - dateTextBounds.height()) / 2 + dateTextBounds.bottom / 2 - BLOCK_SIZE,
            paint,
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = getAdapter(parent)
        if (adapter != null && isNotSeen(parent, adapter, view)) {
            // Makes room above the item for the band that onDraw paints into.
            outRect.top = BLOCK_SIZE
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getAdapter(parent: RecyclerView): PagingDataDelegationAdapter<DisplayableItem>? {
        // With any other adapter type this returns null, and the decoration neither offsets nor
        // draws.
        return parent.adapter as? PagingDataDelegationAdapter<DisplayableItem>
    }

    /**
     * The new chat type is used on the next draw pass; this method does not request one.
     */
    fun setChat(chat: ChatUIModel) {
        this.chat = chat
    }

    companion object {
        /**
         * An integer pixel value, because it is assigned directly to outRect.top.
         */
        private val BLOCK_SIZE = getDp(40)
        private val TEXT_SIZE = getDp(13f)
        private val BACKGROUND_CORNER_SIZE = getDp(12f)
        private val BACKGROUND_HORIZONTAL_PADDING = getDp(12f)
        private val BACKGROUND_VERTICAL_PADDING = getDp(8f)
    }
}
