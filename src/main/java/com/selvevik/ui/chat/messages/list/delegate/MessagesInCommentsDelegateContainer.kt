/*
 * Builds two RecyclerView adapter delegates for messages in a comment thread: messages from others
 * are laid out on the left and the user's own on the right. Both inflate a MessageViewBinding from
 * the shared `components` list and turn off selection animation. In init, each marks selection
 * unavailable and hides read status, then installs a bind routine. That routine sends the item's
 * optional parts to the text, media and contact handlers and to one track helper per sub-view.
 * Contact clicks reach view models through the adapter cast to ViewModelDelegate and open a scoped
 * dialog through the fragment manager.
 */
package com.selvevik.ui.chat.messages.list.delegate

import androidx.fragment.app.FragmentManager
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.CommentsDecoration
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackFile
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMultimedia
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackPoll
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackVoice
import com.selvevik.ui.chat.messages.model.message.MyMessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyMessageInCommentsUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.kit.message.ktx.countEmoji
import com.selvevik.ui.kit.message.ktx.isEmojiSymbol
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.CoroutineScope

class MessagesInCommentsDelegateContainer {

    /**
     * Read at every inflate and spread into the binding factory, so a new value applies only to
     * views inflated after the change.
     */
    var components = listOf<ComponentType>()

