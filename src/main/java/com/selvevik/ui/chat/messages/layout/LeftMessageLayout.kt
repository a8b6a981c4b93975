/*
 * Measures and places a chat message bubble drawn on the left, with an optional avatar, a title
 * with a user alias, and a vertical stack of content components found by child index. The indexes
 * come either from a ChildrenIndexes object, whose views are then added as children, or from XML
 * style attributes; -1 marks an absent component. onMeasure resets the width and height fields
 * shared with MessageLayout, runs the measure steps in a fixed order, sets bubbleWidth, and adds
 * up the heights below the top offset. onLayout starts _childTop at that same offset and places
 * each child. A SelectModeAnimator listener moves the view sideways and switches its side padding
 * as select mode turns on or off.
 */
package com.selvevik.ui.chat.messages.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.config.MessageMeasures.CALL_TOP_OFFSET
import com.selvevik.ui.chat.messages.config.MessageMeasures.CONTACT_TOP_OFFSET
import com.selvevik.ui.chat.messages.config.MessageMeasures.FILE_TOP_OFFSET
import com.selvevik.ui.chat.messages.config.MessageMeasures.LEFT_MESSAGE_LEFT_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.LEFT_MESSAGE_RIGHT_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.MEDIA_VERTICAL_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.ONLY_MEDIA_VERTICAL_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.POLL_TOP_OFFSET
import com.selvevik.ui.chat.messages.config.MessageMeasures.SELECT_LEFT_MESSAGE_LEFT_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.SELECT_LEFT_MESSAGE_RIGHT_PADDING
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_CALL_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_CONTACT_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_FILE_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_MEDIA_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_MESSAGE_BUBBLE_AND_AVATAR
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_POLL_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_TEXT_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_TOP_BLOCK_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.SPACING_BETWEEN_VOICE_AND_TITLE
import com.selvevik.ui.chat.messages.config.MessageMeasures.TEXT_TOP_OFFSET
import com.selvevik.ui.chat.messages.config.MessageMeasures.TOP_BLOCK_TOP_OFFSET
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.chat.messages.select.SelectModeAnimatorListener
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.isOff
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr

/**
 * Left-side message container. It has two build paths: explicit childrenIndexes plus children,
 * where each index must match that view's position in the children list, or attrs/defStyleAttr
 * supplying the lm_* index attributes.
 */
