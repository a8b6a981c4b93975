/*
 * Builds MessageViewBinding objects for chat message rows from a table of view Components, one per
 * ComponentType. setup fills the table for a UI context. Each binding is then described by a call
 * chain such as left().add(ComponentType.TEXT, ComponentType.MESSAGE_STATE).create(): left or
 * right picks the side, add picks which views to include, and disableSelectAnimation turns the
 * select animation off. create takes a view only for each added type and passes null for the rest.
 * It then clears the chain state, so one chain must finish before the next begins.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.chat.messages.component.Component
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
import com.selvevik.ui.chat.messages.component.messagestate.MediaMessageStateView
import com.selvevik.ui.chat.messages.component.messagestate.MessageStateView
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView
import com.selvevik.ui.chat.messages.component.text.MessageTextView
import com.selvevik.ui.chat.messages.component.useralias.UserAliasTextView
import com.selvevik.ui.chat.messages.component.username.UserNameTextView
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import com.selvevik.ui.message.component.contact.MessageContactView
import com.selvevik.ui.message.component.poll.PollView
import com.selvevik.ui.message.component.voice.VoiceView
import toothpick.InjectConstructor

/**
 * Toothpick supplies the SelectModeAnimator through the constructor, and create passes it to every
 * binding it builds.
 */
