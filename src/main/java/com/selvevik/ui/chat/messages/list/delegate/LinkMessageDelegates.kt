/*
 * Builds six list-item delegates for chat messages that carry a link. There are single, forwarded
 * and reply variants, each in a left-side form and a right-side "My" form. Each delegate claims
 * items by a type check on the model and inflates a MessageViewBinding from the adapter's binding
 * factory, using a chosen list of component types. In init it wires a bind callback that hands
 * model fields to the per-view track functions. The decorate and offsets callbacks pass the
 * adapter's stack rules, this item's position and a lookup for other items into decorateMessage
 * and setupOffsets. Left-side variants add title, alias and avatar components and pass those views
 * to decoration; right-side variants pass only the root layout.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateComponent
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.message.LinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleLinkMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-side plain link message. Every view touched in bind (tvTitle, tvUserAlias, ivAvatar, vText,
 * vLink, vMessageState, vComments) has a matching ComponentType in the add list, so keep the two
 * lists in step when changing either. hideReadStatus and applyTextSize sit in init outside the
 * bind callback, so they are not repeated for each model. Only the left-side delegates call
 * hideReadStatus; the right-side ones make no such call.
 */
fun singleLinkMessageDelegate() =
    AdapterDelegate<SingleLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is SingleLinkMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // root.trackMessageState is a different function from
                    // trackMessageStateComponent two lines below. The import renames
                    // componentktx.trackMessageState, so this root call resolves to another
                    // declaration with that name. Both calls receive the whole model plus
                    // model.state.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    // The text tracker takes coroutineScope like the two state trackers; the
                    // avatar, name, alias, link and comments trackers here do not.
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    // The avatar is tracked from both model.avatar and model.senderId. ivAvatar is
                    // available only because AVATAR is in this delegate's component list.
                    ivAvatar.trackAvatar(viewHolder, model.avatar, model.senderId)
                    // model.isP2PChat goes to the name tracker here and also, as
                    // hideTitleByDefault, to decorateMessage below, so both paths that affect the
                    // title see the same flag.
                    tvTitle.trackUserName(viewHolder, model.senderUserName, model, model.isP2PChat)
                    // tvTitle is passed in, so the alias state is tracked together with the title
                    // view bound on the line above.
                    tvUserAlias.trackUserAliasState(viewHolder, tvTitle, model.senderUserAlias)
                    // vLink comes from the LINK component, which all six delegates include and
                    // bind from model.link.
                    vLink.trackLink(viewHolder, model.link)
                    // Comments get model.isMy from the model itself rather than a constant tied to
                    // this delegate's side.
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    avatar = binding.ivAvatar,
                    title = binding.tvTitle,
                    hideTitleByDefault = model.isP2PChat,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side counterpart of singleLinkMessageDelegate for MySingleLinkMessageUIModel. It has no
 * title, alias or avatar components and no hideReadStatus call. decorateMessage gets only the
 * layout, item, position and lookup, so its avatar, title and hideTitleByDefault parameters take
 * whatever defaults decorateMessage declares.
 */
fun mySingleLinkMessageDelegate() =
    AdapterDelegate<MySingleLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MySingleLinkMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // Same state, text, link and comments tracking as the left-side delegate, in
                    // the same order, without the sender lines. The component list has no TITLE,
                    // USER_ALIAS or AVATAR to bind.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    // Link and comments come last here as in the left-side form, so both sides set
                    // up these two views from the same fields.
                    vLink.trackLink(viewHolder, model.link)
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side forwarded link. It matches singleLinkMessageDelegate plus the FORWARD component, whose
 * vForward view is bound from model.forward. Its offsets callback, like every one in this file,
 * looks up getItemByPosition(bindingAdapterPosition - 1), the item at the preceding adapter
 * position. For example, an item at position 5 is measured against item 4. For the first item that
 * index is -1, and what that yields depends on getItemByPosition.
 */
fun linkForwardMessageDelegate() =
    AdapterDelegate<LinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is LinkForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // The state, text and state-component trackers keep the same order and
                    // arguments as in every other delegate here, so changes to one delegate's bind
                    // usually belong in all six.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    ivAvatar.trackAvatar(viewHolder, model.avatar, model.senderId)
                    tvTitle.trackUserName(viewHolder, model.senderUserName, model, model.isP2PChat)
                    tvUserAlias.trackUserAliasState(viewHolder, tvTitle, model.senderUserAlias)
                    // vForward exists only because FORWARD was added in inflate; the single-link
                    // delegates have neither the component nor this call.
                    vForward.trackForward(viewHolder, model.forward)
                    vLink.trackLink(viewHolder, model.link)
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    avatar = binding.ivAvatar,
                    title = binding.tvTitle,
                    hideTitleByDefault = model.isP2PChat,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side forwarded link for MyLinkForwardMessageUIModel. It keeps FORWARD but drops title,
 * alias and avatar, and decorates with the root layout only. This is the same split as between the
 * two single-link delegates.
 */
fun myLinkForwardMessageDelegate() =
    AdapterDelegate<MyLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyLinkForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // Same tracking as linkForwardMessageDelegate minus the avatar, name and alias
                    // calls, whose views are not in this component list.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    // The forward block is bound before the link, mirroring the left-side
                    // forwarded delegate.
                    vForward.trackForward(viewHolder, model.forward)
                    vLink.trackLink(viewHolder, model.link)
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side reply to an earlier message carrying a link. The REPLY component provides
 * vRepliedMessage, bound from model.repliedMessage. decorateMessage receives the position and the
 * item lookup as well as the model, so its result can depend on other items in the list, not only
 * on this one.
 */
fun linkReplyMessageDelegate() =
    AdapterDelegate<LinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is LinkReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // Root and component state trackers both run for each bind, as in every
                    // delegate here, each with the model and model.state.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    // Sender avatar, name and alias are tracked only in the left-side delegates,
                    // matching the AVATAR, TITLE and USER_ALIAS components added above.
                    ivAvatar.trackAvatar(viewHolder, model.avatar, model.senderId)
                    tvTitle.trackUserName(viewHolder, model.senderUserName, model, model.isP2PChat)
                    tvUserAlias.trackUserAliasState(viewHolder, tvTitle, model.senderUserAlias)
                    // The replied-message tracker takes coroutineScope, unlike the forward
                    // tracker. The trailing true is passed in the same way in both reply
                    // delegates.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, model.repliedMessage, true)
                    vLink.trackLink(viewHolder, model.link)
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    avatar = binding.ivAvatar,
                    title = binding.tvTitle,
                    hideTitleByDefault = model.isP2PChat,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side reply for MyLinkReplyMessageUIModel. It keeps REPLY, drops the sender components, and
 * decorates with the root layout only.
 */
fun myLinkReplyMessageDelegate() =
    AdapterDelegate<MyLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyLinkReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { model ->
                binding.apply {
                    // Same bind sequence as linkReplyMessageDelegate without the avatar, name and
                    // alias lines.
                    root.trackMessageState(coroutineScope, viewHolder, model, model.state)
                    vText.trackMessageText(coroutineScope, viewHolder, model)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, model, model.state)
                    // Same replied-message call and trailing true as the left-side reply delegate,
                    // so both sides render the quoted message through one path.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, model.repliedMessage, true)
                    vLink.trackLink(viewHolder, model.link)
                    // Comments are bound last, after the link, as in every delegate in this file.
                    vComments.trackComments(viewHolder, model.isMy, model.comments)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { model ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    item = model,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { model, offsets ->
                setupOffsets(
                    getStackRules(),
                    offsets,
                    model,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )
