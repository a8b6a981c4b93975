/*
 * Draws a rounded label chip under each visible post or comment-message item, then shows or hides
 * a separate collapsed-post view depending on whether such an item was found. onDraw walks the
 * RecyclerView's children and asks the paging adapter for each child's item. It fills the shared
 * bounds Rect before calling drawBlock, which reads it. The label is the no-comments text when the
 * item is the adapter's last one, otherwise the discussion text.
 */
package com.selvevik.ui.chat.messages.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.model.message.MessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show

internal class CommentsDecoration(
	context: Context,
	private val collapsedPostView: View
) : RecyclerView.ItemDecoration() {

	private val bounds = Rect()
	private val textBounds = Rect()
	private val paint = Paint().apply {
		textAlign = Paint.Align.CENTER
	}
	private val backgroundPaint = Paint().apply {
		color = context.getColorFromAttr(R.attr.colorBackgroundMessagesSystemMessages)
	}

	/**
	 * Recomputed on every onDraw: starts true when the adapter holds fewer than 2 items, and
	 * becomes true once any visible child is a post or comment message.
	 */
	private var isPostVisible = false
	private var centerX = 0f

	private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)
	private val textForNoComments = context.getString(R.string.mobile_channel_system_comment_nc)
	private val textForComments = context.getString(R.string.mobile_channel_system_comment_discuss)

	override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val adapter = getAdapter(parent) ?: return
		// Elvis binds tighter than <, so this reads (itemCount ?: 0) < 2; with 0 or 1 items the
		// collapsed view is hidden even when no post is drawn.
		isPostVisible = parent.adapter?.itemCount ?: 0 < 2

		canvas.save()
		parent.children.forEach { child ->
			var position = parent.getChildAdapterPosition(child).takeIf {
				it >= 0
			} ?: return@forEach

			if (adapter.getItemByPosition(position).let {
			 		it !is PostInCommentsUIModel && it !is MessageInCommentsUIModel
			  }) {
				return@forEach
			}

			isPostVisible = true

			parent.getDecoratedBoundsWithMargins(child, bounds)
			// The bottom follows the child's translationY so the chip moves with item animations,
			// and the decorated bottom margin is dropped.
			bounds.bottom = child.bottom + child.translationY.toInt()

			// Example: with 3 items and the post at position 2, ++position gives 3 >= 3, so
			// nothing follows it and the no-comments text is drawn.
			if (++position >= adapter.itemCount) {
				drawBlock(canvas, textForNoComments)
			} else {
				drawBlock(canvas, textForComments)
			}
		}
		canvas.restore()

		if (isPostVisible) {
			collapsedPostView.hide()
		} else {
			collapsedPostView.show()
		}
	}

	private fun drawBlock(canvas: Canvas, text: String) {
		paint.color = textColor
		paint.textSize = TEXT_SIZE

		paint.getTextBounds(text, 0, text.length, textBounds)

		// centerX is half the decorated width measured from the canvas origin, not from
		// bounds.left.
		centerX = bounds.width() / 2f
		canvas.drawRoundRect(
			centerX - textBounds.width() / 2 - BACKGROUND_HORIZONTAL_PADDING,
			bounds.bottom.toFloat() + BACKGROUND_VERTICAL_PADDING,
			centerX + textBounds.width() / 2 + BACKGROUND_HORIZONTAL_PADDING,
			bounds.bottom.toFloat() + BLOCK_SIZE - BACKGROUND_VERTICAL_PADDING,
			BACKGROUND_CORNER_SIZE,
			BACKGROUND_CORNER_SIZE,
			backgroundPaint
		)
		// Baseline = block top - textBounds.top (negative, above the baseline) + half the spare
		// block height + half the descent; e.g. bottom 1000, text top -30, text bottom 8, block
		// 120 px gives about 1000 + 30 + 41 + 4 = 1075.
		canvas.drawText(
			text,
			centerX,
			bounds.bottom.toFloat() -
					textBounds.top +
					(BLOCK_SIZE - textBounds.height()) / 2 +
					textBounds.bottom / 2,
			paint
		)
	}

	private fun getAdapter(parent: RecyclerView): PagingDataDelegationAdapter<DisplayableItem>? {
		// Because of type erasure, as? checks only the raw class; any other adapter makes onDraw
		// return without drawing.
		return parent.adapter as? PagingDataDelegationAdapter<DisplayableItem>
	}

	companion object {

		private val BLOCK_SIZE = 40.getDp()

		/**
		 * This is the only non-private constant: the chip block height minus the shared message
		 * offset.
		 */
		val BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET = BLOCK_SIZE - MessageMeasures.MESSAGES_COMMON_OFFSET

		private val TEXT_SIZE = 13f.getDp()
		private val BACKGROUND_CORNER_SIZE = 12f.getDp()
		private val BACKGROUND_HORIZONTAL_PADDING = 12f.getDp()
		private val BACKGROUND_VERTICAL_PADDING = 8f.getDp()
	}
}
