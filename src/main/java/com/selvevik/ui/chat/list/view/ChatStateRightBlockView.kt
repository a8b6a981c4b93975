/*
 * Draws the text side of a chat list row: a title with optional secret-chat and muted icons, the
 * last message date and its delivery status, a subtitle prefix, a two-line subtitle, an unread or
 * pinned status badge, a mention icon, a typing animation and a round subtitle image. setState
 * stores the requested model, and updateState turns it into ready-made layouts, positions and
 * drawable bounds for the current width. onMeasure and onSizeChanged rerun that work when the
 * width becomes known or changes, and onDraw only paints what was computed. updateState must run
 * its steps in a fixed order, because later positions are derived from fields written by earlier
 * steps.
 */
package com.selvevik.ui.chat.list.view

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.drawable.TypingIndicatorDrawable
import com.selvevik.ui.chat.list.drawable.UnreadMessagesBadgeDrawable
import com.selvevik.ui.chat.list.model.ChatStateRightBlockUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getLineCenter
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.avatar.AvatarImage

@UnsupportedRtl
class ChatStateRightBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Sizes are pixel values produced by the dp extension. The summed offsets below are subtracted
     * from the title width whenever the matching indicator is shown.
     */
    companion object {
        val CHAT_TITLE_TOP_OFFSET = 0f.dp
        val SPACING_BETWEEN_CHAT_TITLE_AND_STATUS = 8.dp
        val SUBTITLE_MIN_WIDTH = 8.dp
        val SUBTITLE_IMAGE_SIZE = 16.dp
        val SUBTITLE_IMAGE_RADIUS = SUBTITLE_IMAGE_SIZE / 2
        val SPACING_BETWEEN_TITLE_AND_SUBTITLE = 0.dp
        val SPACING_BETWEEN_SUBTITLE_PREFIX_AND_SUBTITLE = 4.dp
        val SECRET_CHAT_INDICATOR_SIZE = 12.dp
        val SPACING_BETWEEN_SECRET_CHAT_INDICATOR_AND_TITLE = 4.dp
        val TITLE_LEFT_OFFSET_WITH_SECRET_CHAT_INDICATOR_SIZE =
            SECRET_CHAT_INDICATOR_SIZE + SPACING_BETWEEN_SECRET_CHAT_INDICATOR_AND_TITLE
        val MUTED_INDICATOR_SIZE = 24.dp
        val SPACING_BETWEEN_TITLE_MUTED_INDICATOR = 4.dp
        val TITLE_RIGHT_OFFSET_WITH_MUTED_INDICATOR_SIZE =
            SPACING_BETWEEN_TITLE_MUTED_INDICATOR + MUTED_INDICATOR_SIZE
        val CHAT_STATUS_INDICATOR_HEIGHT = 24.dp
        val CHAT_STATUS_INDICATOR_MIN_WIDTH = 24.dp
        val CHAT_STATUS_INDICATOR_BOTTOM_OFFSET = 4.dp
        val SPACING_BETWEEN_SUBTITLE_AND_CHAT_STATUS_INDICATOR = 8.dp
        val MENTION_INDICATOR_SIZE = CHAT_STATUS_INDICATOR_HEIGHT
        val SPACING_BETWEEN_MENTION_INDICATOR_AND_CHAT_STATUS_INDICATOR = 2.dp
        val SPACING_BETWEEN_SUBTITLE_IMAGE_AND_SUBTITLE_PREFIX = 4.dp
        val LAST_MESSAGE_STATUS_SIZE = 16.dp
        val SPACING_BETWEEN_LAST_MESSAGE_STATUS_AND_LAST_MESSAGE_DATE = 4.dp
        val SPACING_BETWEEN_TYPING_INDICATOR_AND_SUBTITLE = 4.dp

        /**
         * The stub texts are laid out only to read font metrics. The subtitle stub has two lines,
         * so its height reserves room for a full two-line subtitle whatever the real text is.
         */
        const val TITLE_STUB_TEXT = "text"
        const val SUBTITLE_STUB_TEXT = "one\ntwo"

        /**
         * Carries a LeadingMarginSpan at the start of the subtitle without adding visible text.
         */
        const val ZERO_WIDTH_SPACE = "\u200B"
        const val NEW_LINE = "\n"
    }

    /**
     * The text size set here is replaced in updateState by the size from the state's text scale.
     */
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textSize = 16f.dp
    }

    /**
     * Assigning a title layout also fixes the vertical position of everything under the title, so
     * the subtitle stub offsets must be computed before the title is set. Assigning null throws
     * because of the non-null assertion.
     */
    private var titleLayout: Layout? = null
        set(value) {
            field = value
            // Example: a 22px-tall title with zero top offset and zero spacing puts the subtitle
            // at y 22. If the stub's first line is centered at 10, the prefix center lands at 32.
            subtitleY = CHAT_TITLE_TOP_OFFSET +
                    value!!.height +
                    SPACING_BETWEEN_TITLE_AND_SUBTITLE
            subtitlePrefixYCenter = subtitlePrefixOffsetCenter + subtitleY
            subtitlePrefixY = subtitleY + subtitlePrefixOffsetBaseline
        }

    private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        textSize = 14f.dp
    }

    private val subtitlePrefixPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        textSize = 14f.dp
    }

    /**
     * Kept so the next boring title can be re-laid out in place with replaceOrMake instead of
     * allocating a new BoringLayout.
     */
    private var savedTitleBoringLayout: BoringLayout? = null

    private val lastMessageDatePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@ChatStateRightBlockView.getColorFromAttr(R.attr.colorTextSecond)
        textSize = 14f.dp
    }

    /**
     * The date and subtitle position fields are written by the calculate methods in updateState
     * and read by onDraw and by later calculate steps.
     */
    private var lastMessageDateY: Float = 0f
    private var lastMessageDateX: Float = 0f
    private var lastMessageDateText: String? = null
    private var subtitlePrefixOffsetBaseline: Float = 0f
    private var subtitlePrefixOffsetCenter: Float = 0f
    private var lastMessageDateCenter: Float = 0f
    private var subtitlePrefixX: Float = 0f
    private var showSubtitleImage = false
    private var subtitleY: Float = 0f
    private var subtitlePrefixYCenter: Float = 0f
    private var subtitleImageY: Float = 0f
    private var subtitlePrefixY: Float = 0f
    private var titleX: Float = 0f
    /**
     * Indent of the subtitle's first line, in pixels. It equals the prefix end plus a gap, or the
     * typing indicator width plus a gap when there is no prefix.
     */
    private var subtitleFirstLineLeftOffset: Float = 0f
    /**
     * Null when no prefix is shown. When set, it may already be ellipsized to fit.
     */
    private var
            subtitlePrefixText: String? = null
    /**
     * Also used as the bounds of the drawable passed to setSubtitleImage, so the image fills the
     * same 16dp square the circular path is built in.
     */
    private val subtitleImageBounds by lazy {
        Rect(0, 0, SUBTITLE_IMAGE_SIZE, SUBTITLE_IMAGE_SIZE)
    }
    private val subtitleImagePath = Path().apply {
        addCircle(
            SUBTITLE_IMAGE_RADIUS.toFloat(),
            SUBTITLE_IMAGE_RADIUS.toFloat(),
            SUBTITLE_IMAGE_RADIUS.toFloat(),
            Path.Direction.CW
        )
    }
    private var subtitleLayout: Layout? = null
    private val subtitleImagePaint = Paint().apply {
        isAntiAlias = true
    }
    private var subtitleImage: Drawable? = null
    /**
     * Set by setSubtitleImage so the next draw builds a BitmapShader from the new bitmap. It is
     * cleared after the shader is built.
     */
    private var rebuildShader = true
    private var secretChatIndicator: Drawable? = null
    private var mutedIndicator: Drawable? = null

    private val secretChatIndicatorBounds = Rect()
    private val mutedIndicatorBounds = Rect()

    /**
     * Loaded on first use. The tinted drawables below are tinted once at that moment, so a later
     * theme change does not retint them.
     */
    private val pinnedIndicator by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pin)
    }

    private val unreadIndicator by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_unread)?.apply {
            setTint(getColorFromAttr(R.attr.colorIconNewMessageBadge))
        }
    }

    /**
     * A single shared instance: buildBadge reconfigures it with each new count and colors.
     */
    private val unreadMessagesBadgeIndicator by lazy {
        UnreadMessagesBadgeDrawable()
    }

    private val chatStatusIndicatorBounds = Rect()
    private var chatStatusIndicator: Drawable? = null
    private val mentionIndicatorBounds = Rect()
    private var mentionIndicator: Drawable? = null

    private val lastMessageStatusBounds = Rect()
    private var lastMessageStatus: Drawable? = null

    private val typingIndicator by lazy {
        TypingIndicatorDrawable(getColorFromAttr(R.attr.colorIconColored))
    }

    private val typingIndicatorBounds = Rect()
    private var currentTypingIndicator: TypingIndicatorDrawable? = null

    /**
     * newState is the model most recently requested. lastState is the one whose layout has been
     * computed, so the two differ until updateState succeeds with a positive width.
     */
    private var lastState: ChatStateRightBlockUIModel? = null
    private var newState: ChatStateRightBlockUIModel? = null

    /**
     * The height reported from onMeasure: the title's bottom edge plus the height of the two-line
     * subtitle stub.
     */
    private var internalMeasuredHeight: Int = 0

    private val readStatus by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_s_read_done)
            ?.apply { setTint(getColorFromAttr(R.attr.colorIconColored)) }
    }
    private val sentStatus by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_s_read_send)
            ?.apply { setTint(getColorFromAttr(R.attr.colorIconBasic)) }
    }
    private val sendingStatus by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_s_time)
            ?.apply { setTint(getColorFromAttr(R.attr.colorIconBasic)) }
    }
    private val failedStatus by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_s_info)
    }

    /**
     * Stops the typing animation so a recycled row does not keep animating. Cached layouts and
     * lastState are kept.
     */
    fun onViewRecycled() {
        currentTypingIndicator?.stop()
        currentTypingIndicator = null
    }

    /**
     * Recomputes only when setState ran before any width was known, since updateState returns
     * early at width 0. The height always comes from the last computation.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (newState != lastState) {
            updateState(measuredWidth = MeasureSpec.getSize(widthMeasureSpec))
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), internalMeasuredHeight)
    }

    /**
     * A width change invalidates every ellipsized layout and right-aligned position, so everything
     * is recomputed for the new width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateState(measuredWidth = measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until updateState has completed once.
        if (lastState == null) return

        canvas.withTranslation(titleX, CHAT_TITLE_TOP_OFFSET) {
            titleLayout?.draw(this)
        }

        subtitlePrefixText?.let {
            canvas.drawText(it, subtitlePrefixX, subtitlePrefixY, subtitlePrefixPaint)
        }

        canvas.withTranslation(0f, subtitleY) {
            subtitleLayout?.draw(this)
        }

        lastMessageDateText?.let {
            canvas.drawText(it, lastMessageDateX, lastMessageDateY, lastMessageDatePaint)
        }

        secretChatIndicator?.draw(canvas)
        mutedIndicator?.draw(canvas)
        lastMessageStatus?.draw(canvas)
        chatStatusIndicator?.draw(canvas)
        mentionIndicator?.draw(canvas)
        currentTypingIndicator?.draw(canvas)
        // The image is drawn at x 0, shifted down so its circle is centered on the first subtitle
        // line.
        canvas.withTranslation(y = subtitleImageY) {
            drawSubtitleImage(this)
        }
    }

    /**
     * Bitmaps are drawn by filling the circular path with a BitmapShader, which is built once per
     * image and then reused. Other drawables, and a BitmapDrawable without a bitmap, are drawn
     * clipped to the circle instead.
     */
    private fun drawSubtitleImage(canvas: Canvas) {
        if (!showSubtitleImage) return

        val subtitleImage = subtitleImage ?: return

        if (subtitleImage is BitmapDrawable) {
            if (rebuildShader) {
                (subtitleImage as BitmapDrawable).bitmap?.let { bitmap ->
                    val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    subtitleImagePaint.shader = shader
                    rebuildShader = false
                    canvas.drawPath(subtitleImagePath, subtitleImagePaint)
                } ?: canvas.withClip(subtitleImagePath) {
                    (subtitleImage as BitmapDrawable).draw(this)
                }
            } else {
                canvas.drawPath(subtitleImagePath, subtitleImagePaint)
            }
        } else {
            canvas.withClip(subtitleImagePath) {
                subtitleImage.draw(this)
            }
        }
    }

    /**
     * Any drawable that calls back into this view, such as the running typing indicator, triggers
     * a full redraw.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }

    /**
     * An equal state is ignored. Before the first layout, measuredWidth is 0, so updateState does
     * nothing and the work moves to onMeasure. requestLayout is needed because the height depends
     * on text scale.
     */
    fun setState(state: ChatStateRightBlockUIModel) {
        if (newState == state) return

        newState = state

        updateState(measuredWidth = measuredWidth)

        invalidate()
        requestLayout()
    }

    /**
     * The drawable itself is held here. The state's subtitleImage only decides whether space is
     * reserved and the image is drawn.
     */
    fun setSubtitleImage(image: Drawable?) {
        subtitleImage = image
        image?.bounds = subtitleImageBounds
        rebuildShader = true

        invalidate()
    }

    /**
     * Step order matters. The date comes first because the title width uses its x. The subtitle
     * stub comes before the title because the title setter reads the stub offsets. The title comes
     * before the muted, secret and typing indicators, which read its layout or the y values it
     * sets. The status badge comes before the mention icon, and both come before the prefix and
     * subtitle, which subtract their widths.
     */
    private fun updateState(measuredWidth: Int) {
        val newState = newState ?: return
        if (measuredWidth <= 0) return

        val isSecretChat = newState.chat is ChatUIModel.SecretP2P

        // A secret chat without access hides every last-message detail, so it gets no date, no
        // status icon and no sender prefix.
        val lastMessage =
            if (newState.isSecretChatWithoutAccess) null else newState.lastMessage
        val sentDate = when (lastMessage) {
            is ChatStateRightBlockUIModel.LastMessage.Loaded -> lastMessage.createdDate
            ChatStateRightBlockUIModel.LastMessage.LoadingError,
            ChatStateRightBlockUIModel.LastMessage.CanNotLoad,
            is ChatStateRightBlockUIModel.LastMessage.Skipped,
            null -> null
        }
        val lastMessageStatus = when (lastMessage) {
            is ChatStateRightBlockUIModel.LastMessage.Loaded -> {
                when (lastMessage.status) {
                    MessageState.Status.SENDING -> sendingStatus
                    MessageState.Status.SENT -> sentStatus
                    MessageState.Status.READ -> readStatus
                    MessageState.Status.FAILED -> failedStatus
                    null -> null
                }
            }
            ChatStateRightBlockUIModel.LastMessage.LoadingError,
            ChatStateRightBlockUIModel.LastMessage.CanNotLoad,
            is ChatStateRightBlockUIModel.LastMessage.Skipped,
            null -> null
        }
        val chatMuted = !newState.notificationsIsEnabled
        val title = when (val chat = newState.chat) {
            is ChatUIModel.Channel -> chat.name
            is ChatUIModel.Group -> chat.name
            ChatUIModel.LoadingError -> context.getString(R.string.mobile_chats_chat_loading_error)
            is ChatUIModel.P2P -> chat.opponentName
            is ChatUIModel.SecretP2P -> chat.opponentName
            is ChatUIModel.Saved -> chat.groupName
        }
        val currentTypingIndicator = if (newState.hasTyping) {
            typingIndicator
        } else {
            null
        }
        // Typing hides the prefix. Otherwise a draft shows the draft label, and a loaded message
        // shows its sender name.
        val subtitlePrefix = when {
            newState.hasTyping -> null
            else -> {
                when {
                    newState.draft != null -> context.getString(R.string.mobile_chats_draft)
                    lastMessage is ChatStateRightBlockUIModel.LastMessage.Loaded -> lastMessage.senderName
                    else -> null
                }
            }
        }
        // Branches are checked top down. For example, a channel with typing users skips the typing
        // text and falls back to the draft or last message, the same as the else branch.
        val subtitle = when {
            newState.chat == ChatUIModel.LoadingError ->
                context.getString(R.string.mobile_chats_state_error)

            newState.isSecretChatWithoutAccess ->
                context.getString(R.string.mobile_secret_chat_input_disabled_message)

            (newState.typingState is TypingState.LoadingError) && (newState.chat !is ChatUIModel.Channel) ->
                context.getString(R.string.mobile_chats_typing_status_error)

            (newState.typingState is TypingState.Typing) && (newState.typingState.users.isNotEmpty()) -> {
                // One-to-one chats show a generic typing text. Groups and other non-channel chats
                // list the typing users' names separated by commas.
                if (newState.chat !is ChatUIModel.Channel) {
                    when (newState.chat) {
                        is ChatUIModel.P2P -> context.getString(R.string.mobile_chats_typing)
                        is ChatUIModel.SecretP2P -> context.getString(R.string.mobile_chats_typing)
                        else -> newState.typingState.users.joinToString(", ") { it.getUiUserName() }
                    }
                } else newState.draft ?: when (lastMessage) {
                    is ChatStateRightBlockUIModel.LastMessage.Loaded -> lastMessage.text
                    ChatStateRightBlockUIModel.LastMessage.CanNotLoad,
                    ChatStateRightBlockUIModel.LastMessage.LoadingError ->
                        context.getString(R.string.mobile_chats_last_message_loading_error)

                    is ChatStateRightBlockUIModel.LastMessage.Skipped -> lastMessage.text
                    null -> context.getString(R.string.mobile_chats_no_message)
                }
            }
            else -> newState.draft ?: when (lastMessage) {
                is ChatStateRightBlockUIModel.LastMessage.Loaded -> lastMessage.text
                ChatStateRightBlockUIModel.LastMessage.CanNotLoad,
                ChatStateRightBlockUIModel.LastMessage.LoadingError ->
                    context.getString(R.string.mobile_chats_last_message_loading_error)

                is ChatStateRightBlockUIModel.LastMessage.Skipped -> lastMessage.text
                null -> context.getString(R.string.mobile_chats_no_message)
            }
        }.fixEmojiColor(context)
        // Priority: an unread count badge wins over the unread marker, which wins over the pin
        // icon.
        val chatStatusIndicator = when {
            newState.numberOfUnreadMessagesInChat > 0 -> {
                // The third argument is notificationsIsEnabled. buildBadge uses the new-message
                // colors when it is true and the muted colors when it is false.
                buildBadge(newState.numberOfUnreadMessagesInChat, newState.notificationsIsEnabled)
            }
            newState.unreadChat -> unreadIndicator
            newState.pinnedChat -> pinnedIndicator
            else -> null
        }
        // Requires a positive unread count, so whenever the mention icon shows, the count badge is
        // the status indicator and its bounds are fresh.
        val chatMention = newState.hasMentions && newState.numberOfUnreadMessagesInChat > 0

        with(titlePaint) {
            textSize = newState.textScale.size16Sp.dp
        }
        subtitlePaint.textSize = newState.textScale.size14Sp.dp
        subtitlePrefixPaint.textSize = newState.textScale.size14Sp.dp
        lastMessageDatePaint.textSize = newState.textScale.size14Sp.dp

        titlePaint.color = when (newState.chat) {
            is ChatUIModel.Channel,
            is ChatUIModel.Group,
            ChatUIModel.LoadingError,
            is ChatUIModel.Saved,
            is ChatUIModel.P2P ->
                getColorFromAttr(R.attr.colorTextBase)
            is ChatUIModel.SecretP2P ->
                getColorFromAttr(R.attr.colorTextColored)
        }
        subtitlePrefixPaint.color = when {
            // The prefix uses the danger color exactly when a draft exists, which is when the
            // prefix is the draft label.
            newState.draft != null -> getColorFromAttr(R.attr.colorSystemDangerDefault)
            else -> getColorFromAttr(R.attr.colorTextBase)
        }
        subtitlePaint.color = if (newState.hasTyping) {
            getColorFromAttr(R.attr.colorIconColored)
        } else {
            getColorFromAttr(R.attr.colorTextSecond)
        }

        // Centers the date, and the status icon beside it, on the title's first line. It is
        // measured from a stub, so the result is independent of the actual title text.
        lastMessageDateCenter = createTitleStub().getLineCenter(0).toFloat()
        when {
            sentDate != null -> calculateLastMessageDate(sentDate, measuredWidth)
            else -> resetLastMessageDate()
        }
        createSubtitleStub().also { subtitleStub ->
            subtitlePrefixOffsetCenter = subtitleStub.getLineCenter(0).toFloat()
            subtitlePrefixOffsetBaseline = subtitleStub.getLineBaseline(0).toFloat()
        }

        calculateLastMessageStatus(lastMessageStatus)
        calculateChatTitle(title, chatMuted, isSecretChat, measuredWidth)
        calculateSecretChatIndicator(isSecretChat)
        calculateMuteIndicator(chatMuted)
        calculateTypingIndicator(currentTypingIndicator)
        calculateSubtitleImage(newState.subtitleImage)

        // Always reserves two subtitle lines, even when the subtitle fits on one.
        internalMeasuredHeight = subtitleY.toInt() + createSubtitleStub().height
        calculateChatStatusIndicator(chatStatusIndicator, measuredWidth, internalMeasuredHeight)
        calculateMentionIndicator(chatMention)

        if (subtitlePrefix != null) {
            calculateSubtitlePrefix(subtitlePrefix, measuredWidth)
        } else resetSubtitlePrefix()
        calculateChatSubtitle(subtitle, measuredWidth)

        lastState = newState
    }

    /**
     * Every call mutates and returns the same shared badge drawable.
     */
    private fun buildBadge(number: Long, chatMuted: Boolean): Drawable {
        val badgeColor = if (chatMuted) {
            getColorFromAttr(R.attr.colorIconNewMessageBadge)
        } else {
            getColorFromAttr(R.attr.colorIconBadgeMuted)
        }
        val textColor = if (chatMuted) {
            getColorFromAttr(R.attr.colorTextCounter)
        } else {
            getColorFromAttr(R.attr.colorTextMuted)
        }
        return unreadMessagesBadgeIndicator.apply {
            setNumber(number, badgeColor, textColor)
        }
    }

    /**
     * Titles with no line breaks or special layout needs go through BoringLayout; others use a
     * one-line StaticLayout. Both are ellipsized at the end to the computed width.
     */
    private fun calculateChatTitle(newTitle: String, chatMuted: Boolean, isSecretChat: Boolean, measuredWidth: Int) {
        titleX = if (isSecretChat) {
            TITLE_LEFT_OFFSET_WITH_SECRET_CHAT_INDICATOR_SIZE.toFloat()
        } else 0f
        // Example with the date at x 280, no secret icon, 8px spacing, a 16px status icon plus 4px
        // gap, and not muted: the width is 280 - 0 - 8 - 20 = 252.
        val titleWidth = if (lastMessageDateText != null) {
            lastMessageDateX.toInt() - titleX.toInt() -
                    SPACING_BETWEEN_CHAT_TITLE_AND_STATUS -
                    (if (chatMuted) TITLE_RIGHT_OFFSET_WITH_MUTED_INDICATOR_SIZE else 0) -
                    (lastMessageStatus?.run { bounds.width() + SPACING_BETWEEN_LAST_MESSAGE_STATUS_AND_LAST_MESSAGE_DATE } ?: 0)
        } else {
            measuredWidth - (if (chatMuted) TITLE_RIGHT_OFFSET_WITH_MUTED_INDICATOR_SIZE else 0)
        }

        val boring = BoringLayout.isBoring(newTitle, titlePaint)
        if (boring != null) {
            val layout = savedTitleBoringLayout
                .let {
                    it?.replaceOrMake(
                        newTitle,
                        titlePaint,
                        titleWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        0f,
                        0f,
                        boring,
                        true,
                        TextUtils.TruncateAt.END,
                        titleWidth
                    )
                }
                ?: BoringLayout.make(newTitle, titlePaint, titleWidth, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, boring, true, TextUtils.TruncateAt.END, titleWidth)
            savedTitleBoringLayout = layout
            titleLayout = layout
        } else {
            titleLayout = StaticLayout.Builder.obtain(newTitle, 0, newTitle.length, titlePaint, titleWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setUseLineSpacingFromFallbacks(true)
                    }
                }
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setEllipsizedWidth(titleWidth)
                .build()
        }
    }

    /**
     * A fixed 1000px width is used because only line metrics of this one-line layout are read.
     */
    private fun createTitleStub(): BoringLayout {
        return BoringLayout.make(TITLE_STUB_TEXT, titlePaint, 1000, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, BoringLayout.isBoring(TITLE_STUB_TEXT, titlePaint), true, TextUtils.TruncateAt.END, 1000)
    }

    /**
     * Clearing the callback before stopping ensures that the old indicator no longer invalidates
     * this view. The shown indicator is placed at x 0, vertically centered on the first subtitle
     * line.
     */
    private fun calculateTypingIndicator(indicator: TypingIndicatorDrawable?) {
        if (indicator == null) {
            currentTypingIndicator?.callback = null
            currentTypingIndicator?.stop()
        }
        currentTypingIndicator = indicator
        indicator?.let {
            val w = it.intrinsicWidth
            val h = it.intrinsicHeight
            val top = subtitlePrefixYCenter.toInt() - h / 2

            typingIndicatorBounds.left = 0
            typingIndicatorBounds.top = top
            typingIndicatorBounds.right = w
            typingIndicatorBounds.bottom = top + h

            it.bounds = typingIndicatorBounds
            it.callback = this
            it.start()
        }
    }

    /**
     * Must run after the date position is set. The 16px icon ends 4px left of the date and is
     * centered on the date's line. Example: date x 280 gives right 276 and left 260.
     */
    private fun calculateLastMessageStatus(lastMessage: Drawable?) {
        this.lastMessageStatus = lastMessage
        lastMessage?.let {
            val right = (lastMessageDateX - SPACING_BETWEEN_LAST_MESSAGE_STATUS_AND_LAST_MESSAGE_DATE).toInt()
            lastMessageStatusBounds.left = right - LAST_MESSAGE_STATUS_SIZE
            lastMessageStatusBounds.top = (lastMessageDateCenter - LAST_MESSAGE_STATUS_SIZE / 2).toInt()
            lastMessageStatusBounds.right = right
            lastMessageStatusBounds.bottom = (lastMessageDateCenter + LAST_MESSAGE_STATUS_SIZE / 2).toInt()
            it.bounds = lastMessageStatusBounds
        }
    }

    /**
     * The icon sits just after the drawn title text, using the width of its first line after
     * ellipsizing, and is vertically centered on the title layout.
     */
    private fun calculateMuteIndicator(chatMuted: Boolean) {
        mutedIndicator = if (chatMuted) {
            mutedIndicator ?: ContextCompat.getDrawable(context, R.drawable.ic_mute)
        } else {
            null
        }
        mutedIndicator?.let {
            val left = titleX.toInt() + titleLayout!!.getLineWidth(0).toInt() + SPACING_BETWEEN_TITLE_MUTED_INDICATOR
            val top = CHAT_TITLE_TOP_OFFSET.toInt() + (titleLayout!!.height - MUTED_INDICATOR_SIZE) / 2
            mutedIndicatorBounds.left = left
            mutedIndicatorBounds.top = top
            mutedIndicatorBounds.right = left + MUTED_INDICATOR_SIZE
            mutedIndicatorBounds.bottom = top + MUTED_INDICATOR_SIZE
            it.bounds = mutedIndicatorBounds
        }
    }

    /**
     * The icon is placed at x 0, which is why titleX shifts the title right by the icon size plus
     * spacing for secret chats.
     */
    private fun calculateSecretChatIndicator(isSecretChat: Boolean) {
        secretChatIndicator = if (isSecretChat) {
            secretChatIndicator ?: ContextCompat.getDrawable(context, R.drawable.ic_closed_12)
                ?.apply { setTint(getColorFromAttr(R.attr.colorIconColored)) }
        } else {
            null
        }
        secretChatIndicator?.let {
            val top = CHAT_TITLE_TOP_OFFSET.toInt() + (titleLayout!!.height - SECRET_CHAT_INDICATOR_SIZE) / 2
            secretChatIndicatorBounds.left = 0
            secretChatIndicatorBounds.top = top
            secretChatIndicatorBounds.right = SECRET_CHAT_INDICATOR_SIZE
            secretChatIndicatorBounds.bottom = top + SECRET_CHAT_INDICATOR_SIZE
            it.bounds = secretChatIndicatorBounds
        }
    }

    /**
     * The badge is right-aligned and sits 4dp above the bottom of the computed height, so it
     * aligns with the subtitle's last line.
     */
    private fun calculateChatStatusIndicator(chatStatus: Drawable?, measuredWidth: Int, internalMeasuredHeight: Int) {
        chatStatusIndicator = chatStatus
        chatStatus?.let {
            val bottom = internalMeasuredHeight - CHAT_STATUS_INDICATOR_BOTTOM_OFFSET
            // The lambda parameter here is the drawable's intrinsic width, not the view's width. A
            // value of -1 means no intrinsic size, so the 24dp minimum is used.
            val width = it.intrinsicWidth.let { measuredWidth -> if (measuredWidth == -1) CHAT_STATUS_INDICATOR_MIN_WIDTH else measuredWidth }
            chatStatusIndicatorBounds.left = measuredWidth - width
            chatStatusIndicatorBounds.top = bottom - CHAT_STATUS_INDICATOR_HEIGHT
            chatStatusIndicatorBounds.right = measuredWidth
            chatStatusIndicatorBounds.bottom = bottom
            it.bounds = chatStatusIndicatorBounds
        }
    }

    /**
     * Placed immediately left of the status badge with a 2dp gap, sharing its top and bottom.
     */
    private fun calculateMentionIndicator(chatMention: Boolean) {
        mentionIndicator = if (chatMention) {
            mentionIndicator ?: ContextCompat.getDrawable(context, R.drawable.ic_notification)
        } else {
            null
        }
        mentionIndicator?.let {
            val right = chatStatusIndicatorBounds.left - SPACING_BETWEEN_MENTION_INDICATOR_AND_CHAT_STATUS_INDICATOR
            mentionIndicatorBounds.left = right - MENTION_INDICATOR_SIZE
            mentionIndicatorBounds.top = chatStatusIndicatorBounds.top
            mentionIndicatorBounds.right = right
            mentionIndicatorBounds.bottom = chatStatusIndicatorBounds.bottom
            it.bounds = mentionIndicatorBounds
        }
    }

    /**
     * Width is the view width minus the badge and mention icon with their gaps, clamped at 0. The
     * first-line indent keeps the text clear of the prefix or typing indicator drawn in the same
     * row.
     */
    private fun calculateChatSubtitle(newSubtitle: CharSequence, measuredWidth: Int) {
        val smallWidth =
            measuredWidth - (chatStatusIndicator?.run { bounds.width() + SPACING_BETWEEN_SUBTITLE_AND_CHAT_STATUS_INDICATOR } ?: 0) -
                    (mentionIndicator?.run { bounds.width() + SPACING_BETWEEN_MENTION_INDICATOR_AND_CHAT_STATUS_INDICATOR } ?: 0)

        val subtitleWidth = smallWidth.coerceAtLeast(0)

        // Too little room next to the prefix: move the subtitle to the next line, otherwise indent its first line
        val resultSubtitle: CharSequence = when {
            // Example: with 200px of width and a 195px indent, only 5px remain, so a leading
            // newline pushes the text to the second line. Since there are at most two lines, it
            // then shows one line of text.
            subtitleWidth - subtitleFirstLineLeftOffset.toInt() < SUBTITLE_MIN_WIDTH -> SpannableStringBuilder(NEW_LINE).append(newSubtitle)
            // The span covers the zero-width space at the start, so the paragraph containing it
            // gets a first-line indent equal to the offset and no indent on later lines.
            subtitleFirstLineLeftOffset.toInt() > 0 -> {
                SpannableStringBuilder(ZERO_WIDTH_SPACE).apply {
                    append(newSubtitle)
                    setSpan(
                        LeadingMarginSpan.Standard(subtitleFirstLineLeftOffset.toInt(), 0),
                        0,
                        ZERO_WIDTH_SPACE.length,
                        0
                    )
                }
            }
            else -> newSubtitle
        }

        subtitleLayout = StaticLayout.Builder.obtain(resultSubtitle, 0, resultSubtitle.length, subtitlePaint, subtitleWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(true)
            .apply {
                setMaxLines(2)
                setEllipsize(TextUtils.TruncateAt.END)
                setEllipsizedWidth(subtitleWidth)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    apply {
                        setUseLineSpacingFromFallbacks(true)
                    }
                }
            }
            .build()
    }

    /**
     * Used both for the first line's center and baseline, which position the prefix, typing
     * indicator and image, and for the reserved two-line height. The metrics come from
     * subtitlePaint, so the text size must be updated first.
     */
    private fun createSubtitleStub(): StaticLayout {
        return StaticLayout.Builder.obtain(SUBTITLE_STUB_TEXT, 0, SUBTITLE_STUB_TEXT.length, subtitlePaint, 1000)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(true)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    apply {
                        setUseLineSpacingFromFallbacks(true)
                    }
                }
            }
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(1000)
            .build()
    }

    /**
     * Must run after calculateSubtitleImage sets subtitlePrefixX and after the badge and mention
     * bounds are set. Example: width 300, a 24px badge plus 8px gap, prefix x 0 and a 4px gap
     * leave 264px for the prefix.
     */
    private fun calculateSubtitlePrefix(subtitlePrefix: String, measuredWidth: Int) {
        val smallWidth = measuredWidth - (chatStatusIndicator?.run { bounds.width() + SPACING_BETWEEN_SUBTITLE_AND_CHAT_STATUS_INDICATOR } ?: 0) -
                (mentionIndicator?.run { bounds.width() + SPACING_BETWEEN_MENTION_INDICATOR_AND_CHAT_STATUS_INDICATOR } ?: 0) -
                subtitlePrefixX.toInt() - SPACING_BETWEEN_SUBTITLE_PREFIX_AND_SUBTITLE
        val newWidth = smallWidth.coerceAtLeast(0)
        // A prefix that is at least as wide as the available space is ellipsized at the end to
        // fit.
        subtitlePrefixText = if (subtitlePrefixPaint.measureText(subtitlePrefix) < newWidth) {
            subtitlePrefix
        } else {
            TextUtils.ellipsize(subtitlePrefix, subtitlePrefixPaint, newWidth.toFloat(), TextUtils.TruncateAt.END).toString()
        }
        // The subtitle's first line is indented to begin 4dp after the prefix as actually drawn.
        subtitleFirstLineLeftOffset =
            subtitlePrefixX + subtitlePrefixPaint.measureText(subtitlePrefixText!!) + SPACING_BETWEEN_SUBTITLE_PREFIX_AND_SUBTITLE
    }

    /**
     * With no prefix, the first subtitle line still leaves room for the typing indicator when one
     * is shown. That indicator's bounds were set earlier in the same pass.
     */
    private fun resetSubtitlePrefix() {
        subtitleFirstLineLeftOffset = currentTypingIndicator?.run { bounds.width().toFloat() + SPACING_BETWEEN_TYPING_INDICATOR_AND_SUBTITLE } ?: 0f
        subtitlePrefixY = 0f
        subtitlePrefixText = null
    }

    /**
     * Only the presence of an image matters here. It shifts the prefix right by the image size
     * plus spacing and centers the image on the first subtitle line.
     */
    private fun calculateSubtitleImage(newSubtitleImage: AvatarImage?) {
        if (newSubtitleImage != null) {
            subtitlePrefixX = SUBTITLE_IMAGE_SIZE.toFloat() + SPACING_BETWEEN_SUBTITLE_IMAGE_AND_SUBTITLE_PREFIX
            subtitleImageY = subtitlePrefixYCenter - SUBTITLE_IMAGE_RADIUS
            showSubtitleImage = true
        } else {
            showSubtitleImage = false
            subtitlePrefixX = 0f
            subtitleImageY = 0f
        }
    }

    /**
     * The date is right-aligned to the view's edge. Example: width 320 and a 40px date text give x
     * 280, and its baseline is placed so the text centers on the title line.
     */
    private fun calculateLastMessageDate(newDate: String, measuredWidth: Int) {
        lastMessageDateX = measuredWidth - lastMessageDatePaint.measureText(newDate)
        lastMessageDateY = lastMessageDatePaint.getTextBaselineByCenter(lastMessageDateCenter)
        lastMessageDateText = newDate
    }

    /**
     * A zero x with a null text marks the date as absent; calculateChatTitle checks the text, not
     * the position.
     */
    private fun resetLastMessageDate() {
        lastMessageDateX = 0f
        lastMessageDateText = null
    }
}