@UnsupportedRtl
class LeftMessageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, selectModeAnimator: SelectModeAnimator? = null,
    selectAnimationEnabled: Boolean = true, childrenIndexes: ChildrenIndexes? = null, children: List<View>? = null
) : MessageLayout(context, attrs, defStyleAttr, selectModeAnimator, selectAnimationEnabled) {

    /**
     * Child positions of each component, fixed at construction. A value of -1 means the component
     * is absent, and its measure, layout and spacing branches are skipped.
     */
    private val avatarIndex: Int
    private val titleIndex: Int
    private val userAliasIndex: Int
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
     * Offsets computed once in init, after the indexes are known. Each doubled value is exactly
     * twice its base.
     */
    private val mediaHorizontalPadding: Int
    private val doubleMediaHorizontalPadding: Int
    private val contentPaddingTopTitleGone: Int
    private val contentPaddingTopTitleVisible: Int
    private val messageStatusRightOffset: Int
    private val doubleMessageStatusRightOffset: Int
    private val messageStatusBottomOffset: Int
    private val topBlockBottomOffset: Int
    private val mediaBottomOffset: Int
    private val fileBottomOffset: Int
    private val textBottomOffset: Int

    override fun getBubbleColorStart(): Int = getColorFromAttr(R.attr.colorBackgroundMessagesSomeoneMessage)

    override fun getBubbleColorEnd(): Int = getColorFromAttr(R.attr.colorBackgroundMessagesSomeoneMessage)

    /**
     * Right edge of the bubble minus the status offset. It is only meaningful after measure has
     * set bubbleLeft and bubbleWidth. For example, bubbleLeft 56, bubbleWidth 200 and offset 8
     * give 248.
     */
    override fun getMessageStatusRight(): Int = bubbleLeft + bubbleWidth - messageStatusRightOffset

    /**
     * measureTitle rewrites this value on every pass. The total height in onMeasure and the
     * starting _childTop in onLayout both read it, so the two stay in step.
     */
    override fun getComponentsTopOffset(): Int = bubbleContentPaddingTopWithTitle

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

    override fun getMediaHorizontalPadding(): Int = mediaHorizontalPadding

    override fun getDoubleMediaHorizontalPadding(): Int = doubleMediaHorizontalPadding

    override fun getMessageStatusRightOffset(): Int = messageStatusRightOffset

    override fun getDoubleMessageStatusRightOffset(): Int = doubleMessageStatusRightOffset

    override fun getMessageStatusBottomOffset(): Int = messageStatusBottomOffset

    override fun getTopBlockBottomOffset(): Int = topBlockBottomOffset

    override fun getMediaBottomOffset(): Int = mediaBottomOffset

    override fun getFileBottomOffset(): Int = fileBottomOffset

    override fun getTextBottomOffset(): Int = textBottomOffset





    /**
     * Top padding above the first component. When the title is visible, it also includes the
     * title's measured height.
     */
    private var bubbleContentPaddingTopWithTitle: Int = 0

    /**
     * Starts at -1, which matches none of View's visibility constants. The first layoutTitle
     * therefore always records the real visibility and refreshes the corners.
     */
    private var titleVisibility: Int = UNKNOWN_VISIBILITY

    /**
     * Mode seen at the last animation start. onUpdateAnimation compares against it to notice an
     * update for a mode whose start callback never ran.
     */
    private var selectModeOnStart: SelectMode = SelectMode.OFF

    private val selectModeAnimatorListener = object : SelectModeAnimatorListener {

        override fun onStartAnimation(animator: SelectModeAnimator, new: SelectMode) {
            selectModeOnStart = new
            // Entering select mode switches to select padding at the start. Leaving it restores
            // normal padding only in onEndAnimation, so select padding is in place for the whole
            // run in both directions.
            if (new.isOn() && selectAnimationEnabled) {
                updatePadding(new)
            }
        }

        override fun onUpdateAnimation(animator: SelectModeAnimator, new: SelectMode, animatedValue: Float) {
            if (!selectAnimationEnabled) return
            // Replays the start logic so that padding matches the mode being animated before the
            // view is moved.
            if (selectModeOnStart != new) {
                onStartAnimation(animator, new)
            }
            translationX = animatedValue
        }

        override fun onEndAnimation(animator: SelectModeAnimator, new: SelectMode) {
            if (new.isOff() && selectAnimationEnabled) {
                // Clears the sideways shift once the view has returned to normal mode.
                translationX = 0f
                updatePadding(new)
            }
        }
    }

    init {
        // Takes the current mode from the animator (or OFF without one) and applies matching
        // padding before any child is measured.
        selectModeOnStart = selectModeAnimator?.selectMode ?: SelectMode.OFF
        selectModeAnimator?.addListener(selectModeAnimatorListener)
        updatePadding(selectModeOnStart)

        if (childrenIndexes != null) {

            avatarIndex = childrenIndexes.avatarIndex ?: -1
            titleIndex = childrenIndexes.titleIndex ?: -1
            userAliasIndex = childrenIndexes.userAlias ?: -1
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

            // addView appends, so a view's position in this list becomes its child index.
            children?.forEach {
                addView(it)
            }
        } else {
            // Index attributes are read from XML and the style. The TypedArray is recycled in
            // finally even if a read throws.
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LeftMessageLayout, defStyleAttr, 0)
            try {
                avatarIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_avatarIndex, -1)
                titleIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_titleIndex, -1)
                userAliasIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_userAliasIndex, -1)
                messageStatusIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_messageStatusIndex, -1)
                textIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_textIndex, -1)
                imageIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_imageIndex, -1)
                mediaStatusIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_mediaStatusIndex, -1)
                multimediaIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_mulimediaIndex, -1)
                linkIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_linkIndex, -1)
                fileIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_fileIndex, -1)
                voiceIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_voiceIndex, -1)
                callIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_callIndex, -1)
                topBlockIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_topBlockIndex, -1)
                emojisIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_emojisIndex, -1)
                commentsIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_commentsIndex, -1)
                contactIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_contactIndex, -1)
                pollIndex = array.getInteger(R.styleable.LeftMessageLayout_lm_pollIndex, -1)
            } finally {
                array.recycle()
            }
        }

        // Comments count as hidden only when no comments index exists; this does not depend on the
        // view's visibility.
        hiddenComments = this.commentsIndex == -1

        // These builders must run after the index fields are assigned, because they choose their
        // values by which indexes are not -1. Each doubled value must follow its base.
        mediaHorizontalPadding = buildMediaHorizontalPadding()
        doubleMediaHorizontalPadding = mediaHorizontalPadding * 2
        contentPaddingTopTitleGone = buildContentPaddingTopTitleGone()
        contentPaddingTopTitleVisible = buildContentPaddingTopTitleVisible()
        messageStatusRightOffset = buildMessageStatusRightOffset()
        doubleMessageStatusRightOffset = messageStatusRightOffset + messageStatusRightOffset
        messageStatusBottomOffset = buildMessageStatusBottomOffset()
        topBlockBottomOffset = buildTopBlockBottomOffset()
        mediaBottomOffset = buildMediaBottomOffset()
        fileBottomOffset = buildFileBottomOffset()
        textBottomOffset = buildTextBottomOffset()

        // With no title, the cached visibility is fixed at GONE and the corners are set once here,
        // because layoutTitle returns early and would never refresh them.
        if (titleIndex == -1) {
            titleVisibility = GONE
            updateComponentsCornerRadius()
        }
        if (hiddenComments) {
            updateComponentsCornerRadius()
        }
    }

    /**
     * Select padding is used only when the mode is on and animation is enabled. Otherwise normal
     * side padding is used. Top and bottom padding are always 0.
     */
    private fun updatePadding(selectMod: SelectMode) {
        if (selectMod.isOn() && selectAnimationEnabled) {
            setPadding(
                SELECT_LEFT_MESSAGE_LEFT_PADDING, 0,
                SELECT_LEFT_MESSAGE_RIGHT_PADDING, 0
            )
        } else {
            setPadding(
                LEFT_MESSAGE_LEFT_PADDING, 0,
                LEFT_MESSAGE_RIGHT_PADDING, 0
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The width is taken from the spec size whatever its mode, so the view fills the width
        // offered to it.
        _width = getSize(widthMeasureSpec)
        _maxBubbleWidth = 0
        // Every measure pass starts from these reset values. _minBubbleWidth starts at -1 and is
        // overwritten by the steps that set it; bubbleWidth takes whatever value is left at the
        // end.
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

        // Order matters. measureAvatar sets bubbleLeft and _maxBubbleWidth, which measureTitle
        // uses as its width limit. measureTitle sets the top offset. measureMessageStatus runs
        // before measureEmojis, which reads the status width.
        measureAvatar()
        measureTitle()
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

        bubbleWidth = _minBubbleWidth

        // Height is the top offset plus every component height. For example, offset 30, text 60
        // and emojis 24 give 114, with all other heights left at 0.
        setMeasuredDimension(
            _width, getComponentsTopOffset() + _mediaHeight + _textHeight + _linkHeight +
                    _fileHeight + _voiceHeight + _contactHeight +
                    _pollHeight + _callHeight + _topBlockHeight + _emojisHeight + _commmentsHeight
        )
    }

    /**
     * Without an avatar, the bubble starts at the left padding. With one, the bubble is pushed
     * right by the avatar width plus the fixed spacing. For example, width 360, paddingLeft 8,
     * avatar 40, spacing 8 and paddingRight 16 give bubbleLeft 56 and _maxBubbleWidth 288.
     */
    private fun measureAvatar() {
        if (avatarIndex == -1) {
            bubbleLeft = paddingLeft
            _maxBubbleWidth = _width - paddingRight - bubbleLeft
            return
        }
        val avatar = getChildAt(avatarIndex)
        // The same EXACTLY spec is used for both dimensions, so the avatar is measured as a square
        // of its layout width.
        val widthSpec = makeMeasureSpec(avatar.layoutParams.width, EXACTLY)
        avatar.measure(widthSpec, widthSpec)
        bubbleLeft = paddingLeft + avatar.measuredWidth + SPACING_BETWEEN_MESSAGE_BUBBLE_AND_AVATAR
        _maxBubbleWidth = _width - paddingRight - bubbleLeft
    }

    private fun measureTitle() {
        if (titleIndex == -1) {
            bubbleContentPaddingTopWithTitle = contentPaddingTopTitleGone
            return
        }
        // The title may use at most the bubble width left after the avatar.
        val titleWidthSpec = makeMeasureSpec(_maxBubbleWidth, AT_MOST)
        val title = getChildAt(titleIndex)
        if (title.visibility != GONE) {
            title.measure(titleWidthSpec, wrapSpec)
            // The spacing to the first component is added to the title height, so content starts
            // below the title.
            bubbleContentPaddingTopWithTitle = contentPaddingTopTitleVisible + title.measuredHeight
            if (userAliasIndex == -1) {
                _minBubbleWidth = title.measuredWidth
            } else {
                val userAlias = getChildAt(userAliasIndex)
                if (userAlias.visibility == GONE) {
                    _minBubbleWidth = title.measuredWidth
                } else {
                    // The alias takes the width left over next to the title
                    val userAliasWidthSpec = makeMeasureSpec(_maxBubbleWidth - title.measuredWidth, AT_MOST)
                    // For example, with _maxBubbleWidth 288 and a title 200 wide, the alias gets
                    // at most 88. The minimum bubble width becomes the title width plus the alias
                    // width.
                    userAlias.measure(userAliasWidthSpec, wrapSpec)
                    _minBubbleWidth = title.measuredWidth + userAlias.measuredWidth
                }
            }
        } else {
            // A GONE title gets the same top padding as a missing one.
            bubbleContentPaddingTopWithTitle = contentPaddingTopTitleGone
            if (userAliasIndex != -1) {
                val userAlias = getChildAt(userAliasIndex)
                if (userAlias.visibility != GONE) {
                    // The alias is measured at zero size so it takes no room while the title is
                    // hidden.
                    val emptyWidth = makeMeasureSpec(0, EXACTLY)
                    userAlias.measure(emptyWidth, emptyWidth)
                }
            }
        }
    }

    /**
     * Both dimensions are measured as wrap content. The minimum bubble width is replaced, not
     * raised, so the emoji row and status fit side by side. For example, emojis 120, status 40 and
     * offset 8 give 168.
     */
    private fun measureEmojis() {
        if (emojisIndex == -1) return
        val emojis = getChildAt(emojisIndex)
        emojis.measure(wrapSpec, wrapSpec)
        val status = getChildAt(messageStatusIndex)
        _minBubbleWidth = emojis.measuredWidth + status.measuredWidth + messageStatusRightOffset
        _emojisHeight = emojis.measuredHeight
    }

    // Top padding of the content when no title is shown, chosen by the first present component
    private fun buildContentPaddingTopTitleGone(): Int = when {
        // The first matching branch wins, so a top block takes priority over media, media over
        // file, and so on. With image and text present, the media branch is chosen, and its
        // padding depends on containsNotOnlyMedia.
        topBlockIndex != -1 -> TOP_BLOCK_TOP_OFFSET
        multimediaIndex != -1 || imageIndex != -1 ->
            if (containsNotOnlyMedia()) MEDIA_VERTICAL_PADDING else ONLY_MEDIA_VERTICAL_PADDING
        fileIndex != -1 -> FILE_TOP_OFFSET
        textIndex != -1 -> TEXT_TOP_OFFSET
        callIndex != -1 -> CALL_TOP_OFFSET
        contactIndex != -1 -> CONTACT_TOP_OFFSET
        pollIndex != -1 -> POLL_TOP_OFFSET
        else -> 0
    }

    // Spacing between the title and the first present component
    private fun buildContentPaddingTopTitleVisible(): Int = when {
        // Same priority idea as the no-title case. For example, a message with both file and text
        // uses the file spacing.
        topBlockIndex != -1 -> SPACING_BETWEEN_TOP_BLOCK_AND_TITLE
        multimediaIndex != -1 -> SPACING_BETWEEN_MEDIA_AND_TITLE
        imageIndex != -1 -> SPACING_BETWEEN_MEDIA_AND_TITLE
        fileIndex != -1 -> SPACING_BETWEEN_FILE_AND_TITLE
        voiceIndex != -1 -> SPACING_BETWEEN_VOICE_AND_TITLE
        textIndex != -1 -> SPACING_BETWEEN_TEXT_AND_TITLE
        callIndex != -1 -> SPACING_BETWEEN_CALL_AND_TITLE
        contactIndex != -1 -> SPACING_BETWEEN_CONTACT_AND_TITLE
        pollIndex != -1 -> SPACING_BETWEEN_POLL_AND_TITLE
        else -> 0
    }

    /**
     * _childTop starts at the offset used in onMeasure, so stacked children fit the measured
     * height. The title is placed before the user alias, and layoutTitle may refresh the corners.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        _childTop = getComponentsTopOffset()

        layoutAvatar()
        layoutTitle()
        layoutUserAlias()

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

    private fun layoutAvatar() {
        if (avatarIndex == -1) return
        val avatar = getChildAt(avatarIndex)
        // The avatar is aligned to the bottom of the view, next to the last line of the bubble.
        avatar.layout(
            paddingLeft, measuredHeight - avatar.measuredHeight,
            paddingLeft + avatar.measuredWidth, measuredHeight
        )
    }

    private fun layoutTitle() {
        // Keeps the cache at GONE so updateComponentsCornerRadius keeps treating the title as
        // hidden.
        if (titleIndex == -1) {
            titleVisibility = GONE
            return
        }

        val title = getChildAt(titleIndex)
        if (title.visibility != GONE) {
            // The title sits at the very top of the bubble, starting at its left edge.
            title.layout(bubbleLeft, 0, bubbleLeft + title.measuredWidth, title.measuredHeight)
        }
        // Corners are recomputed only when the title's visibility changes, not on every layout.
        if (title.visibility != titleVisibility) {
            titleVisibility = title.visibility
            updateComponentsCornerRadius()
        }
    }

    private fun layoutUserAlias() {
        if (titleIndex == -1 || userAliasIndex == -1) return
        val userAlias = getChildAt(userAliasIndex)
        if (userAlias.visibility != GONE) {
            // The alias is right-aligned to the bubble edge, using bubbleWidth from the last
            // measure.
            val right = bubbleLeft + bubbleWidth
            userAlias.layout(right - userAlias.measuredWidth, 0, right, userAlias.measuredHeight)
        }
    }

    /**
     * Does nothing when an emojis component exists. Otherwise it takes corners[0], [2], [4] and
     * [6]. The image call passes the last two in the order 6, 4, and the multimedia call in the
     * order 4, 6, so check each method's parameter order before changing either.
     */
    override fun updateComponentsCornerRadius() {
        if (emojisIndex != -1) return
        if (titleVisibility == GONE) {
            val corner1 = corners[0]
            val corner2 = corners[2]
            val corner3 = corners[4]
            val corner4 = corners[6]
            updateImageCornerRadius(
                corner1,
                corner2,
                corner4,
                corner3
            )
            updateMultimediaCornerRadius(
                corners[0],
                corners[2],
                corners[4],
                corners[6]
            )
        } else {
            // With a visible title the top corners of the media stay square
            val corner5 = corners[4]
            val corner6 = corners[6]
            // Only the bottom corners come from the corners array here; the top two are 0f.
            updateImageCornerRadius(
                0f,
                0f,
                corner6,
                corner5
            )
            updateMultimediaCornerRadius(
                0f,
                0f,
                corners[4],
                corners[6]
            )
        }
    }

    /**
     * While the animator is running, the listener controls padding. When it is idle, the current
     * mode and padding are synced here directly.
     */
    override fun updateSelectState(messageState: SelectMessageState) {
        super.updateSelectState(messageState)
        val animator = selectModeAnimator ?: return
        if (!animator.isAnimating) {
            selectModeOnStart = animator.selectMode
            updatePadding(selectModeOnStart)
        }
    }

    /**
     * Child positions for the programmatic constructor. A null field becomes -1, meaning absent.
     * The field userAlias feeds userAliasIndex.
     */
    data class ChildrenIndexes(
        val titleIndex: Int? = null,
        val avatarIndex: Int? = null,
        val messageStatusIndex: Int? = null,
        val textIndex: Int? = null,
        val imageIndex: Int? = null,
        val mediaStatusIndex: Int? = null,
        val multimediaIndex: Int? = null,
        val linkIndex: Int? = null,
        val fileIndex: Int? = null,
        val voiceIndex: Int? = null,
        val callIndex: Int? = null,
        val topBlockIndex: Int? = null,
        val emojisIndex: Int? = null,
        val userAlias: Int? = null,
        val commentsIndex: Int? = null,
        val contactIndex: Int? = null,
        val pollIndex: Int? = null
    )

    /**
     * UNKNOWN_VISIBILITY is the starting value of titleVisibility. It differs from every View
     * visibility constant, so the first comparison in layoutTitle always counts as a change.
     */
    private companion object {
        const val UNKNOWN_VISIBILITY = -1
    }

}
