package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackComponentMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

fun singleVideoPublisherCommentDelegate() = AdapterDelegate<SingleVideoPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is SingleVideoPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun mySingleVideoPublisherCommentDelegate() = AdapterDelegate<MySingleVideoPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MySingleVideoPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun forwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.FORWARD, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun linkVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoLinkPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myLinkVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoLinkPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun linkForwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoLinkForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myLinkForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoLinkForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.FORWARD, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun linkReplyVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoLinkReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myLinkReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoLinkReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.REPLY, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun replyVideoPublisherCommentDelegate() = AdapterDelegate<VideoReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.REPLY, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun textVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoTextPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myTextVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoTextPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun textForwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoTextForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myTextForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoTextForwardPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun textReplyVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is VideoTextReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)

fun myTextReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    { it is MyVideoTextReplyPublisherCommentUIModel },
    { _, _ -> getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE)
        .create()},
    {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    1000
)
