/*
 * Defines six list delegates that draw plain, forwarded and reply text messages in a chat, each in
 * a variant for other senders and for the user's own messages. Each delegate asks the adapter's
 * binding factory for a left or right layout and lists the components it needs. In init, the bind
 * block passes the current item to each component's track call. Recycling goes to the binding, and
 * the decorate and offsets blocks pass the stack rules, this item and its neighbours to the shared
 * decoration helpers. Incoming delegates also pass the avatar, title and P2P flag to decoration.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
// Aliased so it does not clash with the layout-level trackMessageState of this package
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.MySingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextReplyMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Incoming plain text: a left layout with six components, title, alias and avatar included, and
 * the read status hidden once in init. decorateMessage gets the avatar and title views with
 * isP2PChat. setupOffsets gets the item at bindingAdapterPosition - 1, so spacing depends on the
 * preceding adapter item.
 */
internal fun singleTextMessageDelegate() =
  adapterDelegate<SingleTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().left()
        .add(ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // Text and both state calls get the holder's coroutineScope as well as the holder, while
        // the avatar, name, alias and comments calls below take only the holder.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // The state component gets the same item.state as the root-level trackMessageState call
        // before it. The two functions differ only by package, as the alias shows.
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        // The avatar is tracked by both the avatar value and senderId, not the avatar alone.
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        // The whole item and its isP2PChat flag are passed along with the name, so the title can
        // vary by chat kind for the same sender.
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        // tvTitle is passed in, so the alias view's state is tracked against the title it sits
        // beside.
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        // item.isMy is passed even though this delegate only takes the incoming model type.
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        // Recycling is handed whole to the binding, which owns every component the track calls
        // above touch.
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, binding.ivAvatar, binding.tvTitle,
          item.isP2PChat, item, bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )


/**
 * Own plain text: a right layout with only text, state and comments, and no title, alias or
 * avatar. The read status is not hidden here, unlike the incoming variants. decorateMessage is
 * called with just the root view, item and position, with no avatar, title or P2P flag.
 */
internal fun mySingleTextMessageDelegate() =
  adapterDelegate<MySingleTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().right()
        .add(ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // Same text and state wiring as the incoming variant; only the sender-specific tracks are
        // left out.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        // Comments receive item.isMy exactly as in the incoming delegate, so the flag comes from
        // the model, not from the delegate.
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        // Same cleanup path as every other delegate in this list.
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, item,
          bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )

/**
 * Incoming forward: the incoming plain layout plus FORWARD, added between TEXT and MESSAGE_STATE
 * in the component order. Decoration and offsets match singleTextMessageDelegate.
 */
internal fun textForwardMessageDelegate() =
  adapterDelegate<TextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().left()
        .add(ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        // Only the forward component's data differs from the plain incoming bind; it needs no
        // coroutine scope.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, binding.ivAvatar, binding.tvTitle,
          item.isP2PChat, item, bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )


/**
 * Own forward: the own plain layout with FORWARD added after TEXT. Read status stays visible, and
 * decoration uses the short decorateMessage form.
 */
internal fun myTextForwardMessageDelegate() =
  adapterDelegate<MyTextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().right()
        .add(ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        // Same forward tracking as the incoming variant, fed from this model's forward field.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, item,
          bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )

/**
 * Incoming reply: the incoming plain layout plus REPLY after TEXT. Decoration and offsets match
 * the other incoming delegates.
 */
internal fun textReplyMessageDelegate() =
  adapterDelegate<TextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().left()
        .add(ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        // The replied message is tracked with the coroutineScope, unlike forward, and with a
        // literal true that both reply delegates pass.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, binding.ivAvatar, binding.tvTitle,
          item.isP2PChat, item, bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )

/**
 * Own reply: the own plain layout with REPLY after TEXT. Read status stays visible, and decoration
 * and offsets match the other own delegates.
 */
internal fun myTextReplyMessageDelegate() =
  adapterDelegate<MyTextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory().right()
        .add(ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
        .create()
    },
    init = {
      binding.vText.applyTextSize(getTextScaleHelper())

      bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vMessageState.trackMessageStateState(coroutineScope, viewHolder, item, item.state)
        // Same call and same fixed true flag as the incoming reply delegate.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
      }

      onViewRecycled {
        // Recycling matches the other five delegates, so a reply holder is handed back to the
        // binding the same way.
        binding.onViewRecycled()
      }

      decorate { item ->
        decorateMessage(getStackRules(), binding.root, item,
          bindingAdapterPosition, getItemByPosition)
      }

      offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
      }
    }
  )