    /**
     * Left-aligned delegate for others' messages. The init block runs once per view holder, so the
     * select state and hidden read status are set before any bind. Offsets give every item
     * MESSAGES_COMMON_OFFSET above and CommentsDecoration.BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET below,
     * with no horizontal inset.
     */
    fun messageInCommentsDelegate() = AdapterDelegate<NotMyMessageInCommentsUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is NotMyMessageInCommentsUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(*components.toTypedArray())
                .disableSelectAnimation()
                .create()
        },
        init = {
            binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
            binding.vMessageState.hideReadStatus()
            bind {
                // getFragmentManager() is looked up on every bind and may be null. In that case
                // the contact action dialogs are not opened.
                onBindMessagesInComments(
                    binding = binding,
                    item = it,
                    coroutineScope = coroutineScope,
                    viewHolder = viewHolder,
                    fragmentManager = getFragmentManager()
                )
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { _, outRect ->
                outRect.set(
                    0,
                    MessageMeasures.MESSAGES_COMMON_OFFSET,
                    0,
                    CommentsDecoration.BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET
                )
            }
        },
        maxRecycledViews = 0
    )

    /**
     * Mirrors the left delegate. Only the right() layout, the model type and the bind routine
     * differ.
     */
    fun myMessageInCommentsDelegate() = AdapterDelegate<MyMessageInCommentsUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyMessageInCommentsUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(*components.toTypedArray())
                .disableSelectAnimation()
                .create()
        },
        init = {
            binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
            binding.vMessageState.hideReadStatus()
            bind {
                onBindMyMessagesInComments(
                    binding = binding,
                    item = it,
                    coroutineScope = coroutineScope,
                    viewHolder = viewHolder,
                    fragmentManager = getFragmentManager()
                )
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { _, outRect ->
                outRect.set(
                    0,
                    MessageMeasures.MESSAGES_COMMON_OFFSET,
                    0,
                    CommentsDecoration.BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET
                )
            }
        },
        maxRecycledViews = 0
    )

    /**
     * Binds the user's own message: unlike the other routine, it sets no user name and no avatar.
     * Nullable parts go through ?.let, so an absent part triggers no call on its sub-view.
     */
    private fun onBindMyMessagesInComments(
        binding: MessageViewBinding,
        item: MyMessageInCommentsUIModel,
        coroutineScope: CoroutineScope,
        viewHolder: AdapterDelegate.ViewHolder<*, *>,
        fragmentManager: FragmentManager?
    ) {
        // Text, media and contact go through shared helpers because both message kinds carry the
        // same fields for them.
        handleText(item.text, item.internalId, binding, coroutineScope, viewHolder)
        handleMedia(item.image, item.video, binding, coroutineScope, viewHolder)
        handleContact(item.contact, viewHolder, fragmentManager, binding)

        // State is always tracked. The whole item is passed along with its state.
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        item.forward?.let { binding.vForward.trackForward(viewHolder, it) }
        item.repliedMessage?.let { binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it, false) }
        item.link?.let { binding.vLink.trackLink(viewHolder, it) }
        item.file?.let { binding.vFile.trackFile(coroutineScope, viewHolder, it) }
        item.media?.let { binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, it) }
        item.poll?.let { binding.vPoll.trackPoll(coroutineScope, viewHolder, it, item) }
        item.voice?.let { binding.vVoice.trackVoice(coroutineScope, viewHolder, it) }
    }

    private fun onBindMessagesInComments(
        binding: MessageViewBinding,
        item: NotMyMessageInCommentsUIModel,
        coroutineScope: CoroutineScope,
        viewHolder: AdapterDelegate.ViewHolder<*, *>,
        fragmentManager: FragmentManager?
    ) {
        handleText(item.text, item.internalId, binding, coroutineScope, viewHolder)
        handleMedia(item.image, item.video, binding, coroutineScope, viewHolder)
        handleContact(item.contact, viewHolder, fragmentManager, binding)

        // A null name leaves tvTitle as it is. Nothing here clears it.
        item.userName?.let { binding.tvTitle.setUserName(it) }
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        item.forward?.let { binding.vForward.trackForward(viewHolder, it) }
        item.repliedMessage?.let { binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it, false) }
        item.link?.let { binding.vLink.trackLink(viewHolder, it) }
        item.file?.let { binding.vFile.trackFile(coroutineScope, viewHolder, it) }
        item.media?.let { binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, it) }
        item.poll?.let { binding.vPoll.trackPoll(coroutineScope, viewHolder, it, item) }
        item.voice?.let { binding.vVoice.trackVoice(coroutineScope, viewHolder, it) }
        // The avatar is tracked only when senderId is known. item.avatar itself is passed as the
        // model holds it, null or not.
        item.senderId?.let { binding.ivAvatar.trackAvatar(viewHolder, item.avatar, it) }
    }

    /**
     * Picks one of two paths: enlarged emoji as plain text, or the tracked message text.
     */
    private fun handleText(
        text: MessageText?,
        internalId: InternalMessageId,
        binding: MessageViewBinding,
        coroutineScope: CoroutineScope,
        viewHolder: AdapterDelegate.ViewHolder<*, *>
    ) {
        val sourceText = text?.sourceText
        // Messages made of a few emoji only are shown as enlarged plain text
        if (sourceText != null && sourceText.isNotBlank() && sourceText.all { it.isEmojiSymbol() }) {
            val countEmoji = sourceText.countEmoji()
            // Emoji count picks the size. For example, 2 emoji gives 48sp and 4 gives 40sp. Five
            // or more falls through to trackMessageText. Null, blank or mixed text skips this
            // branch entirely.
            if (countEmoji <= 4) {
                val sizeSP = if (countEmoji < 4) 48f else 40f
                binding.vText.textSize = sizeSP
                binding.vText.text = sourceText
                // This is the only path in the method that sets textSize. The early return skips
                // trackMessageText for emoji-only messages.
                return
            }
        }
        // With no text and no emoji match, vText is not touched.
        text ?: return
        binding.vText.trackMessageText(coroutineScope, viewHolder, internalId, text)
    }

    /**
     * Image and video share imSingleMediaPreview and vMediaStatus. If both are present, the video
     * calls run second and are the last to track those views.
     */
    private fun handleMedia(
        image: ImageUIModel?,
        video: VideoUIModel?,
        binding: MessageViewBinding,
        coroutineScope: CoroutineScope,
        viewHolder: AdapterDelegate.ViewHolder<*, *>
    ) {
        image?.let {
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, image.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, image)
        }
        video?.let {
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, video)
        }
    }

    private fun handleContact(
        contact: MessageContactUIModel?,
        viewHolder: AdapterDelegate.ViewHolder<*, *>,
        fragmentManager: FragmentManager?,
        binding: MessageViewBinding
    ) {
        // A null contact sets neither the contact nor any listener.
        contact ?: return
        with(binding.vContact) {
            setContact(contact)
            setOnHeaderClickListener {
                // The cast to ViewModelDelegate? stops the chain when bindingAdapter is null, but
                // it throws if the adapter is some other type. The !! relies on the contact's
                // userId having been checked just above.
                if (contact.userId != null) {
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(MessageContactViewModel::class)
                        ?.onUserClick(
                            userId = contact.userId!!
                        )
                }
            }
            // A phone click and the actions listener open the same dialog. The Boolean passed
            // tells the two apart.
            setOnPhoneClickListener {
                handleContactActions(viewHolder, fragmentManager, contact, true)
            }
            setOnContactActionsListener {
                handleContactActions(viewHolder, fragmentManager, contact, false)
            }
        }
    }

    /**
     * Looks up both view models on each click, not at bind time. doOnNotNull's block receives all
     * three values as non-null and runs only with them.
     */
    private fun handleContactActions(
        viewHolder: AdapterDelegate.ViewHolder<*, *>,
        fragmentManager: FragmentManager?,
        contact: MessageContactUIModel,
        isPhoneClick: Boolean
    ) {
        val viewModelTransfer = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageContactTransferViewModel::class)
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageContactViewModel::class)
        doOnNotNull(viewModelTransfer, viewModel, fragmentManager) { transfer, viewModel, manager ->
            transfer.data = contact
            // The dialog is scoped to the contact view model's environment, and isPhoneClick is
            // passed into Dialog.MessageContactActions.
            manager.openScopedDialog(
                viewModel.environment,
                Dialog.MessageContactActions(isPhoneClick)
            )
        }
    }
}
