/*
 * Draws a title band above the first item of each search-result category in a RecyclerView, keeps
 * a copy pinned to the top of the list, and records where each band and its optional "show all"
 * area lie so that taps can be resolved. getItemOffsets reserves the band space, onDraw paints the
 * in-list bands and rebuilds headersRect, and onDrawOver paints the pinned band and sets
 * headerTopRect. Drawing and hit rectangles share the scratch Rects bounds and dateShowMoreBounds,
 * so each band must be drawn before its HeaderStickyItem is built. StickyHeadersTouchListener
 * reads the recorded rectangles through findHeaderPositionUnder.
 */
package com.selvevik.ui.global.search.adapter.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.global.search.model.GlobalSearchUserUIModel
import com.selvevik.ui.global.search.model.page.GlobalSearchPage
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection

/**
 * The context supplies colours, strings, the arrow drawable and layout-direction checks; the touch
 * listener must be given this same instance, because hit areas live in its state.
 */
class StickyCategorySearchDecorator(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Height of each band, and also the top offset given to a category's first item, so
         * in-list bands fill exactly that gap.
         */
        val TITLE_BLOCK_SIZE = 44.dp
        val TITLE_TOP_OFFSET = 16.dp
        val TITLE_LEFT_OFFSET = 16.dp
        /**
         * Gap between the "show all" label and the row edge, leaving room for the 24dp icon set
         * 16dp from that edge; in left-to-right layouts that leaves 4dp between label and icon (44
         * - 24 - 16).
         */
        val MORE_RIGHT_OFFSET = 44.dp
        val MORE_ICON_SIZE = 24.dp
        /**
         * With a 24dp icon this centres it vertically in the 44dp band (10 + 24 + 10).
         */
        val MORE_ICON_TOP = 10.dp

        val TITLE_TEXT_SIZE = 14f.dp
        val MORE_TEXT_SIZE = 14f.dp
    }

    /**
     * Hit area of the pinned band, set by onDrawOver only when the first visible child has an
     * adapter position; otherwise it keeps the value from an earlier frame.
     */
    private var headerTopRect: HeaderStickyItem? = null
    private val backgroundColor: Int = context.getColorFromAttr(R.attr.colorBackground01Base)
    private val titleColor: Int = context.getColorFromAttr(R.attr.colorTextSecond)
    private val moreColor: Int = context.getColorFromAttr(R.attr.colorPrimary1Text)
    private val moreText: String =
        context.getString(R.string.mobile_global_cross_search_show_all)
    /**
     * Created on first use in drawTypeMore, tinted with the "show all" colour and given the
     * configuration's layout direction so the drawable can follow right-to-left locales.
     */
    private val moreIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_s)?.let {
            DrawableCompat.wrap(it).also { icon ->
                DrawableCompat.setTint(icon, moreColor)
                icon.layoutDirection = context.resources.configuration.layoutDirection
            }
        }
    }

    /**
     * Scratch rectangle: in onDraw it holds the current child's decorated bounds, in onDrawOver
     * the pinned band; drawType, drawTypeMore and getHeaderStickyItem all read it, so it must be
     * set before they run.
     */
    private val bounds: Rect = Rect()
    private val dateTextBounds: Rect = Rect()
    /**
     * Text bounds of the "show all" label, filled by drawTypeMore and read afterwards by
     * getHeaderStickyItem to size the tap area.
     */
    private val dateShowMoreBounds: Rect = Rect()
    private val paint: Paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    /**
     * In-list band hit areas from the latest onDraw, keyed by title string resource, so if one
     * category shows twice on screen only the last one drawn is kept.
     */
    private val headersRect = SparseArray<HeaderStickyItem>()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Rebuilt each frame so bands that have scrolled away stop answering taps.
        headersRect.clear()
        canvas.save()
        parent.children.forEach { child ->
            var type: Int?
            if (getTypeToNeedShowInMillis(parent, child).also { type = it } != null) {
                type = type ?: return@forEach
                // Decorated bounds include the top offset from getItemOffsets, so bounds.top is
                // the top of the band gap; adding translationY keeps the band with the item during
                // animations.
                parent.getDecoratedBoundsWithMargins(child, bounds)
                bounds.top += child.translationY.toInt()

                val position = parent.getChildAdapterPosition(child)
                val isShowMore = isShowMore(position, parent)
                // Drawing first fills dateShowMoreBounds, which getHeaderStickyItem needs for the
                // tap area.
                drawType(type!!, parent, canvas, isShowMore)
                headersRect.put(
                    type!!,
                    getHeaderStickyItem(position, parent, isShowMore)
                )
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The pinned band always shows the category of the topmost attached child; with no
        // children nothing is drawn.
        val child = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        canvas.save()
        val type = getType(position, parent)
        if (type != null) {
            // Negative when the next category's band meets the pinned one, sliding the pinned band
            // up out of the way.
            val dy = calculateDyForHeader(parent.getChildAt(1), parent)
            canvas.translate(0f, dy)
            val isShowMore = isShowMore(position, parent)
            drawTypeHeader(type, parent, canvas, isShowMore)
            // drawTypeHeader reset bounds to the origin, so the hit rectangle is shifted by the
            // same dy the canvas was translated by.
            bounds.offset(0, dy.toInt())
            headerTopRect = getHeaderStickyItem(position, parent, isShowMore)
        }
        canvas.restore()
    }

    private fun getHeaderStickyItem(position: Int, parent: RecyclerView, isShowMore: Boolean): HeaderStickyItem {
        // Copied so that later reuse of bounds cannot change the stored rectangle.
        val rect = Rect(bounds)
        rect.bottom = rect.top + TITLE_BLOCK_SIZE
        val pagePos = getPositionPage(position, parent)
        val rectShowMore = if (isShowMore) Rect(rect).apply {
            // In left-to-right layouts the tap area starts label width plus icon plus 16dp in from
            // the right edge and ends 16dp before it; for example right 1080, label 120, icon 24
            // and inset 16 give 920 to 1064.
            left = context.basedOnLayoutDirection(
                forLTR = { right - dateShowMoreBounds.right - MORE_ICON_SIZE - TITLE_LEFT_OFFSET },
                forRTL = { left + TITLE_LEFT_OFFSET }
            )
            right = left + dateShowMoreBounds.right + MORE_ICON_SIZE
        } else null

        // position carries the page that the band's category maps to, which the touch listener
        // hands on.
        return HeaderStickyItem(
            position = pagePos,
            rect = rect,
            rectShowMore = rectShowMore
        )
    }

    // Pushes the sticky header up when the next category header reaches it.
    private fun calculateDyForHeader(secondChild: View?, parent: RecyclerView): Float {
        if (secondChild == null) {
            return 0f
        }
        if (getTypeToNeedShowInMillis(parent, secondChild) == null) return 0f
        // The next item's band spans top - 44 to top, so it meets the pinned band (0 to 44) once
        // top is at most 88; for example top 70 gives dy = -18, lifting the pinned band's bottom
        // to 26, where the next band begins.
        return if (secondChild.top + secondChild.translationY <= TITLE_BLOCK_SIZE * 2) {
            (secondChild.top + secondChild.translationY) - TITLE_BLOCK_SIZE * 2
        } else 0f
    }

    private fun drawTypeHeader(type: Int, parent: RecyclerView, c: Canvas, isShowMore: Boolean) {
        paint.color = backgroundColor
        // The band is fixed at the list's top-left, and the background fill hides items scrolling
        // beneath it.
        bounds.set(0, 0, parent.right, TITLE_BLOCK_SIZE)
        c.drawRect(bounds, paint)
        drawType(type, parent, c, isShowMore)
    }

    private fun drawType(type: Int, parent: RecyclerView, c: Canvas, isShowMore: Boolean) {
        paint.color = titleColor
        paint.textSize = TITLE_TEXT_SIZE
        val titleText = parent.context.getString(type)
        // getTextBounds measures against a baseline at 0, so its top is negative; subtracting it
        // below puts the glyph tops 16dp under the band top.
        paint.getTextBounds(titleText, 0, titleText.length, dateTextBounds)
        c.drawText(
            titleText,
            context.basedOnLayoutDirection(
                forLTR = { (bounds.left + dateTextBounds.left + TITLE_LEFT_OFFSET).toFloat() },
                forRTL = { (parent.right - dateTextBounds.right - TITLE_LEFT_OFFSET).toFloat() }
            ),
            (bounds.top - dateTextBounds.top + TITLE_TOP_OFFSET).toFloat(),
            paint
        )
        // The label and icon are drawn only when the category's first item can open more.
        if (isShowMore) {
            drawTypeMore(c)
        }
    }

    private fun drawTypeMore(c: Canvas) {
        paint.color = moreColor
        paint.textSize = MORE_TEXT_SIZE
        // Measured on every draw; the result also sets the width of getHeaderStickyItem's tap
        // area.
        paint.getTextBounds(moreText, 0, moreText.length, dateShowMoreBounds)
        c.drawText(
            moreText,
            context.basedOnLayoutDirection(
                forLTR = { (bounds.right - dateShowMoreBounds.right - MORE_RIGHT_OFFSET).toFloat() },
                forRTL = { (bounds.left + MORE_RIGHT_OFFSET).toFloat() }
            ),
            (bounds.top - dateShowMoreBounds.top + TITLE_TOP_OFFSET).toFloat(),
            paint
        )
        moreIcon?.let {
            it.setBounds(
                context.basedOnLayoutDirection(
                    forLTR = { bounds.right - MORE_ICON_SIZE - TITLE_LEFT_OFFSET },
                    forRTL = { bounds.left + TITLE_LEFT_OFFSET }
                ),
                bounds.top + MORE_ICON_TOP,
                context.basedOnLayoutDirection(
                    forLTR = { bounds.right - TITLE_LEFT_OFFSET },
                    forRTL = { bounds.left + MORE_RIGHT_OFFSET }
                ),
                bounds.top + MORE_ICON_TOP + MORE_ICON_SIZE
            )
            it.draw(c)
        }
    }

    /**
     * Reserves the band height above each category's first item; every other item keeps the
     * default offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (getTypeToNeedShowInMillis(parent, view) != null) {
            outRect.top = TITLE_BLOCK_SIZE
        } else super.getItemOffsets(outRect, view, parent, state)
    }

    // Returns the category title only for the first item of a category.
    private fun getTypeToNeedShowInMillis(parent: RecyclerView, child: View): Int? {
        // The first item always starts a category; a child with no adapter position gets no band.
        val position = parent.getChildAdapterPosition(child)
        if (position == 0) {
            return getType(position, parent)
        }
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        val curTime = getType(position, parent)
        val prevTime = getType(position - 1, parent)
        return if (curTime != null && prevTime != null && curTime != prevTime) curTime else null
    }

    /**
     * Maps each result model to its title string resource; group, general group and saved models
     * share one title and so form a single category. Any other item, including a null item or a
     * missing adapter, raises IllegalStateException through error().
     */
    private fun getType(position: Int, parent: RecyclerView): Int? {
        val adapter = getAdapter(parent)
        return when (val item = adapter?.getItemByPosition(position)) {
            is GlobalSearchUserUIModel -> R.string.mobile_global_cross_search_tabs_people
            is GlobalSearchChannelUIModel -> R.string.mobile_search_tab_channels_title
            is GlobalSearchGeneralGroupUIModel,
            is GlobalSearchGroupUIModel,
            is GlobalSearchSavedUIModel
            -> R.string.mobile_search_tab_chats_title
            is GlobalSearchLinkUIModel -> R.string.mobile_search_tab_links_title
            is GlobalSearchMediaUIModel -> R.string.mobile_search_tab_media_title
            is GlobalSearchFileUIModel -> R.string.mobile_search_tab_files_title
            is GlobalSearchMessageUIModel -> R.string.mobile_search_tab_messages_title
            else -> error("Unknown type model ${item?.javaClass?.simpleName}")
        }
    }

    /**
     * Uses the same grouping as getType but returns the page to open, so a band's title and its
     * target page agree.
     */
    private fun getPositionPage(position: Int, parent: RecyclerView): GlobalSearchPage {
        val adapter = getAdapter(parent)
        return when (val item = adapter?.getItemByPosition(position)) {
            is GlobalSearchUserUIModel -> GlobalSearchPage.USERS
            is GlobalSearchChannelUIModel -> GlobalSearchPage.CHANNELS
            is GlobalSearchGeneralGroupUIModel,
            is GlobalSearchGroupUIModel,
            is GlobalSearchSavedUIModel -> GlobalSearchPage.GROUPS
            is GlobalSearchLinkUIModel -> GlobalSearchPage.LINKS
            is GlobalSearchMediaUIModel -> GlobalSearchPage.MEDIA
            is GlobalSearchFileUIModel -> GlobalSearchPage.FILES
            is GlobalSearchMessageUIModel -> GlobalSearchPage.MESSAGES
            else -> error("Unknown type model ${item?.javaClass?.simpleName}")
        }
    }

    /**
     * True only when the item implements CanOpenMoreItemsProvider and reports canOpenMoreItems;
     * any other item or adapter gives false.
     */
    private fun isShowMore(position: Int, parent: RecyclerView): Boolean {
        val adapter = getAdapter(parent)
        return (adapter?.getItemByPosition(position) as? CanOpenMoreItemsProvider)?.canOpenMoreItems == true
    }

    /**
     * Yields null when the adapter is of another class; the element type in the cast is not
     * checked.
     */
    private fun getAdapter(parent: RecyclerView) = parent.adapter as? PagingDataDelegationAdapter<DisplayableItem>

    /**
     * The pinned band is checked first because it is drawn over the list and covers any in-list
     * band beneath it; null means the point lies in no band.
     */
    internal fun findHeaderPositionUnder(x: Int, y: Int): HeaderStickyItem? {
        if (headerTopRect?.rect?.contains(x, y) == true) {
            return headerTopRect
        }
        for (i in 0 until headersRect.size()) {
            if (headersRect[headersRect.keyAt(i)].rect.contains(x, y)) {
                return headersRect[headersRect.keyAt(i)]
            }
        }
        return null
    }
}
