/*
 * Groups messages by local calendar day. Above each item whose day differs from the previous
 * item's, and above the item at position 0, getItemOffsets reserves space and onDraw draws a
 * rounded date chip. Both go through getDateToNeedShowInMillis, so the reserved gap and the drawn
 * chip follow the same rule. Dates come from DateProvider items read through the paging adapter.
 * drawDate uses the bounds Rect that onDraw fills just before calling it.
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
import com.selvevik.ui.chat.messages.model.DateProvider
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import java.util.TimeZone

class GroupByDateDecoration(context: Context) : RecyclerView.ItemDecoration() {

	private val bounds = Rect()
	private val dateTextBounds = Rect()
	private val paint = Paint().apply {
		textAlign = Paint.Align.CENTER
	}
	private val backgroundPaint = Paint().apply {
		color = context.getColorFromAttr(R.attr.colorBackgroundMessagesSystemMessages)
	}

	private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)

	private var centerX = 0f

	override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		canvas.save()
		parent.children.forEach { child ->
			val dateToShowInMillis = getDateToNeedShowInMillis(parent, child) ?: return@forEach
			parent.getDecoratedBoundsWithMargins(child, bounds)
			// Adding translationY keeps the chip attached to its item while the item animates.
			bounds.top += child.translationY.toInt()
			drawDate(dateToShowInMillis, parent, canvas)
		}
		canvas.restore()
	}

	private fun drawDate(dateInMillis: Long, parent: RecyclerView, canvas: Canvas) {
		paint.color = textColor
		paint.textSize = DATE_TEXT_SIZE

		val dateText = formatDate(dateInMillis, parent.context, DateFormatWay.MESSAGES_DECORATION)

		paint.getTextBounds(dateText, 0, dateText.length, dateTextBounds)


		// The chip starts at the decorated top, which lies inside the gap reserved by
		// getItemOffsets; it is centred at half the decorated width from the canvas origin.
		centerX = (bounds.width() / 2f)
		canvas.drawRoundRect(
			centerX - dateTextBounds.width() / 2 - BACKGROUND_HORIZONTAL_PADDING,
			bounds.top.toFloat() + BACKGROUND_VERTICAL_PADDING,
			centerX + dateTextBounds.width() / 2 + BACKGROUND_HORIZONTAL_PADDING,
			bounds.top.toFloat() + DATE_BLOCK_SIZE - BACKGROUND_VERTICAL_PADDING,
			BACKGROUND_CORNER_SIZE,
			BACKGROUND_CORNER_SIZE,
			backgroundPaint
		)
		// Centres the measured text box in DATE_BLOCK_SIZE: subtracting textBounds.top pushes the
		// ascent below the block top, then half the spare height and half the descent are added.
		canvas.drawText(
			dateText,
			centerX,
			bounds.top.toFloat() -
				dateTextBounds.top +
				(DATE_BLOCK_SIZE - dateTextBounds.height()) / 2 +
				dateTextBounds.bottom / 2,
			paint
		)
	}

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		getDateToNeedShowInMillis(parent, view)?.run {
			// The reserved height is DATE_BLOCK_SIZE less MESSAGES_COMMON_OFFSET, so the 40 dp
			// chip block reaches that many pixels past the reserved gap.
			outRect.top = DATE_BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET
		}
	}

	private fun getDateToNeedShowInMillis(parent: RecyclerView, child: View): Long? {
		val messagePosition = parent.getChildAdapterPosition(child)

		// Position 0 shows its own date whenever it has one, since there is no previous item to
		// compare with.
		if (messagePosition == 0) {
			return getDate(messagePosition, parent)
		} else if (messagePosition == RecyclerView.NO_POSITION) {
			return null
		}

		val date = getDate(messagePosition, parent)
		val previousDate = getDate(messagePosition - 1, parent)
		// Days are compared by whole local days since the epoch, each time shifted by the default
		// time zone's offset at that moment. No chip appears if either item is not a DateProvider.
		return if (
			date != null &&
			previousDate != null &&
			localDay(date) != localDay(previousDate)
		) {
			date
		} else {
			null
		}
	}

	/**
	 * Example: with the default zone at UTC+3, 20:00 and 22:00 UTC on one UTC day become 23:00 and
	 * 01:00 local, so their localDay values differ by one and a chip is drawn.
	 */
	private fun localDay(timeInMillis: Long): Long {
		return (timeInMillis + TimeZone.getDefault().getOffset(timeInMillis)) / DAY_IN_MILLIS
	}

	private fun getDate(position: Int, parent: RecyclerView): Long? {
		// Items that are not DateProviders give null, which suppresses the chip both for that item
		// and for the item after it.
		return (getAdapter(parent).getItemByPosition(position) as? DateProvider)
			?.createdDateInMillis
	}

	private fun getAdapter(parent: RecyclerView): PagingDataDelegationAdapter<DisplayableItem> {
		// This cast is unchecked: the adapter must be a PagingDataDelegationAdapter, otherwise the
		// cast throws, unlike the as? in CommentsDecoration.
		return parent.adapter as PagingDataDelegationAdapter<DisplayableItem>
	}

	companion object {

		/**
		 * This is an Int constant; localDay adds it to a Long, so the division is done in Long.
		 */
		private const val DAY_IN_MILLIS = 86_400_000

		private val DATE_BLOCK_SIZE = 40.getDp()

		private val DATE_BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET = DATE_BLOCK_SIZE - MessageMeasures.MESSAGES_COMMON_OFFSET

		private val DATE_TEXT_SIZE = 13f.getDp()
		private val BACKGROUND_CORNER_SIZE = 12f.getDp()
		private val BACKGROUND_HORIZONTAL_PADDING = 12f.getDp()
		private val BACKGROUND_VERTICAL_PADDING = 8f.getDp()
	}
}
