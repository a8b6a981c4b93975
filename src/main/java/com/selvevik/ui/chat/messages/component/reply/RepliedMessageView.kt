/*
 * Shows a compact preview of the message being replied to: the author name as a title, the message
 * text as a subtitle, and an optional thumbnail. setRepliedMessage sets the text and decides
 * whether the thumbnail is shown and whether it gets a video mark or the subtitle gets a file or
 * contact icon. setImage loads the thumbnail separately, and onViewRecycled cancels that load.
 * Long presses are forwarded to the parent view, and title taps are turned into clicks on this
 * view.
 */
package com.selvevik.ui.chat.messages.component.reply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.databinding.ViewReplyBinding
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.cancelLoads
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.image.RepliedMessageImage
import com.selvevik.ui.kit.message.image.setImage

@UnsupportedRtl
class RepliedMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RepliedMessageLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the root attaches the layout's children directly inside this
     * view.
     */
    private val binding: ViewReplyBinding = ViewReplyBinding.inflate(LayoutInflater.from(context), this)

    private val videoMarkDrawable = R.drawable.foreground_video_mark_24
    private val fileMarkDrawable = R.drawable.ic_s_document
    /**
     * The contact icon comes from another module's resources, unlike the other two marks.
     */
    private val contactMarkDrawable = com.ralteno.ui.chat.message.edit.R.drawable.ic_s_contact_16

    init {
        setPadding(getDp(12), 0, getDp(12), 0)
        // Clipping to the outline keeps the thumbnail and its video-mark foreground within the
        // shape of the image view's outline.
        binding.ivImageStatus.clipToOutline = true
        // Forwards a long press to whatever long-click handling the containing view has.
        setOnLongClickListener { (parent as View).performLongClick() }
        // The title would otherwise handle its own taps, so they are re-raised as a click on the
        // whole reply view.
        binding.tvTitle.setOnClickListener { performClick() }
    }

    /**
     * This only loads the picture; whether the image view is visible is decided by
     * setRepliedMessage from message.image.
     */
    fun setImage(image: RepliedMessageImage) {
        binding.ivImageStatus.setImage(image)
    }

    fun setRepliedMessage(message: RepliedMessageUIModel) {
        binding.apply {
            tvTitle.setUserName(message.userName)
            tvSubtitle.text = message.text.fixEmojiColor(context)
            // The foreground is reset as well as hidden so a reused view does not keep a video
            // mark from an earlier message.
            if (message.image == null) {
                ivImageStatus.visibility = GONE
                hideVideoMark()
            } else {
                ivImageStatus.visibility = VISIBLE
                // The video mark is shown only for the three video types, and only when a
                // thumbnail exists.
                when (message.type) {
                    RepliedMessageUIType.VIDEO,
                    RepliedMessageUIType.VIDEOS ,
                    RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO -> showVideoMark()
                    else -> hideVideoMark()
                }
            }
        }
        // Only FILE and CONTACT get a leading icon on the subtitle; every other listed type clears
        // it, so a reused view loses an icon left over from an earlier reply.
        when (message.type) {
            RepliedMessageUIType.IMAGE,
            RepliedMessageUIType.IMAGES,
            RepliedMessageUIType.POLL,
            RepliedMessageUIType.OTHER,
            RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE,
            RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO,
            RepliedMessageUIType.VIDEO,
            RepliedMessageUIType.VIDEOS,
            RepliedMessageUIType.VOICE -> hideLeftIcon()

            RepliedMessageUIType.FILE -> showLeftIcon(fileMarkDrawable)
            RepliedMessageUIType.CONTACT -> showLeftIcon(contactMarkDrawable)

        }
    }

    /**
     * Cancelling here keeps a thumbnail that is still loading from landing in a view that now
     * shows a different message.
     */
    fun onViewRecycled() {
        binding.ivImageStatus.cancelLoads()
    }

    private fun showVideoMark() {
        binding.ivImageStatus.foreground = ContextCompat.getDrawable(context, videoMarkDrawable)
    }

    private fun hideVideoMark() {
        binding.ivImageStatus.foreground = null
    }

    private fun showLeftIcon(@DrawableRes icon: Int) {
        // Resource id 0 in the other three positions means no drawable on those sides.
        binding.tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    private fun hideLeftIcon() {
        binding.tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    }
}
