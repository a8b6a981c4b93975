/*
 * Fills the AdditionLayout children for one of three states: an attached link, a message being
 * edited, or a message being replied to. Each setter sets the left icon, the title and the
 * subtitle, decides whether the preview and the subtitle icon show, rebinds the right button to
 * the given close callback, and then shows the view. One view can move between states, so every
 * setter resets the preview visibility and the subtitle icon that an earlier call may have left.
 */
package com.ralteno.ui.chat.message.edit.component.additions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.ralteno.ui.chat.message.edit.R
import com.ralteno.ui.chat.message.edit.databinding.ViewAdditionBinding
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.message.RepliedMessageUIType.CONTACT
import com.selvevik.ui.kit.message.RepliedMessageUIType.FILE
import com.selvevik.ui.kit.message.RepliedMessageUIType.IMAGE
import com.selvevik.ui.kit.message.RepliedMessageUIType.IMAGES
import com.selvevik.ui.kit.message.RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE
import com.selvevik.ui.kit.message.RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO
import com.selvevik.ui.kit.message.RepliedMessageUIType.OTHER
import com.selvevik.ui.kit.message.RepliedMessageUIType.POLL
import com.selvevik.ui.kit.message.RepliedMessageUIType.VIDEO
import com.selvevik.ui.kit.message.RepliedMessageUIType.VIDEOS
import com.selvevik.ui.kit.message.RepliedMessageUIType.VOICE
import com.selvevik.ui.kit.message.image.setImage

@UnsupportedRtl
class AdditionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AdditionLayout(context, attrs) {

    /**
     * These are resource ids. The video mark is loaded only when it is set as the preview's
     * foreground, and the other two are drawn as the subtitle's start compound drawable.
     */
    private val videoMarkDrawable = R.drawable.foreground_video_mark_24
    private val fileMarkDrawable = R.drawable.ic_s_document
    private val contactMarkDrawable = R.drawable.ic_s_contact_16

    /**
     * Inflating with this view as parent adds the binding's views as children. Their order must
     * match the indices that AdditionLayout reads.
     */
    private val binding = ViewAdditionBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // Bottom padding is zero, so the measured height is the button height plus 8 dp at the
        // top.
        setPadding(8.getDp(), 8.getDp(), 8.getDp(), 0)
    }

    fun setLink(link: MessageFormatting.Link, onCloseClick: () -> Unit) {
        with(binding) {
            imageLeft.setImageResource(R.drawable.ic_link_24px)
            textTitle.setText(R.string.mobile_attached_link)
            textSubtitle.text = link.linkUrl
            // This clears any file or contact icon left on the subtitle by an earlier reply.
            hideLeftIcon()

            imagePreview.hide()
            buttonRight.setOnClickListener { onCloseClick() }
        }
        this.show()
    }

    fun setEditMessage(messageText: MessageText, onCloseClick: () -> Unit) {
        with(binding) {
            imageLeft.setImageResource(R.drawable.ic_edit)
            textTitle.setText(R.string.mobile_chats_edit_message)
            textSubtitle.text = messageText.sourceText.fixEmojiColor(context)
            hideLeftIcon()

            // The preview is hidden but its foreground is left alone. It only shows again through
            // setRepliedMessage, which always sets the foreground.
            imagePreview.hide()
            buttonRight.setOnClickListener { onCloseClick() }
        }
        this.show()
    }

    fun setRepliedMessage(message: RepliedMessageUIModel, onCloseClick: () -> Unit) {
        with(binding) {
            imageLeft.setImageResource(R.drawable.ic_reply)
            textTitle.text = message.senderName
            textSubtitle.text = message.text.fixEmojiColor(context)

            // The preview shows only when there is an image. The video mark is applied only for
            // the three video types, and only when an image is present.
            if (message.image == null) {
                imagePreview.hide()
                hideVideoMark()
            } else {
                imagePreview.show()
                imagePreview.setImage(message.image)
                when (message.type) {
                    VIDEO, VIDEOS, MULTIMEDIA_FIRST_VIDEO -> showVideoMark()
                    else -> hideVideoMark()
                }
            }
            // Only FILE and CONTACT place an icon beside the subtitle. Every other type clears it.
            when (message.type) {
                IMAGE, IMAGES, VIDEO, VIDEOS, POLL, VOICE, MULTIMEDIA_FIRST_IMAGE, MULTIMEDIA_FIRST_VIDEO, OTHER ->
                    hideLeftIcon()
                FILE -> showLeftIcon(fileMarkDrawable)
                CONTACT -> showLeftIcon(contactMarkDrawable)
            }

            buttonRight.setOnClickListener { onCloseClick() }
        }
        this.show()
    }

    private fun showVideoMark() {
        // The drawable is set as the foreground, so it is drawn over the preview image.
        binding.imagePreview.foreground = ContextCompat.getDrawable(context, videoMarkDrawable)
    }

    private fun hideVideoMark() {
        binding.imagePreview.foreground = null
    }

    /**
     * The icon goes in the left slot at its intrinsic size, and the other slots are cleared.
     */
    private fun showLeftIcon(icon: Int) {
        binding.textSubtitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    private fun hideLeftIcon() {
        binding.textSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
