/*
 * Builds the view tree for one chat message from whichever component views the caller passes, and
 * exposes those components to the code that fills them with message data. The constructor collects
 * the non-null components into a child list in a fixed order and records each component's position
 * in that list. It hands the list and the positions to a left or right message layout, which
 * becomes the root. Accessors return a component or throw if it was not supplied, so callers may
 * only use parts they passed in. onViewRecycled releases loads and state in the components that
 * need it when the row is reused.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selvevik.ui.chat.messages.component.avatar.AvatarView
import com.selvevik.ui.chat.messages.component.comments.CommentsView
import com.selvevik.ui.chat.messages.component.emoji.MessageEmojisView
import com.selvevik.ui.chat.messages.component.endcall.EndCallView
import com.selvevik.ui.chat.messages.component.file.FileView
import com.selvevik.ui.chat.messages.component.forward.ForwardView
import com.selvevik.ui.chat.messages.component.link.LinkView
import com.selvevik.ui.chat.messages.component.media.MediaStatusView
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaView
import com.selvevik.ui.chat.messages.component.media.single.SingleMediaPreviewView
import com.selvevik.ui.chat.messages.component.messagestate.MessageStateView
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView
import com.selvevik.ui.chat.messages.component.text.MessageTextView
import com.selvevik.ui.chat.messages.component.useralias.UserAliasTextView
import com.selvevik.ui.chat.messages.component.username.UserNameTextView
import com.selvevik.ui.chat.messages.layout.LeftMessageLayout
import com.selvevik.ui.chat.messages.layout.MessageLayout
import com.selvevik.ui.chat.messages.layout.RightMessageLayout
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.common.ktx.cancelLoads
import com.selvevik.ui.common.view.CircularImageView
import com.selvevik.ui.message.component.contact.MessageContactView
import com.selvevik.ui.message.component.poll.PollView
import com.selvevik.ui.message.component.voice.VoiceView

/**
 * Every component parameter defaults to null. A null component is not added to the layout and gets
 * no index, and its accessor throws.
 */
