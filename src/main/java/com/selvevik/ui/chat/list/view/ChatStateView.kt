/*
 * Draws one chat-list row from code: a circular image on the left, a right block for the text
 * state, and an optional indicator drawable painted on top of both children. setChatStateLeftBlock
 * picks the image and indicator for each chat kind. setChatStateRightBlock passes state to the
 * right block and restarts the Glide load of its small subtitle image. Every indicator takes its
 * bounds from the one indicatorBounds rect, which onSizeChanged fills in. Left and top of that
 * rect stay 0, so the indicator spans from the view's corner.
 */
package com.selvevik.ui.chat.list.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.drawable.AutoDeleteModeDrawable
import com.selvevik.ui.chat.list.model.AutoMessagesDeletionModeUIModel
import com.selvevik.ui.chat.list.model.ChatStateLeftBlockUIModel
import com.selvevik.ui.chat.list.model.ChatStateRightBlockUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.view.CircularImageView
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.BotPlaceholderDrawable
import com.selvevik.ui.kit.user.avatar.setImage

@UnsupportedRtl
internal class ChatStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatStateLayout(context, attrs, defStyleAttr) {

    private val imageView = CircularImageView(context)
    private val rightBlock = ChatStateRightBlockView(context)

    /**
     * The indicator drawn in dispatchDraw; null means nothing is drawn over the children.
     */
    private var indicator: Drawable? = null
    /**
     * Drawable.setBounds copies the rect's values, so each change here must be assigned to the
     * indicator again to take effect.
     */
    private val indicatorBounds: Rect = Rect()
    /**
     * Holds the last Glide target so the next subtitle load can cancel it first.
     */
    private var subtitleImageTarget: CustomTarget<Drawable>? = null

    /**
     * Each indicator is created the first time it is chosen, then reused on every later bind.
     */
    private val onlineIndicator by lazy { ContextCompat.getDrawable(context, R.drawable.indicator_online) }
    private val voiceCallIndicator by lazy { ContextCompat.getDrawable(context, R.drawable.indicator_voice_call) }
    private val videoCallIndicator by lazy { ContextCompat.getDrawable(context, R.drawable.indicator_video_call) }
    private val channelIndicator by lazy { ContextCompat.getDrawable(context, R.drawable.indicator_channel) }
    /**
     * One instance is shared by Group, P2P and SecretP2P rows, and setText changes it in place on
     * each bind.
     */
    private val autoDeleteModeIndicator: AutoDeleteModeDrawable by lazy {
        AutoDeleteModeDrawable(
            context,
            getColorFromAttr(R.attr.colorIconBasic),
            getColorFromAttr(R.attr.colorBackground01Base)
        )
    }

    init {
        setPadding(16.dp, 10.dp, 16.dp, 10.dp)
        addView(imageView)
        addView(rightBlock)
    }

    fun onViewRecycled() {
        rightBlock.onViewRecycled()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Right edge is left padding plus the image's measured width plus the gap. For example,
        // 16dp padding and a 48dp image give 64dp + SPACING_BETWEEN_IMAGE_AND_RIGHT_BLOCK.
        indicatorBounds.right = paddingLeft + imageView.measuredWidth + SPACING_BETWEEN_IMAGE_AND_RIGHT_BLOCK
        // Bottom covers the image height plus top and bottom padding, so with 10dp each and a 48dp
        // image it is 68dp.
        indicatorBounds.bottom = paddingTop + imageView.measuredHeight + paddingBottom

        // Passes the new values to the current indicator, because the earlier setBounds call
        // copied the old ones.
        indicator?.bounds = indicatorBounds
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the indicator lands on top of the image.
        super.dispatchDraw(canvas)

        indicator?.draw(canvas)
    }

