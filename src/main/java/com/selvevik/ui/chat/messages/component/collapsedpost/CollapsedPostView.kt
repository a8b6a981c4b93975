/*
 * A compact header shows the post or message that a comment thread belongs to, with a title, a
 * one-line text summary and an optional thumbnail. Callers pass a PostInCommentsUIModel to setPost
 * or a MessageInCommentsUIModel to setMessage. Both fill the title, build the summary with a
 * getUiText extension, and pass the attachments to setupImage, which picks a preview picture, a
 * video mark or a file placeholder. The view hides itself in init, and nothing here shows it
 * again, so whoever sets the content must also show it.
 */
package com.selvevik.ui.chat.messages.component.collapsedpost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.setImage
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.databinding.ViewCollapsedPostBinding
import com.selvevik.ui.chat.messages.model.message.MessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.ktx.fixEmojiColor

class CollapsedPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CollapsedPostLayout(context, attrs, defStyleAttr) {

    @DrawableRes private val videoMarkDrawable = R.drawable.foreground_video_mark_24
    @DrawableRes private val fileImageDrawable = R.drawable.placeholder_collapsed_post_file

    private val binding: ViewCollapsedPostBinding =
        ViewCollapsedPostBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)

        // The color comes from a theme attribute, so it follows the active theme rather than a
        // fixed value.
        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))

        with(binding.ivImage) {
            hide()
        }

        // Swallow clicks and long clicks on the whole view
        setOnClickListener {}
        setOnLongClickListener { true }

        // The view starts hidden. setPost and setMessage only toggle the thumbnail, not the view
        // itself.
        hide()
    }

    fun setPost(post: PostInCommentsUIModel) = with(binding) {
        tvTitle.text = post.channelName.text
        tvSubtitle.text = post.getUiText().fixEmojiColor(context)

        ivImage.setupImage(post.image, post.video, post.media, post.file)
    }

    fun setMessage(message: MessageInCommentsUIModel) = with(binding) {
        // userName is nullable, so a message without one leaves the title empty.
        tvTitle.text = message.userName?.text
        tvSubtitle.text = message.getUiText().fixEmojiColor(context)

        ivImage.setupImage(message.image, message.video, message.media, message.file)
    }

    /**
     * The branches are checked in order and the first match wins. A post with both text and an
     * image shows its text. A post with only a video gets the videos plural for a count of 1.
     */
    private fun PostInCommentsUIModel.getUiText(): String =
        when {
            text != null -> text.sourceText
            image != null -> context.getQuantityLocalizedString(R.plurals.plurals_n_images, 1, 1)
            video != null -> context.getQuantityLocalizedString(R.plurals.plurals_n_videos, 1, 1)
            !media.isNullOrEmpty() -> getLocalizedStringForMedia(media)
            file != null -> file.name
            contact != null -> context.getString(
                R.string.mobile_chats_share_contact_last_preview_message,
                contact.title
            )
            poll != null -> context.getString(
                R.string.mobile_poll_preview_publication_in_comment,
                poll.info.question
            )
            voice != null -> context.getString(R.string.mobile_chat_message_voice)
            else -> context.getString(R.string.mobile_chat_message_unknown_type)
        }

    private fun MessageInCommentsUIModel.getUiText(): String =
        when {
            // Unlike the post variant, each property is asserted non-null again after its check
            // instead of relying on a smart cast.
            text != null -> text!!.sourceText
            image != null -> context.getQuantityLocalizedString(R.plurals.plurals_n_images, 1, 1)
            video != null -> context.getQuantityLocalizedString(R.plurals.plurals_n_videos, 1, 1)
            !media.isNullOrEmpty() -> getLocalizedStringForMedia(media)
            file != null -> file!!.name
            contact != null -> context.getString(
                R.string.mobile_chats_share_contact_last_preview_message,
                contact!!.title
            )
            poll != null -> context.getString(
                R.string.mobile_poll_preview_publication_in_comment,
                poll!!.info.question
            )
            voice != null -> context.getString(R.string.mobile_chat_message_voice)
            else -> context.getString(R.string.mobile_chat_message_unknown_type)
        }

    /**
     * Callers reach this only after !media.isNullOrEmpty(), so the list is non-null and non-empty
     * here. Three images give the images plural for 3. Two images and one video give
     * mobile_media_number with "3" from toUI().
     */
    private fun getLocalizedStringForMedia(media: List<MediaUIModel>?): String = when {
        media!!.all { it is ImageUIModel } -> context.getQuantityLocalizedString(
            R.plurals.plurals_n_images,
            media.size,
            media.size
        )
        media.all { it is VideoUIModel } -> context.getQuantityLocalizedString(
            R.plurals.plurals_n_videos,
            media.size,
            media.size
        )
        else -> context.getString(R.string.mobile_media_number, media.size.toUI())
    }

    private fun ImageView.setupImage(
        image: ImageUIModel?,
        video: VideoUIModel?,
        media: List<MediaUIModel>?,
        file: File?,
    ) {
        // The flag is set only in the video and mixed-media branches. It later decides whether the
        // video mark is drawn.
        var isVideo = false
        val imagePreview = when {
            image != null -> image.preview
            video != null -> {
                isVideo = true
                video.preview
            }
            !media.isNullOrEmpty() -> {
                // Only the first item sets the thumbnail and the mark. For a list of a video
                // followed by images, the video's preview is shown with the mark.
                val mediaVal = media.first()
                isVideo = mediaVal is VideoUIModel
                mediaVal.preview
            }
            else -> null
        }
        if (imagePreview != null) {
            // The foreground is assigned on every call, so a video mark from an earlier setPost or
            // setMessage does not remain over a still image.
            foreground = if (isVideo) {
                ContextCompat.getDrawable(context, videoMarkDrawable)
            } else {
                null
            }
            setImage(imagePreview.value)
            show()
        } else if (file != null) {
            foreground = null
            setImageResource(fileImageDrawable)
            show()
        } else {
            // With no preview and no file, the thumbnail is hidden and the text takes the row
            // alone.
            hide()
        }
    }
}