@InjectConstructor
class MessageViewBindingFactory(
    private val selectModeAnimator: SelectModeAnimator
) {
    /**
     * Set by setup and kept through reset; calling create before any setup throws
     * UninitializedPropertyAccessException here.
     */
    private lateinit var uiContext: Context
    /**
     * Side for the chain under construction; null means neither left nor right was called, which
     * makes create throw.
     */
    private var position: MessageViewBinding.Position? = null
    private val components = mutableMapOf<ComponentType, Component>()
    private var selectAnimationEnabled: Boolean = true
    /**
     * Types requested through add for the current chain; as a set, adding TEXT twice still yields
     * a single text view.
     */
    private val addedComponents = mutableSetOf<ComponentType>()

    fun setup(uiContext: Context) {
        // While the table is filled, repeat calls are no-ops, so a later call with another context
        // keeps the first one until reset clears the table.
        if (components.isNotEmpty()) {
            return
        }

        this.uiContext = uiContext
        // Each lambda builds a new view of its type from the context it is given.
        components[ComponentType.TITLE] = Component(uiContext, 30) { UserNameTextView(it) }
        components[ComponentType.USER_ALIAS] = Component(uiContext, 30) { UserAliasTextView(it) }
        components[ComponentType.AVATAR] = Component(uiContext, 30) {
            AvatarView(it).apply {
                // Avatar views get fixed square layout params of MessageMeasures.AVATAR_SIZE when
                // they are built.
                layoutParams = ViewGroup.LayoutParams(MessageMeasures.AVATAR_SIZE, MessageMeasures.AVATAR_SIZE)
            }
        }
        components[ComponentType.FORWARD] = Component(uiContext, 10) { ForwardView(it) }
        components[ComponentType.REPLY] = Component(uiContext, 10) { RepliedMessageView(it) }
        components[ComponentType.FILE] = Component(uiContext, 10) { FileView(it) }
        components[ComponentType.VOICE] = Component(uiContext, 0) { VoiceView(it) }
        components[ComponentType.CALL] = Component(uiContext, 10) { EndCallView(it) }
        components[ComponentType.TEXT] = Component(uiContext, 30) { MessageTextView(it) }
        components[ComponentType.IMAGE] = Component(uiContext, 20) { SingleMediaPreviewView(it) }
        components[ComponentType.MULTIMEDIA] = Component(uiContext, 10) { MultimediaView(it) }
        components[ComponentType.LINK] = Component(uiContext, 10) { LinkView(it) }
        components[ComponentType.MEDIA_STATUS] = Component(uiContext, 10) { MediaStatusView(it) }
        components[ComponentType.MESSAGE_STATE] = Component(uiContext, 30) { MessageStateView(it) }
        components[ComponentType.MEDIA_MESSAGE_STATE] = Component(uiContext, 40) {
            MediaMessageStateView(it)
        }
        components[ComponentType.EMOJIS] = Component(uiContext, 30) { MessageEmojisView(it) }
        components[ComponentType.COMMENTS] = Component(uiContext, 30) { CommentsView(it) }
        components[ComponentType.CONTACT] = Component(uiContext, 5) { MessageContactView(it) }
        components[ComponentType.POLL] = Component(uiContext, 0) { PollView(it) }
    }

    /**
     * Empties only the table; uiContext, position and the added types stay as they are, so create
     * with any added type fails at the !! lookup until setup runs again.
     */
    fun reset() {
        components.clear()
    }

    internal fun create(): MessageViewBinding {
        val uiContext = this.uiContext
        // Checked before any view is taken, so a chain without left or right throws without
        // pulling views from the table.
        val position = this.position ?: throw RuntimeException("Didn't call right or left methods!")

        val userNameView = getComponentView<UserNameTextView>(ComponentType.TITLE)
        val avatarView = getComponentView<AvatarView>(ComponentType.AVATAR)
        val forwardView = getComponentView<ForwardView>(ComponentType.FORWARD)
        val replyView = getComponentView<RepliedMessageView>(ComponentType.REPLY)
        val fileView = getComponentView<FileView>(ComponentType.FILE)
        val voiceView = getComponentView<VoiceView>(ComponentType.VOICE)
        val callView = getComponentView<EndCallView>(ComponentType.CALL)
        val textView = getComponentView<MessageTextView>(ComponentType.TEXT)
        val imageView = getComponentView<SingleMediaPreviewView>(ComponentType.IMAGE)
        val multimediaView = getComponentView<MultimediaView>(ComponentType.MULTIMEDIA)
        val linkView = getComponentView<LinkView>(ComponentType.LINK)
        val mediaStatusView = getComponentView<MediaStatusView>(ComponentType.MEDIA_STATUS)
        // MESSAGE_STATE wins: with both types added, the elvis stops at the first view and
        // MEDIA_MESSAGE_STATE is never asked for a view; the media variant is used only when
        // MESSAGE_STATE was not added.
        val messageStateView = getComponentView<MessageStateView>(ComponentType.MESSAGE_STATE)
            ?: getComponentView<MessageStateView>(ComponentType.MEDIA_MESSAGE_STATE)
        val emojisView = getComponentView<MessageEmojisView>(ComponentType.EMOJIS)
        val aliasView = getComponentView<UserAliasTextView>(ComponentType.USER_ALIAS)
        val commentsView = getComponentView<CommentsView>(ComponentType.COMMENTS)
        val contactView = getComponentView<MessageContactView>(ComponentType.CONTACT)
        val pollView = getComponentView<PollView>(ComponentType.POLL)

        // Argument order must match the MessageViewBinding constructor; note that voiceView comes
        // last here, not after fileView.
        val binding = MessageViewBinding(
            uiContext, position, selectModeAnimator, selectAnimationEnabled, userNameView,
            avatarView, forwardView, replyView, fileView, callView, textView, imageView,
            multimediaView, linkView, mediaStatusView, messageStateView, emojisView, aliasView,
            commentsView, contactView, pollView, voiceView
        )

        // Clearing the chain state makes the next chain start with no types, no side and animation
        // enabled; without it, views requested for one message would carry into the next.
        addedComponents.clear()
        this.position = null
        selectAnimationEnabled = true

        return binding
    }

    internal fun right() = apply {
        position = MessageViewBinding.Position.RIGHT
    }

    internal fun left() = apply {
        position = MessageViewBinding.Position.LEFT
    }

    /**
     * Returns the factory for chaining; a call with no arguments changes nothing.
     */
    internal fun add(vararg component: ComponentType) = apply {
        component.forEach {
            addedComponents += it
        }
    }

    internal fun disableSelectAnimation() = apply {
        selectAnimationEnabled = false
    }

    /**
     * Gives null for types not added; for an added type it needs the table filled by setup, and T
     * must match the view that type's Component builds.
     */
    private fun <T : View> getComponentView(type: ComponentType): T? {
        return if (addedComponents.contains(type)) {
            components[type]!!.getView<T>()
        } else {
            null
        }
    }
}
