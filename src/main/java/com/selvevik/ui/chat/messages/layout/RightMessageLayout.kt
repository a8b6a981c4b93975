/*
 * Lays out the children of a chat message bubble that sits against the right edge, keeping the
 * bubble's colours, offsets and child positions. Child positions come either from a
 * ChildrenIndexes value together with views passed to the constructor, or from XML styled
 * attributes; any missing entry becomes -1, meaning absent. The init block reads those indexes and
 * then computes every offset once. After that, onMeasure runs the base-class measure helpers in a
 * fixed order and adds up the component heights. onLayout then places the children from the top
 * offset, and drawSelectIcon shifts the select icon by the value the select mode animator last
 * reported.
 */
package com.selvevik.ui.chat.messages.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaLayout
import com.selvevik.ui.chat.messages.component.media.single.SingleMediaPreviewView
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.select.SelectModeAnimatorListener
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr

@UnsupportedRtl
class RightMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    selectModeAnimator: SelectModeAnimator? = null,
    selectAnimationEnabled: Boolean = true,
    childrenIndexes: ChildrenIndexes? = null,
    children: List<View>? = null,
) : MessageLayout(context, attrs, defStyleAttr, selectModeAnimator, selectAnimationEnabled) {

    /**
     * Each index is a child position in this view group, or -1 when the message has no such
     * component; the overriding getters below hand these to the base-class measure and layout
     * helpers.
     */
    private val messageStatusIndex: Int
    private val textIndex: Int
    private val imageIndex: Int
    private val mediaStatusIndex: Int
    private val multimediaIndex: Int
    private val linkIndex: Int
    private val fileIndex: Int
    private val voiceIndex: Int
    private val callIndex: Int
    private val topBlockIndex: Int
    private val emojisIndex: Int
    private val commentsIndex: Int
    private val contactIndex: Int
    private val pollIndex: Int

    /**
     * Filled once in init from the build methods, so they reflect the components present at
     * construction and are not recomputed when children change later.
     */
    private val mediaHorizontalPadding: Int
    private val doubleMediaHorizontalPadding: Int
    private val componentsTopOffset: Int
    private val messageStatusRightOffset: Int
    private val doubleMessageStatusRightOffset: Int
    private val messageStatusBottomOffset: Int
    private val topBlockBottomOffset: Int
    private val mediaBottomOffset: Int
    private val fileBottomOffset: Int
    private val textBottomOffset: Int

    // Horizontal shift of the select icon, driven by the select mode animation.
    private var selectIconTransition: Float = 0f

    /**
     * Receives every frame of the shared select mode animation and redraws with the new icon
     * shift.
     */
    private val selectModeAnimatorListener = object : SelectModeAnimatorListener {
        override fun onUpdateAnimation(
            animator: SelectModeAnimator,
            mode: SelectMode,
            animatedValue: Float,
        ) {
            // With animation disabled the shift stays at 0, so the icon is drawn unmoved.
            if (selectAnimationEnabled) {
                selectIconTransition = animatedValue
                invalidate()
            }
        }
    }

    init {
        selectModeAnimator?.addListener(selectModeAnimatorListener)

        // Only horizontal padding is set; onMeasure subtracts both sides from the width to get the
        // largest bubble width, and paddingRight also anchors the bubble's right edge.
        setPadding(
            MessageMeasures.RIGHT_MESSAGE_LEFT_PADDING,
            0,
            MessageMeasures.RIGHT_MESSAGE_RIGHT_PADDING,
            0,
        )
        // Programmatic path: the views are added in list order, so each list position must match
        // the index given for that component. Null entries become -1.
        if (childrenIndexes != null) {
            messageStatusIndex = childrenIndexes.messageStatusIndex ?: -1
            textIndex = childrenIndexes.textIndex ?: -1
            imageIndex = childrenIndexes.imageIndex ?: -1
            mediaStatusIndex = childrenIndexes.mediaStatusIndex ?: -1
            multimediaIndex = childrenIndexes.multimediaIndex ?: -1
            linkIndex = childrenIndexes.linkIndex ?: -1
            fileIndex = childrenIndexes.fileIndex ?: -1
            voiceIndex = childrenIndexes.voiceIndex ?: -1
            callIndex = childrenIndexes.callIndex ?: -1
            topBlockIndex = childrenIndexes.topBlockIndex ?: -1
            emojisIndex = childrenIndexes.emojisIndex ?: -1
            commentsIndex = childrenIndexes.commentsIndex ?: -1
            contactIndex = childrenIndexes.contactIndex ?: -1
            pollIndex = childrenIndexes.pollIndex ?: -1

            // addView calls onViewAdded, which reads the corners for media children; the indexes
            // are already assigned at this point, but the offsets are not yet.
            children?.forEach { view ->
                addView(view)
            }
        } else {
            // XML path: children are inflated afterwards, and any attribute left out defaults to
            // -1.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RightMessageLayout,
                defStyleAttr,
                0,
            ).apply {
                try {
                    messageStatusIndex = getInteger(R.styleable.RightMessageLayout_rm_messageStatusIndex, -1)
                    textIndex = getInteger(R.styleable.RightMessageLayout_rm_textIndex, -1)
                    imageIndex = getInteger(R.styleable.RightMessageLayout_rm_imageIndex, -1)
                    mediaStatusIndex = getInteger(R.styleable.RightMessageLayout_rm_mediaStatusIndex, -1)
                    multimediaIndex = getInteger(R.styleable.RightMessageLayout_rm_mulimediaIndex, -1)
                    linkIndex = getInteger(R.styleable.RightMessageLayout_rm_linkIndex, -1)
                    fileIndex = getInteger(R.styleable.RightMessageLayout_rm_fileIndex, -1)
                    voiceIndex = getInteger(R.styleable.RightMessageLayout_rm_voiceIndex, -1)
                    callIndex = getInteger(R.styleable.RightMessageLayout_rm_callIndex, -1)
                    topBlockIndex = getInteger(R.styleable.RightMessageLayout_rm_topBlockIndex, -1)
                    emojisIndex = getInteger(R.styleable.RightMessageLayout_rm_emojisIndex, -1)
                    commentsIndex = getInteger(R.styleable.RightMessageLayout_rm_commentsIndex, -1)
                    contactIndex = getInteger(R.styleable.RightMessageLayout_rm_contactIndex, -1)
                    pollIndex = getInteger(R.styleable.RightMessageLayout_rm_pollIndex, -1)
                } finally {
                    // In finally so the TypedArray is recycled even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
        // Must run after the indexes are assigned, because it depends on the comments index.
        this.hiddenComments = getCommentsIndex() == -1

        mediaHorizontalPadding = buildMediaHorizontalPadding()
        doubleMediaHorizontalPadding = getMediaHorizontalPadding() * 2
        componentsTopOffset = buildContentPaddingTop()
        messageStatusRightOffset = buildMessageStatusRightOffset()
        doubleMessageStatusRightOffset = getMessageStatusRightOffset() + getMessageStatusRightOffset()
        messageStatusBottomOffset = buildMessageStatusBottomOffset()
        topBlockBottomOffset = buildTopBlockBottomOffset()
        mediaBottomOffset = buildMediaBottomOffset()
        fileBottomOffset = buildFileBottomOffset()
        textBottomOffset = buildTextBottomOffset()

        // Without a comments block, the media corner radii are pushed to the children right away.
        if (hiddenComments) {
            updateComponentsCornerRadius()
        }
    }

    override fun getBubbleColorStart(): Int = getColorFromAttr(R.attr.colorBackgroundMessagesStartGradient)

    override fun getBubbleColorEnd(): Int = getColorFromAttr(R.attr.colorBackgroundMessagesEndGradient)

    /**
     * Counted from the inner right edge. Example: width 400, paddingRight 12 and offset 8 give
     * 380.
     */
    override fun getMessageStatusRight(): Int = (measuredWidth - paddingRight) - getMessageStatusRightOffset()

    override fun getComponentsTopOffset(): Int = componentsTopOffset

    override fun getMediaHorizontalPadding(): Int = mediaHorizontalPadding

    override fun getDoubleMediaHorizontalPadding(): Int = doubleMediaHorizontalPadding

    override fun getMessageStatusRightOffset(): Int = messageStatusRightOffset

    override fun getDoubleMessageStatusRightOffset(): Int = doubleMessageStatusRightOffset

    override fun getMessageStatusBottomOffset(): Int = messageStatusBottomOffset

    override fun getTopBlockBottomOffset(): Int = topBlockBottomOffset

    override fun getMediaBottomOffset(): Int = mediaBottomOffset

    override fun getFileBottomOffset(): Int = fileBottomOffset

    override fun getTextBottomOffset(): Int = textBottomOffset

    override fun getMessageStatusIndex(): Int = messageStatusIndex

    override fun getTextIndex(): Int = textIndex

    override fun getImageIndex(): Int = imageIndex

    override fun getMediaStatusIndex(): Int = mediaStatusIndex

    override fun getMultimediaIndex(): Int = multimediaIndex

    override fun getLinkIndex(): Int = linkIndex

    override fun getFileIndex(): Int = fileIndex

    override fun getVoiceIndex(): Int = voiceIndex

    override fun getCallIndex(): Int = callIndex

    override fun getTopBlockIndex(): Int = topBlockIndex

    override fun getEmojisIndex(): Int = emojisIndex

    override fun getCommentsIndex(): Int = commentsIndex

    override fun getContactIndex(): Int = contactIndex

    override fun getPollIndex(): Int = pollIndex

    /**
     * When a media child is attached, it receives the current corners. The image call passes
     * corners 0, 2, 6, 4, while the multimedia call passes 0, 2, 4, 6.
     * updateComponentsCornerRadius repeats both orders, so any change must be made in both places.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        if (child is SingleMediaPreviewView) {
            updateImageCornerRadius(
                corners[0],
                corners[2],
                corners[6],
                corners[4],
            )
        }
        if (child is MultimediaLayout) {
            updateMultimediaCornerRadius(
                corners[0],
                corners[2],
                corners[4],
                corners[6],
            )
        }
    }

    /**
     * Only the width from the spec is used; the height is always the computed sum, whatever the
     * height spec says.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Every per-pass accumulator is reset here so heights from an earlier measure pass are not
        // added again.
        _width = availableWidth
        _maxBubbleWidth = _width - paddingRight - paddingLeft
        // -1 is the starting bubble width before any measure step sets it.
        _minBubbleWidth = -1
        _mediaHeight = 0
        _textHeight = 0
        _linkHeight = 0
        _fileHeight = 0
        _voiceHeight = 0
        _contactHeight = 0
        _pollHeight = 0
        _contactActionsHeight = 0
        _callHeight = 0
        _topBlockHeight = 0
        _emojisHeight = 0
        _commmentsHeight = 0

        // The message status is measured first because measureEmojis reads its measuredHeight.
        measureMessageStatus()
        measureTopBlock()
        measureCommments()

        measureText()
        measureCall()
        measureEmojis()

        measureMultimedia()
        measureImage()
        measureFile()
        measureContact()
        measurePoll()
        measureVoice()

        // The bubble hugs the right side. Example: width 400, paddingRight 12 and bubbleWidth 200
        // give bubbleLeft 188.
        bubbleWidth = _minBubbleWidth
        bubbleLeft = _width - paddingRight - bubbleWidth

        // Height is the sum of every component height plus the top offset. Components that are
        // absent keep the 0 set above.
        setMeasuredDimension(
            _width,
            _mediaHeight + _textHeight + _linkHeight + _fileHeight + _voiceHeight +
                _contactHeight + _pollHeight + _callHeight + _topBlockHeight + _emojisHeight + _commmentsHeight + getComponentsTopOffset(),
        )
    }

    /**
     * Does nothing without an emoji child. Otherwise it measures the emojis at wrap size and
     * replaces the bubble width with their width.
     */
    private fun measureEmojis() {
        if (getEmojisIndex() == -1) return

        val emojis = getChildAt(getEmojisIndex())
        emojis.measure(wrapSpec, wrapSpec)
        _minBubbleWidth = emojis.measuredWidth

        // Assumes a message status child exists whenever emojis do; its height is counted inside
        // the emoji block's height.
        val messageStatus = getChildAt(getMessageStatusIndex())
        _emojisHeight = emojis.measuredHeight + messageStatus.measuredHeight
    }

    /**
     * The first matching case wins, in this priority order. Example: a message with both a top
     * block and an image gets TOP_BLOCK_TOP_OFFSET. If only media or an image is present, the
     * padding depends on containsNotOnlyMedia.
     */
    private fun buildContentPaddingTop(): Int {
        return when {
            getTopBlockIndex() != -1 -> MessageMeasures.TOP_BLOCK_TOP_OFFSET
            getMultimediaIndex() != -1 || getImageIndex() != -1 -> {
                if (containsNotOnlyMedia()) {
                    MessageMeasures.MEDIA_VERTICAL_PADDING
                } else {
                    MessageMeasures.ONLY_MEDIA_VERTICAL_PADDING
                }
            }

            getFileIndex() != -1 -> MessageMeasures.FILE_TOP_OFFSET
            getTextIndex() != -1 -> MessageMeasures.TEXT_TOP_OFFSET
            getCallIndex() != -1 -> MessageMeasures.CALL_TOP_OFFSET
            getContactIndex() != -1 -> MessageMeasures.CONTACT_TOP_OFFSET
            getPollIndex() != -1 -> MessageMeasures.POLL_TOP_OFFSET
            else -> 0
        }
    }

    /**
     * _childTop is reset to the top offset on every pass. Children are placed in this listed
     * order, which is not the order used by onMeasure.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        _childTop = getComponentsTopOffset()

        layoutMessageStatus()
        layoutTopBlock()
        layoutFile()
        layoutVoice()
        layoutContact()
        layoutPoll()
        layoutImage()
        layoutMultimedia()
        layoutText()
        layoutCall()
        layoutEmojis()
        layoutComments()
    }

    /**
     * Called from init when comments are hidden; uses the same corner orders as onViewAdded.
     */
    override fun updateComponentsCornerRadius() {
        updateImageCornerRadius(
            corners[0],
            corners[2],
            corners[6],
            corners[4],
        )
        updateMultimediaCornerRadius(
            corners[0],
            corners[2],
            corners[4],
            corners[6],
        )
    }

    /**
     * Saves the canvas, translates, and restores, so the animated shift moves only the select icon
     * and nothing drawn after it.
     */
    override fun drawSelectIcon(canvas: Canvas) {
        val checkpoint = canvas.save()

        canvas.translate(selectIconTransition, 0f)
        // The restore sits in finally so the canvas state is put back even if the base drawing
        // throws.
        try {
            super.drawSelectIcon(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }

    /**
     * Used by the programmatic constructor path; each null field means the component is absent and
     * becomes -1.
     */
    data class ChildrenIndexes(
        val messageStatusIndex: Int? = null,
        val textIndex: Int? = null,
        val imageIndex: Int? = null,
        val mediaStatusIndex: Int? = null,
        val multimediaIndex: Int? = null,
        val linkIndex: Int? = null,
        val fileIndex: Int? = null,
        val callIndex: Int? = null,
        val topBlockIndex: Int? = null,
        val emojisIndex: Int? = null,
        val commentsIndex: Int? = null,
        val contactIndex: Int? = null,
        val pollIndex: Int? = null,
        val voiceIndex: Int? = null,
    )
}