    /**
     * Sets the order in which indicators are chosen. Channel rows always show the channel mark.
     * Group rows show video call, then voice call, then auto-delete. P2P rows add online status
     * after the call checks. SecretP2P rows ignore hasCall. Saved and LoadingError rows show none.
     */
    fun setChatStateLeftBlock(state: ChatStateLeftBlockUIModel) {
        when (val chat = state.chat) {
            is ChatUIModel.Channel -> {
                imageView.setImage(chat.image)

                indicator = channelIndicator
            }
            is ChatUIModel.Group -> {
                imageView.setImage(chat.image)

                indicator = when (state.hasCall) {
                    HasCall.VIDEO -> videoCallIndicator
                    HasCall.VOICE -> voiceCallIndicator
                    HasCall.NONE -> when (val autoDeleteMode = state.autoMessagesDeletionMode) {
                        is AutoMessagesDeletionModeUIModel.Enabled -> {
                            // Writes the number and unit into the shared drawable before it is
                            // returned as the indicator.
                            autoDeleteModeIndicator.setText(
                                number = autoDeleteMode.number,
                                unit = autoDeleteMode.unit,
                            )

                            autoDeleteModeIndicator
                        }
                        AutoMessagesDeletionModeUIModel.Disabled -> null
                    }
                }
            }
            ChatUIModel.LoadingError -> {
                // An error row shows a flat theme colour instead of an image.
                imageView.setImageDrawable(
                    ColorDrawable(getColorFromAttr(R.attr.colorBackground02Second))
                )
                indicator = null
            }
            is ChatUIModel.P2P -> {
                imageView.setImage(chat.opponentAvatar)

                // A P2P chat with a voice call and an online opponent shows the voice indicator,
                // because the call checks come first.
                indicator = when {
                    state.hasCall == HasCall.VIDEO -> videoCallIndicator
                    state.hasCall == HasCall.VOICE -> voiceCallIndicator
                    chat.isOpponentOnline -> onlineIndicator
                    else -> when (val autoDeleteMode = state.autoMessagesDeletionMode) {
                        is AutoMessagesDeletionModeUIModel.Enabled -> {
                            autoDeleteModeIndicator.setText(
                                number = autoDeleteMode.number,
                                unit = autoDeleteMode.unit,
                            )

                            autoDeleteModeIndicator
                        }
                        AutoMessagesDeletionModeUIModel.Disabled -> null
                    }
                }
            }
            is ChatUIModel.Saved -> {
                imageView.setImageResource(R.drawable.placeholder_saved_chat)
                indicator = null
            }
            is ChatUIModel.SecretP2P -> {
                imageView.setImage(chat.opponentAvatar)

                indicator = when {
                    // SecretP2P never shows call indicators; online status wins over auto-delete.
                    chat.isOpponentOnline -> onlineIndicator
                    else -> when (val autoDeleteMode = state.autoMessagesDeletionMode) {
                        is AutoMessagesDeletionModeUIModel.Enabled -> {
                            autoDeleteModeIndicator.setText(
                                number = autoDeleteMode.number,
                                unit = autoDeleteMode.unit,
                            )

                            autoDeleteModeIndicator
                        }
                        AutoMessagesDeletionModeUIModel.Disabled -> null
                    }
                }
            }
        }

        // Before the first onSizeChanged these bounds are all zero, so nothing shows until the
        // view has been sized.
        indicator?.bounds = indicatorBounds

        // The indicator is not a child view, so a redraw has to be requested by hand.
        invalidate()
    }

    /**
     * Runs the subtitle image reload after the right block has taken its new state.
     */
    fun setChatStateRightBlock(state: ChatStateRightBlockUIModel) {
        rightBlock.setState(state)
        setSubtitleImage(state.subtitleImage)
    }

    private fun setSubtitleImage(subtitleImage: AvatarImage?) {
        // Cancels the earlier request so a slow load cannot land in a reused row, then clears the
        // shown image.
        subtitleImageTarget?.let { Glide.with(this).clear(it) }
        rightBlock.setSubtitleImage(null)
        // A null subtitle leaves the right block with no image.
        if (subtitleImage == null) return

        // The same placeholder is used for loading, error and the case with no image id.
        val placeholder: Drawable = when (val placeholder = subtitleImage.placeholder) {
            AvatarImage.Placeholder.DefaultPlaceholder -> {
                ContextCompat.getDrawable(context, R.drawable.placeholder_user_avatar)!!
            }
            is AvatarImage.Placeholder.LettersPlaceholder -> LetterDrawable(
                letter = placeholder.defaultLetters,
                textColor = getColorFromAttr(R.attr.colorTextForAvatar),
                backgroundColorStart = getColorFromAttr(placeholder.defaultColorAttrStart),
                backgroundColorEnd = getColorFromAttr(placeholder.defaultColorAttrEnd),
                textSize = placeholder.defaultLettersSize
            )
            is AvatarImage.Placeholder.BotPlaceholder -> {
                val textColor = getColorFromAttr(R.attr.colorTextForAvatar)
                val bgStart = getColorFromAttr(placeholder.backgroundColorAttrStart)
                val bgEnd = getColorFromAttr(placeholder.backgroundColorAttrEnd)
                // Bot placeholders use the avatar text colour as foreground and are never marked
                // verified.
                BotPlaceholderDrawable(
                    context = context,
                    colorForeground = textColor,
                    backgroundColorStart = bgStart,
                    backgroundColorEnd = bgEnd,
                    isVerified = false
                )
            }
        }

        val rid = subtitleImage.imageRID
        // With no image id the placeholder is shown at once and no Glide request is made.
        if (rid == null) {
            rightBlock.setSubtitleImage(placeholder)
            return
        }

        // Requests a SUBTITLE_IMAGE_SIZE square, and each callback below passes its drawable to
        // the right block.
        subtitleImageTarget = Glide.with(this).asDrawable()
            .load(rid.toUri())
            .placeholder(placeholder)
            .error(placeholder)
            .into(object : CustomTarget<Drawable>(
                ChatStateRightBlockView.SUBTITLE_IMAGE_SIZE,
                ChatStateRightBlockView.SUBTITLE_IMAGE_SIZE
            ) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    rightBlock.setSubtitleImage(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    rightBlock.setSubtitleImage(errorDrawable)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    rightBlock.setSubtitleImage(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    rightBlock.setSubtitleImage(placeholder)
                }
            })
    }
}
