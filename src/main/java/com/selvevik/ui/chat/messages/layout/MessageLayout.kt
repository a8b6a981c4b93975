/*
 * Measures, positions and paints a chat message bubble whose content is a variable set of child
 * views. Subclasses say which child index holds each kind of component, or INDEX_NONE when it is
 * absent, and they supply the offsets. Each measure helper sizes its child against
 * _maxBubbleWidth, raises _minBubbleWidth to what that child needs and stores a height in a field
 * for that component. The layout helpers then stack the present children downward from the shared
 * cursor _childTop, advancing it by those stored heights, so a component's measure must run before
 * its layout. onDraw fills the rounded gradient bubble described by bubbleLeft, bubbleWidth and
 * corners, draws dividers above comments and contact actions, and shows the select icon. While
 * select mode is on, touches stop at this view and clicks or long clicks go to onSelect.
 */
package com.selvevik.ui.chat.messages.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.file.FileView
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaLayout
import com.selvevik.ui.chat.messages.component.media.single.SingleMediaPreviewView
import com.selvevik.ui.chat.messages.config.MessageAngles
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.select.MessagesSelectMeasures
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.message.component.contact.MessageContactView
import com.selvevik.ui.message.component.poll.PollView
import com.selvevik.ui.message.component.voice.VoiceView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Children are reached only through the get...Index() values, so the subclass defines the child
 * order. Each index that is not INDEX_NONE must be valid for getChildAt whenever a measure, layout
 * or draw step uses it.
 */
@UnsupportedRtl
abstract class MessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    protected val selectModeAnimator: SelectModeAnimator? = null,
    protected val selectAnimationEnabled: Boolean = true
) : ViewGroup(context, attrs, defStyleAttr) {

    protected companion object {
        /**
         * Both constants are -1, and the _minBubbleWidth setter treats an assignment of -1 as a
         * reset, so a width of -1 can never be stored there.
         */
        const val RESET_MIN_BUBBLE_WIDTH = -1
        const val INDEX_NONE = -1
    }

    /**
     * Invoked on long click, and on click while select mode is on. When it is null, those gestures
     * are still consumed but do nothing.
     */
    var onSelect: (() -> Unit)? = null

    /**
     * onSizeChanged sets this and onDraw clears it after building the gradient. The shader
     * therefore depends on the height and is created once per size, not on every frame.
     */
    private var rebuildShader = true

    protected var _width: Int = 0
    /**
     * Height of the text block in the stack, including its bottom offset and, when the status
     * cannot share the last line, the extra status row.
     */
    protected var _textHeight: Int = 0
    /**
     * Height of an image or multimedia block plus getMediaBottomOffset(); layoutImage and
     * layoutMultimedia both advance _childTop by this value.
     */
    protected var _mediaHeight: Int = 0

    // RESET_MIN_BUBBLE_WIDTH clears the value, otherwise the widest requested width is kept
    protected var _minBubbleWidth: Int = 0
        set(value) {
            // Example: writes of 300, then 250, then 420 leave 420. Only writing
            // RESET_MIN_BUBBLE_WIDTH brings it back to 0, so without that reset at the start of a
            // measure pass, widths from an earlier pass would persist.
            field = if (value != RESET_MIN_BUBBLE_WIDTH) {
                max(value, field)
            } else {
                0
            }
        }
    /**
     * Upper width limit handed to every component's measure spec. It has to be set before the
     * measure helpers run, because measureMultimedia and measureImage size media directly from it.
     */
    protected var _maxBubbleWidth: Int = 0
    protected var _linkHeight: Int = 0
    protected var _fileHeight: Int = 0
    protected var _voiceHeight: Int = 0
    protected var _contactHeight: Int = 0
    protected var _pollHeight: Int = 0
    protected var _topBlockHeight: Int = 0
    protected var _callHeight: Int = 0
    /**
     * Comments height plus one divider. layoutMessageStatus lifts the status above it, and onDraw
     * places the comments divider at measuredHeight minus this value. measureCommments leaves it
     * untouched when the comments view is GONE.
     */
    protected var _commmentsHeight: Int = 0
    /**
     * Height of the contact's action row, used only by onDraw to place the divider above that row.
     */
    protected var _contactActionsHeight: Int = 0
    protected var _emojisHeight: Int = 0
    /**
     * Last GONE state seen for the comments view, updated in layoutComments. The media corner
     * helpers round bottom corners only when it is true.
     */
    protected var hiddenComments: Boolean = false
    /**
     * UNSPECIFIED with size 0 lets a child take whatever size it wants; it is used for heights
     * throughout and for both dimensions of the message status.
     */
    protected val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    /**
     * Left edge and width of the bubble in this view's coordinates. The layout helpers align
     * children to bubbleLeft, and onDraw paints the background and dividers across this span.
     */
    protected var bubbleLeft: Int = 0
    protected var bubbleWidth: Int = 0
    /**
     * Running top position for the stacking layout helpers. Each helper advances it by its
     * component height, so the order of the layout calls is the vertical order of the components.
     */
    protected var _childTop: Int = 0

    /**
     * Reused across frames, but rewound and rebuilt in each onDraw because the bubble bounds and
     * corners can change without a size change.
     */
    private val bubblePath = Path()
    private val bubblePaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Icon for the current select state. It is null when selection is unavailable, and then
     * drawSelectIcon draws nothing.
     */
    private var selectIcon: Drawable? = null

    private val selectIconBounds = Rect()

    private val selectedIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_active)
    }

    private val availableSelectIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_def)
    }

    /**
     * mutate() gives this drawable its own state, so the disabled tint does not spread to
     * availableSelectIcon, which loads the same resource.
     */
    private val unavailableSelectIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_check_def)?.mutate()?.apply {
            setTintList(context.getTintFromAttr(R.attr.colorIconDisabled))
        }
    }

    init {
        // ViewGroup skips onDraw by default; without this call the bubble, the dividers and the
        // select icon would never be painted.
        setWillNotDraw(false)
        // Returning true consumes the long press even when onSelect is null.
        setOnLongClickListener {
            onSelect?.invoke()
            true
        }
    }

    /**
     * Eight radii in Path.addRoundRect order, an x and a y value per corner: top-left, top-right,
     * bottom-right, bottom-left. setCornerRadius always writes both values of a corner together.
     */
    protected val corners = floatArrayOf(
        MessageAngles.COMMON, MessageAngles.COMMON, MessageAngles.COMMON, MessageAngles.COMMON,
        MessageAngles.COMMON, MessageAngles.COMMON, MessageAngles.COMMON, MessageAngles.COMMON
    )

    private val dividerPaint = Paint().apply {
        color = getColorFromAttr(R.attr.colorBasicColors10)
        isAntiAlias = true
    }

    /**
     * In select mode every touch is taken here before children see it, so tapping a media item or
     * a poll option selects the message instead of acting on the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (selectModeAnimator?.selectMode.isOn()) true else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * The given listener is wrapped rather than stored, so that select mode can redirect clicks to
     * onSelect. Because the wrapper is never null, passing null still makes the view clickable,
     * and a click still selects it in select mode.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            if (selectModeAnimator?.selectMode.isOn()) {
                onSelect?.invoke()
            } else {
                listener?.onClick(it)
            }
        }
    }

    /**
     * Any size change invalidates the gradient, which is scaled to the height. The icon bounds
     * depend only on the height, so they are recomputed only when it changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        rebuildShader = true
        if (h != oldh) {
            // the select icon is vertically centered at the left edge
            selectIconBounds.left = MessagesSelectMeasures.SELECT_ICON_HORIZONTAL_OFFSET
            // Example: h = 200 with a 48 px icon gives top 76 and bottom 124.
            selectIconBounds.top = (h - MessagesSelectMeasures.SELECT_ICON_SIZE) / 2
            selectIconBounds.right = MessagesSelectMeasures.SELECT_ICON_RIGHT_POSITION
            selectIconBounds.bottom = selectIconBounds.top + MessagesSelectMeasures.SELECT_ICON_SIZE
            // Only the icon current at this moment gets the bounds here; updateSelectState copies
            // selectIconBounds onto any icon set later.
            selectIcon?.setBounds(selectIconBounds)
        }
    }

    protected abstract override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)

    protected abstract override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Must run before measureFile, measureContact and measureText, which read the status view's
     * measured width and height.
     */
    protected fun measureMessageStatus() {
        if (getMessageStatusIndex() == INDEX_NONE) return
        val messageStatusView = getChildAt(getMessageStatusIndex())
        messageStatusView.measure(wrapSpec, wrapSpec)
        _minBubbleWidth = messageStatusView.measuredWidth + getDoubleMessageStatusRightOffset()
    }

    /**
     * Media is measured at the full limit minus getDoubleMediaHorizontalPadding(), and the bubble
     * is then raised to _maxBubbleWidth, so a multimedia message takes the widest bubble.
     */
    protected fun measureMultimedia() {
        if (getMultimediaIndex() == INDEX_NONE) return
        val width = _maxBubbleWidth - getDoubleMediaHorizontalPadding()
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val multimediaView = getChildAt(getMultimediaIndex())
        multimediaView.measure(widthSpec, wrapSpec)
        _mediaHeight = multimediaView.measuredHeight + getMediaBottomOffset()
        _minBubbleWidth = _maxBubbleWidth
    }

    /**
     * Sizes a single image from its ratio and from the widest content measured so far. The ratio
     * is width over height, as height = width / ratio shows. Components that affect
     * _minBubbleWidth therefore need to be measured before this.
     */
    protected fun measureImage() {
        if (getImageIndex() == INDEX_NONE) return
        var width = _maxBubbleWidth - getDoubleMediaHorizontalPadding()
        var minWidth = _minBubbleWidth - getDoubleMediaHorizontalPadding()
        var height: Int

        val imageView = getChildAt(getImageIndex()) as SingleMediaPreviewView
        val currentRatio = imageView.ratio

        // Landscape: the image takes the full width, and the height comes from the ratio capped at
        // 3.4. Example: width 600 and ratio 2 give height 300; ratio 5 is treated as 3.4, giving
        // 176.
        if (currentRatio > 1) {
            if (currentRatio > 3.4f) {
                height = (width / 3.4f).toInt()
            } else {
                height = (width / currentRatio).toInt()
            }
        } else {
            // Portrait or square: the ratio is raised to at least 0.35, and the box height becomes
            // the full available width.
            val ratio = if (currentRatio < 0.35f) {
                0.35f
            } else {
                currentRatio
            }
            val ratioWidth = (width * ratio).toInt()
            // When earlier content already needs more width than the ratio allows, the image keeps
            // that wider box and FIT_CENTER fits the picture inside it. Example: width 600,
            // minWidth 400 and ratio 0.2 (raised to 0.35) give 210 < 400, so the box is 400 by
            // 600. With ratio 0.5 and minWidth 200, the box is 300 by 600.
            if (minWidth > ratioWidth) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                minWidth = ratioWidth
            }
            // The height is taken from the available width before width is replaced by the chosen
            // box width. A square image (ratio 1) therefore ends up width by width.
            height = width
            width = minWidth
        }

        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        imageView.measure(widthSpec, heightSpec)

        // The media status overlay is measured at exactly the image's size, and layoutMediaStatus
        // gives it the same bounds as the image.
        measureMediaStatus(widthSpec, heightSpec)

        _mediaHeight = imageView.measuredHeight + getMediaBottomOffset()
        // Adding the padding back ensures the bubble is at least as wide as the image box plus its
        // side padding.
        _minBubbleWidth = width + getDoubleMediaHorizontalPadding()
    }

    private fun measureMediaStatus(widthSpec: Int, heightSpec: Int) {
        if (getMediaStatusIndex() == INDEX_NONE) return
        getChildAt(getMediaStatusIndex()).measure(widthSpec, heightSpec)
    }

    /**
     * Called only from measureText when a link is present. The link's height also reserves a row
     * below it for the message status, which layoutMessageStatus fills from the bottom.
     */
    private fun measureLink(messageStatusView: View) {
        if (getLinkIndex() == INDEX_NONE) return
        val linkView = getChildAt(getLinkIndex())
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        linkView.measure(widthSpec, wrapSpec)
        _minBubbleWidth = linkView.measuredWidth
        _linkHeight = linkView.measuredHeight + MessageMeasures.SPACING_BETWEEN_LINK_AND_MESSAGE_STATUS +
                messageStatusView.measuredHeight + getMessageStatusBottomOffset()
    }

    /**
     * AT_MOST lets the call view stay narrower than the limit, while its width still raises
     * _minBubbleWidth.
     */
    protected fun measureCall() {
        if (getCallIndex() == INDEX_NONE) return
        val callView = getChildAt(getCallIndex())
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        callView.measure(widthSpec, wrapSpec)
        _minBubbleWidth = callView.measuredWidth
        _callHeight = callView.measuredHeight + MessageMeasures.CALL_BOTTOM_OFFSET
    }

    protected fun measureTopBlock() {
        if (getTopBlockIndex() == INDEX_NONE) return
        val topBlockView = getChildAt(getTopBlockIndex())
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        topBlockView.measure(widthSpec, wrapSpec)
        _minBubbleWidth = topBlockView.measuredWidth
        _topBlockHeight = topBlockView.measuredHeight + getTopBlockBottomOffset()
    }

    /**
     * A GONE comments view is skipped entirely. The height adds DIVIDER_SIZE because
     * layoutComments starts the comments one divider below _childTop.
     */
    protected fun measureCommments() {
        if (getCommentsIndex() == INDEX_NONE) return
        val comments = getChildAt(getCommentsIndex())
        if (comments.visibility == View.GONE) return
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        comments.measure(widthSpec, wrapSpec)
        _minBubbleWidth = comments.measuredWidth
        _commmentsHeight = comments.measuredHeight + MessageMeasures.DIVIDER_SIZE
    }

    /**
     * With no text, the message status shares the file's subtitle row, and if that row lacks room
     * the bubble widens by the shortfall. Example: a file 400 wide with 50 free and a status
     * needing 80 gives 430. With text present, measureText places the status, so only the file
     * width counts.
     */
    protected fun measureFile() {
        if (getFileIndex() == INDEX_NONE) return
        val fileView = getChildAt(getFileIndex()) as FileView
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        fileView.measure(widthSpec, wrapSpec)
        if (getTextIndex() == INDEX_NONE) {
            val messageStatusWidth = getChildAt(getMessageStatusIndex()).measuredWidth +
                    getMessageStatusRightOffset()
            if (fileView.subtitleFreeSpace < messageStatusWidth) {
                _minBubbleWidth = fileView.measuredWidth +
                        (messageStatusWidth - fileView.subtitleFreeSpace)
            } else {
                _minBubbleWidth = fileView.measuredWidth
            }
        } else {
            _minBubbleWidth = fileView.measuredWidth
        }
        _fileHeight = fileView.measuredHeight + getFileBottomOffset()
    }

    /**
     * The status sits beside the contact's action button whether or not there is text, so the
     * shortfall rule from measureFile always applies here. The action row height is kept for the
     * divider that onDraw draws above it.
     */
    protected fun measureContact() {
        if (getContactIndex() == INDEX_NONE) return
        val contactView = getChildAt(getContactIndex()) as MessageContactView
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        contactView.measure(widthSpec, wrapSpec)
        val messageStatusWidth = getChildAt(getMessageStatusIndex()).measuredWidth +
                getMessageStatusRightOffset()
        if (contactView.actionsButtonFreeSpace < messageStatusWidth) {
            _minBubbleWidth = contactView.measuredWidth +
                    (messageStatusWidth - contactView.actionsButtonFreeSpace)
        } else {
            _minBubbleWidth = contactView.measuredWidth
        }
        _contactHeight = contactView.measuredHeight
        _contactActionsHeight = contactView.actionsButtonHeight
    }

    protected fun measurePoll() {
        if (getPollIndex() == INDEX_NONE) return
        val pollView = getChildAt(getPollIndex()) as PollView
        // EXACTLY makes the poll span the full limit, which then becomes the bubble's minimum
        // width.
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.EXACTLY)
        pollView.measure(widthSpec, wrapSpec)
        _minBubbleWidth = pollView.measuredWidth
        _pollHeight = pollView.measuredHeight
    }

    protected fun measureVoice() {
        if (getVoiceIndex() == INDEX_NONE) return
        val voiceView = getChildAt(getVoiceIndex()) as VoiceView
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        voiceView.measure(widthSpec, wrapSpec)
        _minBubbleWidth = voiceView.measuredWidth
        _voiceHeight = voiceView.measuredHeight
    }

    protected abstract fun getMediaHorizontalPadding(): Int

    /**
     * Must run after measureMessageStatus. The text is first measured up to the limit and then
     * trimmed to its widest line. The message status is then fitted beside the last line, by
     * widening the bubble, or on a new row.
     */
    protected fun measureText() {
        if (getTextIndex() == INDEX_NONE) return
        val textView = getChildAt(getTextIndex()) as TextView
        val messageStatusView = getChildAt(getMessageStatusIndex())
        val widthSpec = MeasureSpec.makeMeasureSpec(_maxBubbleWidth, MeasureSpec.AT_MOST)
        textView.measure(widthSpec, wrapSpec)
        // maxLineWidth reads the Layout that the measure call above has just built.
        val realWidth = min(textView.maxLineWidth(), _maxBubbleWidth)
        // shrink the text view to its widest line when it differs noticeably
        if (abs(textView.measuredWidth - realWidth) > 3) {
            // Example: text wrapped at a 600 px limit whose longest line plus padding is 420 is
            // re-measured at exactly 420. This removes the empty space a wrapped TextView keeps on
            // its right.
            val newWidthSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY)
            textView.measure(newWidthSpec, wrapSpec)
        }

        if (getLinkIndex() == INDEX_NONE) {
            // the message status goes next to the last line if it fits, otherwise below the text
            val minWidth = min(textView.lastLineWidth(), textView.measuredWidth)
            val lineStatusWidth = textView.measuredWidth - minWidth
            val messageStatusWidth = messageStatusView.measuredWidth + getMessageStatusRightOffset()
            var additionalWidth = 0
            var additionalHeight = 0
            // Example: text 400 wide with a 350 px last line leaves 50 free. A status needing 80
            // widens the bubble by 30, to 430. If the limit is 420 that does not fit, so the width
            // stays 400 and a status row is added to the height instead.
            if (lineStatusWidth < messageStatusWidth) {
                additionalWidth = messageStatusWidth - lineStatusWidth
                if (textView.measuredWidth + additionalWidth > _maxBubbleWidth) {
                    additionalWidth = 0
                    // The text bottom offset cancels out here. The net extra below the text is the
                    // status height, the text-to-status spacing and the status bottom offset.
                    additionalHeight = (messageStatusView.measuredHeight +
                            MessageMeasures.SPACING_BETWEEN_TEXT_AND_MESSAGE_STATUS - getTextBottomOffset()) +
                            getMessageStatusBottomOffset()
                }
            }
            _minBubbleWidth = textView.measuredWidth + additionalWidth
            _textHeight = textView.measuredHeight + getTextBottomOffset() + additionalHeight
        } else {
            // With a link, the status goes under the link preview. The text contributes only its
            // own width, and measureLink adds the status row.
            _minBubbleWidth = textView.measuredWidth
            _textHeight = textView.measuredHeight + getTextBottomOffset()
            measureLink(messageStatusView)
        }
    }

    /**
     * Widest laid-out line plus horizontal padding, which is the width the text actually uses.
     * With zero lines it returns just the padding.
     */
    private fun TextView.maxLineWidth(): Int {
        val layout = layout
        var max = 0f
        for (i in 0 until layout.lineCount) {
            val lineWidth = layout.getLineWidth(i)
            if (lineWidth > max) {
                max = lineWidth
            }
        }
        return max.toInt() + paddingLeft + paddingRight
    }

    /**
     * Width of the last line plus padding. measureText uses it to find how much room is left to
     * the right of the last line for the status.
     */
    private fun TextView.lastLineWidth(): Int {
        val layout = layout
        return layout.getLineWidth(layout.lineCount - 1).toInt() + paddingLeft + paddingRight
    }

    /**
     * True when anything besides image or multimedia is present; call, comments and emojis do not
     * count. The padding and offset builders use it to give media-only bubbles different spacing.
     */
    protected fun containsNotOnlyMedia() =
        getTextIndex() != INDEX_NONE || getLinkIndex() != INDEX_NONE || getFileIndex() != INDEX_NONE ||
                getContactIndex() != INDEX_NONE || getPollIndex() != INDEX_NONE ||
                getVoiceIndex() != INDEX_NONE || getTopBlockIndex() != INDEX_NONE

    protected abstract fun getTopBlockIndex(): Int
    protected abstract fun getMessageStatusIndex(): Int
    protected abstract fun getCommentsIndex(): Int
    protected abstract fun getCallIndex(): Int
    protected abstract fun getMultimediaIndex(): Int
    protected abstract fun getMediaStatusIndex(): Int
    protected abstract fun getImageIndex(): Int
    protected abstract fun getFileIndex(): Int
    protected abstract fun getTextIndex(): Int
    protected abstract fun getPollIndex(): Int
    protected abstract fun getVoiceIndex(): Int
    protected abstract fun getContactIndex(): Int
    protected abstract fun getEmojisIndex(): Int
    protected abstract fun getLinkIndex(): Int

    protected abstract fun getMessageStatusRightOffset(): Int
    protected abstract fun getMessageStatusBottomOffset(): Int
    protected abstract fun getTopBlockBottomOffset(): Int
    protected abstract fun getMediaBottomOffset(): Int
    protected abstract fun getFileBottomOffset(): Int
    protected abstract fun getTextBottomOffset(): Int

    protected abstract fun getDoubleMessageStatusRightOffset(): Int
    protected abstract fun getDoubleMediaHorizontalPadding(): Int
    protected abstract fun getComponentsTopOffset(): Int

    /**
     * X coordinate where the status's right edge goes.
     */
    protected abstract fun getMessageStatusRight(): Int

    /**
     * The status is pinned to the bottom of this view, not to _childTop. Its bottom sits
     * getMessageStatusBottomOffset() above the comments block, inside the space that measureText,
     * measureLink, measureFile or measureContact reserved for it.
     */
    protected fun layoutMessageStatus() {
        if (getMessageStatusIndex() == INDEX_NONE) return
        val messageStatusView = getChildAt(getMessageStatusIndex())
        val right = getMessageStatusRight() - messageStatusView.measuredWidth
        val bottom = measuredHeight - getMessageStatusBottomOffset() - _commmentsHeight
        messageStatusView.layout(
            right, bottom - messageStatusView.measuredHeight,
            right + messageStatusView.measuredWidth, bottom
        )
    }

    protected fun layoutImage() {
        if (getImageIndex() == INDEX_NONE) return
        val imageView = getChildAt(getImageIndex())
        val left = bubbleLeft + getMediaHorizontalPadding()
        val right = left + imageView.measuredWidth
        val bottom = _childTop + imageView.measuredHeight
        imageView.layout(left, _childTop, right, bottom)
        layoutMediaStatus(left, _childTop, right, bottom)
        // The cursor advances by _mediaHeight, which includes the media bottom offset, not just
        // the image height.
        _childTop += _mediaHeight
    }

    private fun layoutMediaStatus(left: Int, top: Int, right: Int, bottom: Int) {
        if (getMediaStatusIndex() == INDEX_NONE) return
        val mediaStatusView = getChildAt(getMediaStatusIndex())
        mediaStatusView.layout(left, top, right, bottom)
    }

    protected fun layoutMultimedia() {
        if (getMultimediaIndex() == INDEX_NONE) return
        val multimediaView = getChildAt(getMultimediaIndex())
        val left = bubbleLeft + getMediaHorizontalPadding()
        multimediaView.layout(
            left, _childTop,
            left + multimediaView.measuredWidth, _childTop + multimediaView.measuredHeight
        )
        _childTop += _mediaHeight
    }

    /**
     * Advances by _textHeight, which may include a status row, and then places the link, if any,
     * directly below.
     */
    protected fun layoutText() {
        if (getTextIndex() == INDEX_NONE) return
        val textView = getChildAt(getTextIndex())
        val bottom = _childTop + textView.measuredHeight
        textView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + textView.measuredWidth, bottom
        )
        _childTop += _textHeight
        layoutLink()
    }

    /**
     * Reached only through layoutText, so a link is placed only when there is text as well.
     */
    private fun layoutLink() {
        if (getLinkIndex() == INDEX_NONE) return
        val linkView = getChildAt(getLinkIndex())
        linkView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + linkView.measuredWidth, _childTop + linkView.measuredHeight
        )
        // _linkHeight includes the status row, which leaves space for the status under the link.
        _childTop += _linkHeight
    }

    protected fun layoutFile() {
        if (getFileIndex() == INDEX_NONE) return
        val fileView = getChildAt(getFileIndex())
        val bottom = _childTop + fileView.measuredHeight
        fileView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + fileView.measuredWidth, bottom
        )
        _childTop += _fileHeight
    }

    protected fun layoutVoice() {
        if (getVoiceIndex() == INDEX_NONE) return
        val voiceView = getChildAt(getVoiceIndex())
        val bottom = _childTop + voiceView.measuredHeight
        voiceView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + voiceView.measuredWidth, bottom
        )
        _childTop += _voiceHeight
    }

    /**
     * Advances by _contactHeight, which has no bottom offset; onDraw positions the action divider
     * from the view's bottom, not from this top.
     */
    protected fun layoutContact() {
        if (getContactIndex() == INDEX_NONE) return
        val contactView = getChildAt(getContactIndex())
        val bottom = _childTop + contactView.measuredHeight
        contactView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + contactView.measuredWidth, bottom
        )
        _childTop += _contactHeight
    }

    protected fun layoutPoll() {
        if (getPollIndex() == INDEX_NONE) return
        val pollView = getChildAt(getPollIndex())
        val bottom = _childTop + pollView.measuredHeight
        pollView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + pollView.measuredWidth, bottom
        )
        _childTop += _pollHeight
    }

    /**
     * A GONE comments view is not laid out and takes no vertical space. Whenever its visibility
     * flips between GONE and not GONE, the component corners are recomputed, because the media
     * corner rules depend on hiddenComments.
     */
    protected fun layoutComments() {
        if (getCommentsIndex() == INDEX_NONE) return
        val commentsView = getChildAt(getCommentsIndex())
        if (commentsView.visibility != View.GONE) {
            // The one-divider gap left here is where onDraw paints the comments divider.
            val top = _childTop + MessageMeasures.DIVIDER_SIZE
            commentsView.layout(
                bubbleLeft, top,
                bubbleLeft + commentsView.measuredWidth, top + commentsView.measuredHeight
            )
            _childTop += _commmentsHeight
        }
        val hiddenComments = commentsView.visibility == View.GONE

        if (hiddenComments != this.hiddenComments) {
            this.hiddenComments = hiddenComments

            updateComponentsCornerRadius()
        }
    }

    protected abstract fun updateComponentsCornerRadius()

    /**
     * Unlike the other layout helpers, this leaves _childTop unchanged, so anything laid out after
     * it starts at the same top.
     */
    protected fun layoutCall() {
        if (getCallIndex() == INDEX_NONE) return
        val callView = getChildAt(getCallIndex())
        val bottom = _childTop + callView.measuredHeight
        callView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + callView.measuredWidth, bottom
        )
    }

    protected fun layoutEmojis() {
        if (getEmojisIndex() == INDEX_NONE) return
        val emojisView = getChildAt(getEmojisIndex())
        val bottom = _childTop + emojisView.measuredHeight
        emojisView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + emojisView.measuredWidth, bottom
        )
        _childTop += _emojisHeight
    }

    /**
     * The gap under the top block is already in _topBlockHeight. It comes from
     * buildTopBlockBottomOffset and depends on whether media or a contact is present.
     */
    protected fun layoutTopBlock() {
        if (getTopBlockIndex() == INDEX_NONE) return
        val topBlockView = getChildAt(getTopBlockIndex())
        val bottom = _childTop + topBlockView.measuredHeight
        topBlockView.layout(
            bubbleLeft, _childTop,
            bubbleLeft + topBlockView.measuredWidth, bottom
        )
        _childTop += _topBlockHeight
    }

    override fun onDraw(canvas: Canvas) {
        // No bubble background is painted when an emojis child is present; the dividers and the
        // select icon are still drawn.
        if (getEmojisIndex() == INDEX_NONE) {
            bubblePath.rewind()
            bubblePath.addRoundRect(
                bubbleLeft.toFloat(), 0f, bubbleLeft + bubbleWidth.toFloat(),
                measuredHeight.toFloat(),
                corners, Path.Direction.CW
            )
            // The gradient runs from top to bottom and ends at height / 1.3, and CLAMP fills
            // everything below it with the end colour. Example: a 260 px tall view blends over its
            // top 200 px.
            if (rebuildShader) {
                val colors = intArrayOf(getBubbleColorStart(), getBubbleColorEnd())
                bubblePaint.shader = LinearGradient(
                    0f, 0f, 0f, height / 1.3f, colors, null,
                    Shader.TileMode.CLAMP
                )
                bubblePaint.style = Paint.Style.FILL
                rebuildShader = false
            }
            canvas.drawPath(bubblePath, bubblePaint)
        }
        // The icon is also drawn while the animator is still animating after select mode turns
        // off, so it stays visible during that transition.
        if (selectModeAnimator?.selectMode.isOn()) {
            drawSelectIcon(canvas)
        } else if (selectModeAnimator?.isAnimating == true) {
            drawSelectIcon(canvas)
        }

        // The comments divider sits at the top of the comments block, measuredHeight minus
        // _commmentsHeight, which matches the gap layoutComments leaves.
        if (getCommentsIndex() != INDEX_NONE) {
            val comments = getChildAt(getCommentsIndex())
            if (comments.visibility == View.VISIBLE) {
                canvas.drawRect(
                    bubbleLeft.toFloat(), measuredHeight - _commmentsHeight.toFloat(),
                    bubbleLeft + bubbleWidth.toFloat(), measuredHeight -
                            _commmentsHeight + MessageMeasures.DIVIDER_SIZE.toFloat(), dividerPaint
                )
            }

            // With a comments child, the contact divider is shifted up by the comments block so it
            // still sits above the action row. Example: height 300, actions 48 and comments 60 put
            // it at 192.
            if (getContactIndex() != INDEX_NONE) {
                canvas.drawRect(
                    bubbleLeft.toFloat(),
                    measuredHeight - _contactActionsHeight - _commmentsHeight.toFloat(),
                    bubbleLeft + bubbleWidth.toFloat(), measuredHeight -
                            _contactActionsHeight - _commmentsHeight + MessageMeasures.DIVIDER_SIZE.toFloat(),
                    dividerPaint
                )
            }
        } else if (getContactIndex() != INDEX_NONE) {
            // Without a comments child, the contact divider sits directly above the action row at
            // the bottom.
            canvas.drawRect(
                bubbleLeft.toFloat(), measuredHeight - _contactActionsHeight.toFloat(),
                bubbleLeft + bubbleWidth.toFloat(), measuredHeight -
                        _contactActionsHeight + MessageMeasures.DIVIDER_SIZE.toFloat(), dividerPaint
            )
        }
    }

    protected abstract fun getBubbleColorEnd(): Int

    protected abstract fun getBubbleColorStart(): Int

    /**
     * Draws with the bounds set in onSizeChanged or updateSelectState, and draws nothing when
     * selectIcon is null.
     */
    protected open fun drawSelectIcon(canvas: Canvas) {
        selectIcon?.draw(canvas)
    }

    /**
     * Omitted corners default to 0, which makes them square. When all four corners already match,
     * nothing is recomputed or redrawn. Otherwise the children's corner radii are updated and the
     * bubble is redrawn with the new path.
     */
    fun setCornerRadius(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f
    ) {
        if (corners[0] == topLeft && corners[1] == topLeft && corners[2] == topRight && corners[3] == topRight &&
            corners[4] == bottomRight && corners[5] == bottomRight && corners[6] == bottomLeft &&
            corners[7] == bottomLeft
        ) return
        corners[0] = topLeft
        corners[1] = topLeft
        corners[2] = topRight
        corners[3] = topRight
        corners[4] = bottomRight
        corners[5] = bottomRight
        corners[6] = bottomLeft
        corners[7] = bottomLeft

        updateComponentsCornerRadius()

        invalidate()
    }

    /**
     * Decides which media corners are rounded from text, top block and comments only. With no
     * text, no top block and hidden comments, all four corners are rounded. With no text and
     * hidden comments but a top block, only the bottom pair is rounded. With no top block
     * otherwise, only the top pair is rounded, and in every remaining case none is.
     */
    protected fun updateMultimediaCornerRadius(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f,
        bottomLeft: Float = 0f
    ) {
        if (getMultimediaIndex() == INDEX_NONE) return
        if (getTextIndex() == INDEX_NONE && getTopBlockIndex() == INDEX_NONE && hiddenComments) {
            with(getChildAt(getMultimediaIndex())) {
                this as MultimediaLayout
            }.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
        } else if (getTextIndex() == INDEX_NONE && hiddenComments) {
            with(getChildAt(getMultimediaIndex())) {
                this as MultimediaLayout
            }.setCornerRadius(bottomLeft = bottomLeft, bottomRight = bottomRight)
        } else if (getTopBlockIndex() == INDEX_NONE) {
            with(getChildAt(getMultimediaIndex())) {
                this as MultimediaLayout
            }.setCornerRadius(topLeft, topRight)
        } else {
            // A top block above, together with text or visible comments, leaves every media corner
            // square.
            with(getChildAt(getMultimediaIndex())) {
                this as MultimediaLayout
            }.setCornerRadius()
        }
    }

    /**
     * Applies the same corner rules as updateMultimediaCornerRadius to the single image view.
     */
    protected fun updateImageCornerRadius(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f
    ) {
        if (getImageIndex() == INDEX_NONE) return
        if (getTextIndex() == INDEX_NONE && getTopBlockIndex() == INDEX_NONE && hiddenComments) {
            with(getChildAt(getImageIndex())) {
                this as SingleMediaPreviewView
            }.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
        } else if (getTextIndex() == INDEX_NONE && hiddenComments) {
            with(getChildAt(getImageIndex())) {
                this as SingleMediaPreviewView
            }.setCornerRadius(bottomLeft = bottomLeft, bottomRight = bottomRight)
        } else if (getTopBlockIndex() == INDEX_NONE) {
            with(getChildAt(getImageIndex())) {
                this as SingleMediaPreviewView
            }.setCornerRadius(topLeft, topRight)
        } else {
            with(getChildAt(getImageIndex())) {
                this as SingleMediaPreviewView
            }.setCornerRadius()
        }
    }

    /**
     * Picks the icon for the state and reapplies the current bounds, because the icon instance may
     * change and onSizeChanged only updated the one that was current then.
     */
    open fun updateSelectState(messageState: SelectMessageState) {
        selectIcon = when (messageState) {
            SelectMessageState.LIMIT_IS_EXCEEDED -> unavailableSelectIcon
            SelectMessageState.AVAILABLE_SELECT -> availableSelectIcon
            // UNAVAILABLE_SELECT shows no icon at all, while LIMIT_IS_EXCEEDED shows the
            // disabled-tinted one.
            SelectMessageState.UNAVAILABLE_SELECT -> null
            SelectMessageState.SELECTED -> selectedIcon
        }
        selectIcon?.setBounds(selectIconBounds)
    }

    /**
     * Picked in priority order: any text, file, contact, poll or voice gives STATUS_OFFSET_RIGHT,
     * media alone gives MEDIA_STATUS_OFFSET_RIGHT, and nothing gives 0.
     */
    protected fun buildMessageStatusRightOffset() =
        if (getTextIndex() != INDEX_NONE) {
            MessageMeasures.STATUS_OFFSET_RIGHT
        } else if (getFileIndex() != INDEX_NONE) {
            MessageMeasures.STATUS_OFFSET_RIGHT
        } else if (getContactIndex() != INDEX_NONE) {
            MessageMeasures.STATUS_OFFSET_RIGHT
        } else if (getPollIndex() != INDEX_NONE) {
            MessageMeasures.STATUS_OFFSET_RIGHT
        } else if (getVoiceIndex() != INDEX_NONE) {
            MessageMeasures.STATUS_OFFSET_RIGHT
        } else if (getMultimediaIndex() != INDEX_NONE) {
            MessageMeasures.MEDIA_STATUS_OFFSET_RIGHT
        } else if (getImageIndex() != INDEX_NONE) {
            MessageMeasures.MEDIA_STATUS_OFFSET_RIGHT
        } else {
            0
        }

    /**
     * Uses the same priority as the right offset, except that a contact without text or file gets
     * CONTACT_STATUS_OFFSET_BOTTOM.
     */
    protected fun buildMessageStatusBottomOffset() = if (getTextIndex() != INDEX_NONE) {
        MessageMeasures.STATUS_OFFSET_BOTTOM
    } else if (getFileIndex() != INDEX_NONE) {
        MessageMeasures.STATUS_OFFSET_BOTTOM
    } else if (getContactIndex() != INDEX_NONE) {
        MessageMeasures.CONTACT_STATUS_OFFSET_BOTTOM
    } else if (getPollIndex() != INDEX_NONE) {
        MessageMeasures.STATUS_OFFSET_BOTTOM
    } else if (getVoiceIndex() != INDEX_NONE) {
        MessageMeasures.STATUS_OFFSET_BOTTOM
    } else if (getMultimediaIndex() != INDEX_NONE) {
        MessageMeasures.MEDIA_STATUS_OFFSET_BOTTOM
    } else if (getImageIndex() != INDEX_NONE) {
        MessageMeasures.MEDIA_STATUS_OFFSET_BOTTOM
    } else {
        0
    }

    /**
     * Chosen by what is present alongside the top block: media first, then a contact, otherwise
     * the default.
     */
    protected fun buildTopBlockBottomOffset() = if (getMultimediaIndex() != INDEX_NONE) {
        MessageMeasures.TOP_BLOCK_BOTTOM_OFFSET_MEDIA
    } else if (getImageIndex() != INDEX_NONE) {
        MessageMeasures.TOP_BLOCK_BOTTOM_OFFSET_MEDIA
    } else if (getContactIndex() != INDEX_NONE) {
        MessageMeasures.TOP_BLOCK_BOTTOM_OFFSET_CONTACT
    } else {
        MessageMeasures.TOP_BLOCK_BOTTOM_OFFSET
    }

    /**
     * Example: image plus text gives SPACING_BETWEEN_MEDIA_AND_TEXT, image plus file gives
     * MEDIA_VERTICAL_PADDING, and image alone gives ONLY_MEDIA_VERTICAL_PADDING.
     */
    protected fun buildMediaBottomOffset() = if (getTextIndex() != INDEX_NONE) {
        MessageMeasures.SPACING_BETWEEN_MEDIA_AND_TEXT
    } else {
        if (containsNotOnlyMedia()) {
            MessageMeasures.MEDIA_VERTICAL_PADDING
        } else MessageMeasures.ONLY_MEDIA_VERTICAL_PADDING
    }

    /**
     * A file followed by text uses the file-to-text spacing; otherwise the file keeps its own
     * bottom offset.
     */
    protected fun buildFileBottomOffset(): Int {
        return if (getTextIndex() != INDEX_NONE) {
            MessageMeasures.SPACING_BETWEEN_FILE_AND_TEXT
        } else {
            MessageMeasures.FILE_BOTTOM_OFFSET
        }
    }

    /**
     * Text followed by a link uses the text-to-link spacing. measureText removes this offset again
     * when it moves the status to its own row.
     */
    protected fun buildTextBottomOffset(): Int {
        return if (getLinkIndex() != INDEX_NONE) {
            MessageMeasures.SPACING_BETWEEN_TEXT_AND_LINK
        } else {
            MessageMeasures.TEXT_BOTTOM_OFFSET
        }
    }

    /**
     * The measure helpers subtract getDoubleMediaHorizontalPadding() from the widths, while the
     * layout helpers add getMediaHorizontalPadding() once to the left edge.
     */
    protected fun buildMediaHorizontalPadding() = if (containsNotOnlyMedia()) {
        MessageMeasures.MEDIA_HORIZONTAL_PADDING
    } else {
        MessageMeasures.ONLY_MEDIA_HORIZONTAL_PADDING
    }

}
