/*
 * Builds the eighteen RecyclerView adapter delegates that show chat messages carrying multimedia,
 * one per message UI model class. They come in pairs: the plain variant is built on the left side
 * with an avatar and, apart from the single-media one, a sender title and alias. The My variant is
 * built on the right side without them. Each factory puts together an inflate lambda that asks the
 * adapter's bindingFactory for a MessageViewBinding made of chosen ComponentType parts, an init
 * lambda that does per-holder setup and registers bind, onViewRecycled, offsets and (in all but
 * singleMultimediaMessageDelegate) decorate callbacks, and an on predicate that claims items by
 * type. On each bind the item's fields go to the track helpers of the binding's views, and layout
 * spacing always comes from setupOffsets comparing the item with the row before it.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getStackRules
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvevik.ui.chat.messages.list.bindingFactory
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMultimedia
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.MultimediaForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleMultimediaMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleMultimediaMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Incoming single-media message: a left-side bubble with an avatar, the media, a media state line
 * and comments, with no title, alias or text. Unlike the other seventeen delegates in this file it
 * registers no decorate callback, so decorateMessage is never applied to these rows.
 */
internal fun singleMultimediaMessageDelegate(): AdapterDelegate<SingleMultimediaMessageUIModel, DisplayableItem, MessageViewBinding> {
    // Ignores the LayoutInflater and ViewGroup it receives and builds the view through the
    // adapter's bindingFactory extension. left() selects the incoming side, and add() lists the
    // parts the binding is made of. Each view that bind touches below has a matching part in this
    // list, so keep the two in step when adding a tracker.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.AVATAR,
                ComponentType.MULTIMEDIA,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Code outside bind runs when AdapterDelegate invokes this init lambda for a holder, not on
    // every bind. The bind, onViewRecycled and offsets blocks only store callbacks on the holder
    // for later use.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<SingleMultimediaMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Only the incoming-side delegates hide the read status, and they do it once per
            // holder during setup rather than per item. The My variants never call this.
            hideReadStatus()
        }
        with(holder) {
            // Runs with the current item each time this holder is bound. Because holders are
            // reused for many items, every shown value is set again here from data instead of
            // being kept from the previous item.
            bind { data ->
                holder.binding.apply {
                    // The root layout and vMessageState below are both given the same data and
                    // data.state together with the holder's coroutine scope and view holder, so
                    // both views follow the same message state.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The avatar tracker receives senderId together with the avatar value and
                    // needs no coroutine scope. AVATAR appears only in the left-side part lists,
                    // so only incoming delegates call this.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The same arguments as the root call just above, applied to the state line
                    // built from MEDIA_MESSAGE_STATE. That part type is used here because this
                    // layout has no text.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media is bound with holder.coroutineScope as well as the view holder, unlike
                    // the avatar and comments trackers, which take no scope.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // isMy is read from the model rather than passed as a constant, even though
                    // this delegate only matches the incoming model class.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }

            // Registered for the moment RecyclerView recycles this holder. It forwards the event
            // to the binding's own onViewRecycled and adds nothing of its own.
            onViewRecycled {
                // Every delegate in the file makes this same call on recycle, so any cleanup for a
                // new component belongs in the binding, not in these lambdas.
                holder.binding.onViewRecycled()
            }
            // setupOffsets fills outRect from the holder's stack rules, the item and the item at
            // bindingAdapterPosition - 1. For the row at position 0 the lookup asks for position
            // -1, so what counts as "no previous item" is left to getItemByPosition.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // on is a plain is-check, so an instance of SingleMultimediaMessageUIModel or any subclass of
    // it matches. maxRecycledViews is 1000, the figure every delegate in this file uses.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is SingleMultimediaMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own single-media message: the right-side counterpart of singleMultimediaMessageDelegate. It
 * drops the avatar but keeps media, the media state line and comments, and unlike its counterpart
 * it adds a decorate step.
 */
internal fun mySingleMultimediaMessageDelegate(): AdapterDelegate<MySingleMultimediaMessageUIModel, DisplayableItem, MessageViewBinding> {
    // right() selects the outgoing side. The parts are the incoming variant's list minus AVATAR,
    // in the same relative order.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Nothing runs before the callbacks here. Read status is not hidden, so the state view keeps
    // whatever the right-side layout gives it.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MySingleMultimediaMessageUIModel, MessageViewBinding> ->
        with(holder) {
            // The same tracking as the incoming single-media bind, minus the avatar call.
            bind { data ->
                holder.binding.apply {
                    // Root and state line again share data and data.state, so a state change
                    // reaches both views of this outgoing message.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding is identical on both sides. Only the side selected in the
                    // inflate lambda differs.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Forwards recycling to the binding, as in every delegate here.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration passes only the stack rules, the root layout, the item, its
            // adapter position and the getItemByPosition lookup. The avatar, title and
            // hideTitleByDefault arguments the incoming variants supply are left to
            // decorateMessage's defaults.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // The previous row is found by adapter position at the time offsets run, so it follows
            // the adapter's current order rather than any id stored in the item.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MySingleMultimediaMessageUIModel items, subclasses included, with the shared pool
    // size of 1000.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MySingleMultimediaMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming forwarded media message: adds the title, user alias and forward parts to the
 * single-media layout. Like every text-less delegate here, it uses MEDIA_MESSAGE_STATE rather than
 * MESSAGE_STATE.
 */
internal fun forwardMultimediaMessageDelegate(): AdapterDelegate<MultimediaForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // Seven parts on the left side. TITLE, USER_ALIAS and AVATAR lead the list, as in every
    // left-side delegate that has a title.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.FORWARD,
                ComponentType.MULTIMEDIA,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Setup only hides the read status. There is no text part, so no text sizing is applied.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaForwardMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Runs once per holder, so recycled holders bound to a new item keep the read status
            // hidden.
            hideReadStatus()
        }
        with(holder) {
            // Binds state, avatar, sender name, alias, media, the forward block and comments from
            // the forwarded model.
            bind { data ->
                holder.binding.apply {
                    // Root and vMessageState track the same state values, as in every bind here.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The avatar is keyed by senderId. For a forwarded message this is the sender
                    // field of this model, whatever the forward block shows.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The state line here is the media kind, since the part list holds
                    // MEDIA_MESSAGE_STATE.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Besides the name, the title tracker receives the whole item and isP2PChat.
                    // isP2PChat is the same flag that decorate passes as hideTitleByDefault.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // The alias tracker is also given tvTitle, the view bound on the previous
                    // line. Both receive the same view holder.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media is tracked before the forward block. The part list names FORWARD
                    // before MULTIMEDIA, so the two orders do not match.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // The forward block shows data.forward and, like the avatar and comments,
                    // takes no coroutine scope.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    // Comments close every bind in this file and always get the model's own isMy.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Recycle handling is delegated to the binding.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration also hands over the avatar and title views. item.isP2PChat is
            // passed as hideTitleByDefault, so the title's default visibility depends on the chat
            // type.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Spacing from the stack rules and the preceding row, as everywhere in this file.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaForwardMessageUIModel and its subclasses.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own forwarded media message: a right-side layout with media, forward block, media state line and
 * comments, and no title, alias or avatar.
 */
internal fun myForwardMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // This list names MULTIMEDIA before FORWARD, the reverse of the incoming variant, which puts
    // FORWARD first.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.FORWARD,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // As in every My delegate, no read status hiding happens before the callbacks are registered.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaForwardMessageUIModel, MessageViewBinding> ->
        with(holder) {
            // The same bind as the incoming forward, minus the avatar, title and alias calls.
            bind { data ->
                holder.binding.apply {
                    // The root layout tracks the message state for this outgoing row.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The media tracker takes the coroutine scope. The forward tracker on the next
                    // line does not.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // data.forward is bound the same way on both sides.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Decoration with no avatar or title views, since this layout has neither.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // The previous row comes from bindingAdapterPosition - 1.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaForwardMessageUIModel items.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text and a link: a left layout that adds TEXT and LINK. It is the first
 * delegate in the file to use MESSAGE_STATE, and every text-bearing variant after it does the
 * same.
 */
internal fun linkMultimediaMessageDelegate(): AdapterDelegate<MultimediaLinkMessageUIModel, DisplayableItem, MessageViewBinding> {
    // Eight parts. TEXT and LINK sit between AVATAR and MULTIMEDIA in this list.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Setup hides the read status and then sizes vText from the holder's text scale helper. Both
    // steps run outside bind, so the text size is set during init and not applied again by later
    // binds.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaLinkMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming side only. The My link variant skips this step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, avatar, name, alias, media, text, link and comments.
            bind { data ->
                holder.binding.apply {
                    // The root view and the state line get identical state arguments.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The avatar comes from data.avatar and data.senderId.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The state line here is the MESSAGE_STATE part, because the layout includes
                    // text.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The title is bound with the whole model and isP2PChat.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // The alias is bound with tvTitle alongside the alias state.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media is tracked with the coroutine scope.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // The text tracker receives the whole model rather than a single field, plus
                    // the coroutine scope and view holder.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // The link part shows data.link and takes no coroutine scope.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // Comments use data.isMy.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }

            // Recycle handling goes to the binding.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // The title's default visibility follows item.isP2PChat, and the avatar and title
            // views are given to decorateMessage.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }

            // Spacing is taken against the row before this one.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaLinkMessageUIModel items.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaLinkMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text and a link: a right-side layout of media, text, link, state and comments.
 */
internal fun myLinkMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaLinkMessageUIModel, DisplayableItem, MessageViewBinding> {
    // Five parts, with MULTIMEDIA listed first, as in every right-side list here.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing is the only setup step. Without it, vText keeps the layout's own text size,
    // unlike the sized incoming variant.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaLinkMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // The same bind as the incoming link variant without the avatar, title and alias
            // calls.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking for the outgoing row.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The state line tracks the same data and state.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding with the coroutine scope.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text gets the whole model.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // The link is bound from data.link.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // Comments, always last in bind.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration without avatar or title.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets against the previous adapter row.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaLinkMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaLinkMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text, link and a forward block. Its nine parts tie it with
 * linkReplyMultimediaMessageDelegate as the largest layouts in the file.
 */
internal fun linkForwardMultimediaMessageDelegate(): AdapterDelegate<MultimediaLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // FORWARD comes right after AVATAR and before TEXT and LINK in this list.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.FORWARD,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Hides the read status and sizes the text once per holder.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaLinkForwardMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds every part of the link variant plus data.forward.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // The avatar comes from the forwarded model's own avatar and senderId fields.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The text-layout state line.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title with the whole item and isP2PChat.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias, with tvTitle passed in.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media with the coroutine scope.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text with the whole model.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // The link from data.link.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // The forward block is bound after the link here, while the part list names
                    // FORWARD before TEXT and LINK.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    // Comments last.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration with avatar, title and the P2P flag as the title default.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Spacing against the preceding row.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaLinkForwardMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaLinkForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text, link and forward: six right-side parts, with no avatar or title.
 */
internal fun myLinkForwardMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // FORWARD follows LINK here, unlike the incoming list, where it precedes TEXT.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing is the only setup step.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaLinkForwardMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // The same calls as the incoming bind, minus avatar, title and alias.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Link binding.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // Forward binding.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets from the previous row.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaLinkForwardMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaLinkForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text, link and a replied message. It has the same nine-part shape as
 * linkForwardMultimediaMessageDelegate, with REPLY in place of FORWARD.
 */
internal fun linkReplyMultimediaMessageDelegate(): AdapterDelegate<MultimediaLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // REPLY sits where FORWARD does in the link-forward list, right after AVATAR.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.REPLY,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Hides the read status and sizes the text during init.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaLinkReplyMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, avatar, name, alias, media, text, link, replied message and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Avatar binding.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // State line binding.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title binding with the P2P flag.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias binding with tvTitle.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Link binding.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // The replied-message tracker gets the coroutine scope, data.repliedMessage
                    // and a literal true. Every replied-message call in this file passes true.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration with the avatar and title views.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets against the previous row.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaLinkReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaLinkReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text, link and a replied message: six right-side parts.
 */
internal fun myLinkReplyMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // REPLY is listed after LINK here, while the incoming list puts it right after AVATAR.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing only.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaLinkReplyMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // The incoming link-reply bind without avatar, title and alias.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Link binding.
                    vLink.trackLink(holder.viewHolder, data.link)
                    // The replied message is bound with the same literal true as on the incoming
                    // side.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets from the previous row.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaLinkReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaLinkReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media reply without text: seven parts, using the MEDIA_MESSAGE_STATE kind of state
 * line.
 */
internal fun replyMultimediaMessageDelegate(): AdapterDelegate<MultimediaReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // Its parts are the forward variant's list with REPLY where FORWARD was.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.REPLY,
                ComponentType.MULTIMEDIA,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Only hides the read status. No TEXT part means no text sizing.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaReplyMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }
        with(holder) {
            // Binds state, avatar, name, alias, media, replied message and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Avatar binding.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The media state line.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title binding.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias binding.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Replied message with the coroutine scope.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media reply without text: media, reply, media state line and comments on the right.
 */
internal fun myReplyMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // MULTIMEDIA comes before REPLY, the reverse of the incoming list.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.REPLY,
                ComponentType.MEDIA_MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // No setup steps before the callbacks.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaReplyMessageUIModel, MessageViewBinding> ->
        with(holder) {
            // Binds state, media, replied message and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Replied message binding.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text: seven left-side parts, the link variant without LINK.
 */
internal fun textMultimediaMessageDelegate(): AdapterDelegate<MultimediaTextMessageUIModel, DisplayableItem, MessageViewBinding> {
    // TEXT precedes MULTIMEDIA in this list.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.TEXT,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Hides the read status and sizes the text once per holder.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaTextMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, avatar, name, alias, media, text and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Avatar binding.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // The text-layout state line.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title binding.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias binding.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding with the whole model.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaTextMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaTextMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text: four right-side parts.
 */
internal fun myTextMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaTextMessageUIModel, DisplayableItem, MessageViewBinding> {
    // MULTIMEDIA, TEXT, MESSAGE_STATE and COMMENTS, in that order.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing only.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaTextMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, media, text and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaTextMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaTextMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text and a forward block: eight parts.
 */
internal fun textForwardMultimediaMessageDelegate(): AdapterDelegate<MultimediaTextForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // FORWARD is listed before TEXT.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.FORWARD,
                ComponentType.TEXT,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Hides the read status and sizes the text.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaTextForwardMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, avatar, name, alias, media, text, forward and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Avatar binding.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // State line binding.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title binding.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias binding.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Forward binding.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaTextForwardMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaTextForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text and forward: five right-side parts.
 */
internal fun myTextForwardMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaTextForwardMessageUIModel, DisplayableItem, MessageViewBinding> {
    // FORWARD follows TEXT here.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing only.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaTextForwardMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, media, text, forward and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Forward binding.
                    vForward.trackForward(holder.viewHolder, data.forward)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaTextForwardMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaTextForwardMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Incoming media with text and a replied message: eight parts.
 */
internal fun textReplyMultimediaMessageDelegate(): AdapterDelegate<MultimediaTextReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // REPLY is listed before TEXT.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.REPLY,
                ComponentType.TEXT,
                ComponentType.MULTIMEDIA,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Hides the read status and sizes the text.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MultimediaTextReplyMessageUIModel, MessageViewBinding> ->
        with(holder.binding.vMessageState) {
            // Incoming-only step.
            hideReadStatus()
        }

        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, avatar, name, alias, media, text, replied message and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Avatar binding.
                    ivAvatar.trackAvatar(holder.viewHolder, data.avatar, data.senderId)
                    // State line binding.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Title binding.
                    tvTitle.trackUserName(holder.viewHolder, data.senderUserName, data, data.isP2PChat)
                    // Alias binding.
                    tvUserAlias.trackUserAliasState(holder.viewHolder, tvTitle, data.senderUserAlias)
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Replied message binding.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            // Delegated recycle.
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Incoming decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    avatar = holder.binding.ivAvatar,
                    title = holder.binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Matches MultimediaTextReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MultimediaTextReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}

/**
 * Own media with text and a replied message: five right-side parts.
 */
internal fun myTextReplyMultimediaMessageDelegate(): AdapterDelegate<MyMultimediaTextReplyMessageUIModel, DisplayableItem, MessageViewBinding> {
    // REPLY follows TEXT here.
    val bindingFactory = { adapter: RecyclerView.Adapter<*>, _: LayoutInflater, _: ViewGroup ->
        adapter.bindingFactory
            .right()
            .add(
                ComponentType.MULTIMEDIA,
                ComponentType.TEXT,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS,
            )
            .create()
    }

    // Text sizing only.
    val delegateSetup = { holder: AdapterDelegate.ViewHolder<MyMultimediaTextReplyMessageUIModel, MessageViewBinding> ->
        holder.binding.vText.applyTextSize(holder.getTextScaleHelper())
        with(holder) {
            // Binds state, media, text, replied message and comments.
            bind { data ->
                holder.binding.apply {
                    // Root state tracking.
                    root.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // State line tracking.
                    vMessageState.trackMessageState(
                        holder.coroutineScope,
                        holder.viewHolder,
                        data,
                        data.state,
                    )
                    // Media binding.
                    vMultimedia.trackMultimedia(holder.coroutineScope, holder.viewHolder, data.media)
                    // Text binding.
                    vText.trackMessageText(holder.coroutineScope, holder.viewHolder, data)
                    // Replied message binding.
                    vRepliedMessage.trackRepliedMessage(holder.coroutineScope, holder.viewHolder, data.repliedMessage, true)
                    // Comments binding.
                    vComments.trackComments(holder.viewHolder, data.isMy, data.comments)
                }
            }
            onViewRecycled {
                holder.binding.onViewRecycled()
            }
            // Outgoing decoration.
            decorate { item ->
                decorateMessage(
                    stackRules = holder.getStackRules(),
                    messageLayout = holder.binding.root,
                    item = item,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition,
                )
            }
            // Offsets.
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = holder.getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        }
    }

    // Claims MyMultimediaTextReplyMessageUIModel.
    return AdapterDelegate(
        on = { item: DisplayableItem -> item is MyMultimediaTextReplyMessageUIModel },
        inflate = bindingFactory,
        init = delegateSetup,
        maxRecycledViews = 1000,
    )
}