class MessageViewBinding(
    context: Context,
    position: Position,
    selectModeAnimator: SelectModeAnimator,
    selectAnimationEnabled: Boolean,
    private val _tvTitle: UserNameTextView? = null,
    private val _ivAvatar: AvatarView? = null,
    private val _vForward: ForwardView? = null,
    private val _vRepliedMessage: RepliedMessageView? = null,
    private val _vFile: FileView? = null,
    private val _vEndCall: EndCallView? = null,
    private val _vText: MessageTextView? = null,
    private val _imSingleMediaPreview: SingleMediaPreviewView? = null,
    private val _vMultimedia: MultimediaView? = null,
    private val _vLink: LinkView? = null,
    private val _vMediaStatus: MediaStatusView? = null,
    private val _vMessageState: MessageStateView? = null,
    private val _vEmojis: MessageEmojisView? = null,
    private val _tvUserAlias: UserAliasTextView? = null,
    private val _vComments: CommentsView? = null,
    private val _vContact: MessageContactView? = null,
    private val _vPoll: PollView? = null,
    private val _vVoice: VoiceView? = null
) : ViewBinding {

    /**
     * Assigned once in init to a LeftMessageLayout or RightMessageLayout, depending on position.
     * All added components become its children.
     */
    private val _root: MessageLayout

    init {
        val layoutChildren = mutableListOf<View>()

        // add all not null components to children list
        var index = 0
        val titleIndex = if (_tvTitle != null) {
            layoutChildren.add(_tvTitle)
            index++
        } else {
            null
        }
        val userAliasIndex = if (_tvUserAlias != null) {
            layoutChildren.add(_tvUserAlias)
            index++
        } else {
            null
        }
        val avatarIndex = if (_ivAvatar != null) {
            layoutChildren.add(_ivAvatar)
            index++
        } else {
            null
        }
        // Forward and reply share one top block slot. If both are passed, only the forward view is
        // added and given replyForwardIndex, and the replied view stays outside the layout.
        val replyForwardIndex = if (_vForward != null) {
            layoutChildren.add(_vForward)
            index++
        } else if (_vRepliedMessage != null) {
            layoutChildren.add(_vRepliedMessage)
            index++
        } else {
            null
        }
        val fileIndex = if (_vFile != null) {
            layoutChildren.add(_vFile)
            index++
        } else {
            null
        }
        val endCallIndex = if (_vEndCall != null) {
            layoutChildren.add(_vEndCall)
            index++
        } else {
            null
        }
        val textIndex = if (_vText != null) {
            layoutChildren.add(_vText)
            index++
        } else {
            null
        }
        val emojisIndex = if (_vEmojis != null) {
            layoutChildren.add(_vEmojis)
            index++
        } else {
            null
        }
        val singleIndex = if (_imSingleMediaPreview != null) {
            layoutChildren.add(_imSingleMediaPreview)
            index++
        } else {
            null
        }
        val multimediaIndex = if (_vMultimedia != null) {
            layoutChildren.add(_vMultimedia)
            index++
        } else {
            null
        }
        val linkIndex = if (_vLink != null) {
            layoutChildren.add(_vLink)
            index++
        } else {
            null
        }
        val mediaStatusIndex = if (_vMediaStatus != null) {
            layoutChildren.add(_vMediaStatus)
            index++
        } else {
            null
        }
        val messageStateIndex = if (_vMessageState != null) {
            layoutChildren.add(_vMessageState)
            index++
        } else {
            null
        }
        val commentsIndex = if (_vComments != null) {
            layoutChildren.add(_vComments)
            index++
        } else {
            null
        }
        val contactIndex = if (_vContact != null) {
            layoutChildren.add(_vContact)
            index++
        } else {
            null
        }
        val pollIndex = if (_vPoll != null) {
            layoutChildren.add(_vPoll)
            index++
        } else {
            null
        }
        // Voice is the last component, so index is read without incrementing. Its value still
        // equals the voice view's position in the list.
        val voiceIndex = if (_vVoice != null) {
            layoutChildren.add(_vVoice)
            index
        } else {
            null
        }

        // The order of layoutChildren must match the index fields, because the layout finds each
        // component by its index. The right-side ChildrenIndexes takes no title, avatar or user
        // alias index. If those views are passed with Position.RIGHT, they are still added as
        // children but the layout gets no index for them.
        _root = when (position) {
            Position.LEFT -> LeftMessageLayout(
                context,
                selectModeAnimator = selectModeAnimator,
                selectAnimationEnabled = selectAnimationEnabled,
                childrenIndexes = LeftMessageLayout.ChildrenIndexes(
                    titleIndex = titleIndex,
                    avatarIndex = avatarIndex,
                    messageStatusIndex = messageStateIndex,
                    textIndex = textIndex,
                    imageIndex = singleIndex,
                    mediaStatusIndex = mediaStatusIndex,
                    multimediaIndex = multimediaIndex,
                    linkIndex = linkIndex,
                    fileIndex = fileIndex,
                    voiceIndex = voiceIndex,
                    callIndex = endCallIndex,
                    topBlockIndex = replyForwardIndex,
                    emojisIndex = emojisIndex,
                    userAlias = userAliasIndex,
                    commentsIndex = commentsIndex,
                    contactIndex = contactIndex,
                    pollIndex = pollIndex
                ),
                children = layoutChildren
            )
            Position.RIGHT -> RightMessageLayout(
                context,
                selectModeAnimator = selectModeAnimator,
                selectAnimationEnabled = selectAnimationEnabled,
                childrenIndexes = RightMessageLayout.ChildrenIndexes(
                    messageStatusIndex = messageStateIndex,
                    textIndex = textIndex,
                    imageIndex = singleIndex,
                    mediaStatusIndex = mediaStatusIndex,
                    multimediaIndex = multimediaIndex,
                    linkIndex = linkIndex,
                    fileIndex = fileIndex,
                    callIndex = endCallIndex,
                    topBlockIndex = replyForwardIndex,
                    emojisIndex = emojisIndex,
                    commentsIndex = commentsIndex,
                    contactIndex = contactIndex,
                    pollIndex = pollIndex,
                    voiceIndex = voiceIndex
                ),
                children = layoutChildren
            )
        }
        // The row fills the parent's width and is only as tall as its content.
        _root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With clipping turned off, children can draw beyond the layout's bounds and padding
        // instead of being cut off.
        _root.clipChildren = false
        _root.clipToPadding = false
    }

    /**
     * Each accessor below returns the component passed to the constructor, or throws
     * RuntimeException when it was null. Callers must only touch components this binding was built
     * with.
     */
    val tvTitle: UserNameTextView
        get() = _tvTitle ?: throw RuntimeException("Component tvTitle is not set!")

    val tvUserAlias: UserAliasTextView
        get() = _tvUserAlias ?: throw RuntimeException("Component tvUserAlias is not set!")

    val ivAvatar: AvatarView
        get() = _ivAvatar ?: throw RuntimeException("Component ivAvatar is not set!")

    /**
     * A nullable way to reach the avatar that does not throw. It exposes the avatar as its
     * CircularImageView type.
     */
    val ivAvatarIfExist: CircularImageView?
        get() = _ivAvatar

    val vForward: ForwardView
        get() = _vForward ?: throw RuntimeException("Component vForward is not set!")

    /**
     * Returns the replied view even when a forward view was also passed, in which case the replied
     * view was never added to the layout.
     */
    val vRepliedMessage: RepliedMessageView
        get() = _vRepliedMessage ?: throw RuntimeException("Component vReply is not set!")

    val vEndCall: EndCallView
        get() = _vEndCall ?: throw RuntimeException("Component vCall is not set!")

    val vFile: FileView
        get() = _vFile ?: throw RuntimeException("Component vFile is not set!")

    val vText: MessageTextView
        get() = _vText ?: throw RuntimeException("Component vText is not set!")

    val imSingleMediaPreview: SingleMediaPreviewView
        get() = _imSingleMediaPreview ?: throw RuntimeException("Component imPreview is not set!")

    val vMultimedia: MultimediaView
        get() = _vMultimedia ?: throw RuntimeException("Component vMultimedia is not set!")

    val vLink: LinkView
        get() = _vLink ?: throw RuntimeException("Component vLink is not set!")

    val vMediaStatus: MediaStatusView
        get() = _vMediaStatus ?: throw RuntimeException("Component vMediaStatus is not set!")

    val vMessageState: MessageStateView
        get() = _vMessageState ?: throw RuntimeException("Component vStatus is not set!")

    val vEmojis: MessageEmojisView
        get() = _vEmojis ?: throw RuntimeException("Component vEmojis is not set!")

    val vComments: CommentsView
        get() = _vComments ?: throw RuntimeException("Component vComments is not set!")

    val vContact: MessageContactView
        get() = _vContact ?: throw RuntimeException("Component vContact is not set!")

    val vPoll: PollView
        get() = _vPoll ?: throw RuntimeException("Component vPoll is not set!")

    val vVoice: VoiceView
        get() = _vVoice ?: throw RuntimeException("Component vVoice is not set!")

    /**
     * Narrows ViewBinding's root to MessageLayout, so callers get the layout type without a cast.
     */
    override fun getRoot(): MessageLayout = _root

    /**
     * Called when the row is recycled. It cancels pending image loads on the avatar and the single
     * media preview, and forwards the recycle to the replied, file, multimedia and link views. The
     * other components get no call here.
     */
    fun onViewRecycled() {
        _ivAvatar?.cancelLoads()
        _vRepliedMessage?.onViewRecycled()
        _vFile?.onViewRecycled()
        _imSingleMediaPreview?.cancelLoads()
        _vMultimedia?.onViewRecycled()
        _vLink?.onViewRecycled()
    }

    /**
     * Chooses the layout that init builds: LEFT builds a LeftMessageLayout and RIGHT builds a
     * RightMessageLayout.
     */
    enum class Position {
        LEFT, RIGHT
    }
}
