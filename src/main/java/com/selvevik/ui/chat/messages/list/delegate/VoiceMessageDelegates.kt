/*
 * Builds the six list delegates that render voice messages, in single, forwarded and reply forms,
 * each as an incoming variant and an own variant. For each delegate, the `on` predicate picks it
 * by the item's model class. `inflate` asks the adapter's binding factory for a left- or
 * right-aligned `MessageViewBinding` holding only the listed components. `init` then wires
 * binding, recycling, decoration and offsets. Every bind step hands a component the holder's
 * coroutine scope and view holder plus one field of the item, so view state follows whichever item
 * is currently bound to that holder.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackVoice
import com.selvevik.ui.chat.messages.model.message.MySingleVoiceMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVoiceForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVoiceReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleVoiceMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceReplyMessageUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Incoming single voice message: a left-aligned bubble with sender title, alias and avatar.
 * `hideReadStatus` runs in `init`, once per created holder rather than per bind, so every item
 * this holder later shows has its read status hidden. `decorate` passes avatar, title and
 * `isP2PChat` to `decorateMessage` together with the position lookup. `offsets` compares the item
 * with the one directly above it; for example, position 5 is sized against position 4.
 */
fun singleVoiceMessageDelegate() =
  AdapterDelegate<SingleVoiceMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is SingleVoiceMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .left()
        .add(
          ComponentType.TITLE,
          ComponentType.USER_ALIAS,
          ComponentType.AVATAR,
          ComponentType.VOICE,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      bind { item ->
        with(binding) {
          // Reset on every bind, because a holder reused from another item of this view type would
          // otherwise keep that item's select state.
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          // Click handling is attached per bind with the current item, so clicks report the
          // message now shown and not an earlier one.
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          // Both the whole item and its `state` are passed; the state drives the indicator, while
          // the item identifies which message it belongs to.
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          // The sender id travels with the avatar, so the avatar view knows whose picture it
          // shows.
          ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
          // `isP2PChat` reaches the name component, which can therefore show the name differently
          // in one-to-one chats.
          tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
          // The title view is handed in alongside the alias, tying the alias display to the name
          // view bound just above.
          tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          // `isMy` is false-side data here too; the comments component receives it explicitly
          // rather than deriving it from the layout.
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          binding.ivAvatar,
          binding.tvTitle,
          item.isP2PChat,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )

/**
 * Own single voice message: right-aligned with only voice, state and comments components, so no
 * title, alias or avatar is tracked. Read status is not hidden here. `decorateMessage` uses the
 * shorter overload without avatar, title or chat kind.
 */
fun mySingleVoiceMessageDelegate() =
  AdapterDelegate<MySingleVoiceMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MySingleVoiceMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .right()
        .add(
          ComponentType.VOICE,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      bind { item ->
        with(binding) {
          // Same per-bind reset as the incoming variants; every voice delegate marks its row as
          // unavailable for selection.
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          // Voice playback state is bound through the holder's coroutine scope, as with the
          // message-state and click tracking.
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )

/**
 * Own forwarded voice message: the own single layout plus a `FORWARD` component, with the same
 * right-side decoration and offsets.
 */
fun myVoiceForwardMessageDelegate() =
  AdapterDelegate<MyVoiceForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVoiceForwardMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .right()
        .add(
          ComponentType.VOICE,
          ComponentType.FORWARD,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      bind { item ->
        with(binding) {
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          // Forward info is bound after the voice component and needs no coroutine scope, unlike
          // voice and state.
          vForward.trackForward(viewHolder, item.forward)
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )

/**
 * Incoming forwarded voice message: the incoming single layout plus `FORWARD`. Read status is
 * hidden once in `init`, and decoration uses the avatar and title overload.
 */
fun voiceFrowardMessageDelegate() =
  AdapterDelegate<VoiceForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VoiceForwardMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .left()
        .add(
          ComponentType.TITLE,
          ComponentType.USER_ALIAS,
          ComponentType.AVATAR,
          ComponentType.VOICE,
          ComponentType.FORWARD,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      bind { item ->
        with(binding) {
          // Per-bind reset of selection state for a possibly recycled holder.
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          // Avatar, name and alias are bound in this order, with the alias step reading the title
          // view that was just updated.
          ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
          tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
          tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          // Forward data comes from `item.forward`; the rest of the bind matches the incoming
          // single delegate.
          vForward.trackForward(viewHolder, item.forward)
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          binding.ivAvatar,
          binding.tvTitle,
          item.isP2PChat,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )

/**
 * Incoming reply to a message: the incoming layout plus a `REPLY` component. Decoration and
 * offsets match the other left-side delegates.
 */
fun voiceReplyMessageDelegate() =
  AdapterDelegate<VoiceReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VoiceReplyMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .left()
        .add(
          ComponentType.TITLE,
          ComponentType.USER_ALIAS,
          ComponentType.AVATAR,
          ComponentType.VOICE,
          ComponentType.REPLY,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      binding.vMessageState.hideReadStatus()
      bind { item ->
        with(binding) {
          // Selection is reset each bind here as in every other voice delegate.
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
          tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
          tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          // The replied-to message is tracked through the coroutine scope; both reply delegates
          // pass the same literal `true` as the last argument.
          vRepliedMessage.trackRepliedMessage(
            coroutineScope,
            viewHolder,
            item.repliedMessage,
            true
          )
          // Comments are bound last, after the reply preview.
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          binding.ivAvatar,
          binding.tvTitle,
          item.isP2PChat,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )

/**
 * Own reply voice message: right-aligned voice, reply, state and comments, using the short
 * `decorateMessage` overload and no read-status hiding.
 */
fun myVoiceReplyMessageDelegate() =
  AdapterDelegate<MyVoiceReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVoiceReplyMessageUIModel },
    inflate = { adapter, _, _ ->
      adapter.getBindingFactory()
        .right()
        .add(
          ComponentType.VOICE,
          ComponentType.REPLY,
          ComponentType.MESSAGE_STATE,
          ComponentType.COMMENTS
        )
        .create()
    },
    init = {
      bind { item ->
        with(binding) {
          // Per-bind selection reset, shared by all six delegates.
          root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
          root.trackMessageClicks(coroutineScope, viewHolder, item)
          vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
          vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
          // Identical reply tracking to the incoming variant, including the `true` argument, so
          // both sides show replies the same way.
          vRepliedMessage.trackRepliedMessage(
            coroutineScope,
            viewHolder,
            item.repliedMessage,
            true
          )
          // Last bind step; `onViewRecycled` on the binding then runs when this holder is
          // recycled.
          vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
      }
      onViewRecycled { binding.onViewRecycled() }
      decorate { item ->
        decorateMessage(
          getStackRules(),
          binding.root,
          item,
          bindingAdapterPosition,
          getItemByPosition
        )
      }
      offsets { item, rect ->
        setupOffsets(
          getStackRules(),
          rect,
          item,
          getItemByPosition(bindingAdapterPosition - 1)
        )
      }
    },
    maxRecycledViews = 1000
  )
