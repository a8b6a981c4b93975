/*
 * Builds the channel preview screen's state and carries out the actions the screen offers. The
 * chat state for one chatStateId is turned into a ChannelUiModel. A member gets a model that is
 * rebuilt each time their role changes, while a non-member gets one fixed preview model. The
 * resulting flow is shared in viewModelScope with a null start value that is filtered out, so
 * collectors and getChannelId only ever see built models. Each action launches a coroutine that
 * first reads the channel id from that flow and then calls the matching use case; delete and leave
 * also navigate home.
 */
package com.selvevik.ui.chat.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetChannelLinkUseCase
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanChangeNotificationUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditSettingsUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditSubscribersUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanLeaveChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanRemoveChannelUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanTransferOwnershipUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.UpdateChatStateNotificationUseCase
import com.selvevik.ui.chat.preview.model.ChannelUiModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Toothpick builds this view model through constructor injection. getMyChannelRoleUseCase is not
 * kept as a property because only the channelSettings initializer uses it.
 */
@InjectConstructor
class ChannelPreviewViewModel(
    private val chatStateId: ChatStateId,

    private val getChatStateUseCase: GetChatStateUseCase,
    getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val updateChatStateNotificationUseCase: UpdateChatStateNotificationUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,

    private val leaveChatUseCase: LeaveChatUseCase,
    private val screenRouter: AppScreenRouter,
    private val actionRouter: ActionRouter,

    private val canChangeNotificationUseCase: CanChangeNotificationUseCase,
    private val canCopyChannelLinkUseCase: CanCopyChannelLinkUseCase,
    private val canInviteToChannelUseCase: CanInviteToChannelUseCase,
    private val canEditSettingsUseCase: CanEditSettingsUseCase,

    private val canEditSubscribersUseCase: CanEditSubscribersUseCase,
    private val canRemoveChannelUseCase: CanRemoveChannelUseCase,
    private val canTransferOwnershipUseCase: CanTransferOwnershipUseCase,
    private val canLeaveChannelUseCase: CanLeaveChannelUseCase,

    private val subscribeToChannelUseCase: SubscribeToChannelUseCase,
    private val getChannelLinkUseCase: GetChannelLinkUseCase,
) : ViewModel() {
    // Members see role-based permissions; non-members get a read-only preview.
    val channelSettings: Flow<ChannelUiModel> =
        getChatStateUseCase(chatStateId).transformLatest { chatState ->
            val chat = chatState.chat as Channel
            // transformLatest cancels the inner flow whenever a new chat state arrives. A role
            // flow that is still running therefore stops, and the new state's branch is emitted
            // instead.
            emitAll(
                if (chat.asMember) {
                    // Each role emission rebuilds the whole model from the chat state captured for
                    // this branch.
                    getMyChannelRoleUseCase(chatStateId).map { role -> toUI(chatState, role) }
                } else {
                    // This emits once and completes. The preview only changes when the outer chat
                    // state emits again.
                    flowOf(toUI(chatState))
                }
            )
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    fun changeNotification(isEnable: Boolean) {
        // The exception handler is passed to launch, so a failing use case ends only this
        // coroutine.
        viewModelScope.launch(ExceptionHandlers.default) {
            // The channel id comes from the shared model flow, so this suspends until that flow
            // has produced a model.
            updateChatStateNotificationUseCase(getChannelId(), isEnable)
        }
    }

    fun deleteChannel() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Navigation only happens after the delete call returns. If the delete throws, the
            // coroutine stops and the screen stays open.
            deleteChatUseCase(getChannelId())
            screenRouter.backToHome()
        }
    }

    fun leaveChannel() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The toast and the return home follow the leave call in order, so neither runs if
            // leaving throws.
            leaveChatUseCase(getChannelId())
            actionRouter.showToast(R.string.mobile_channel_you_left_channel)
            screenRouter.backToHome()
        }
    }

    fun subscribeToChannel() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Nothing is navigated or rebuilt here. Any change in what the screen shows must come
            // through channelSettings.
            subscribeToChannelUseCase(getChannelId())
        }
    }

    /**
     * Using first() on the WhileSubscribed state flow starts the upstream if nothing is collecting
     * it. It then waits until the first non-null model arrives.
     */
    private suspend fun getChannelId(): ChannelId = channelSettings.first().id

    /**
     * The permission checks set the member options. showSubscribeToChannel is always false here
     * because the user is already a member.
     */
    private fun toUI(chatState: ChatState, role: ChannelMember.Role): ChannelUiModel =
        with(chatState.chat as Channel) {
            ChannelUiModel(
                id = id,
                chatStateId = chatState.id,
                name = name,
                description = description.orEmpty(),
                image = uiImage(20f.dp),
                type = getUiChannelType(),
                notificationsIsEnabled = chatState.notificationsIsEnabled,
                showNotificationSetting = canChangeNotificationUseCase(this),
                showCopyLink = canCopyChannelLinkUseCase(this),
                showInvite = canInviteToChannelUseCase(this, role),
                showSubscribers = canEditSubscribersUseCase(this, role),
                showSettings = canEditSettingsUseCase(role),
                showLeave = canLeaveChannelUseCase(role),
                showSubscribeToChannel = false,
                showRemoveChannel = canRemoveChannelUseCase(role),
                showTransferOwnership = canTransferOwnershipUseCase(role, numberOfMembers),
                pinnedMessagesStatus = chatState.pinnedMessagesStatus,
            )
        }

    /**
     * In the non-member preview, copying the link, which is still checked, and subscribing are the
     * only options that can be visible. Notifications are shown as off.
     */
    private fun toUI(chatState: ChatState) =
        with(chatState.chat as Channel) {
            ChannelUiModel(
                id = id,
                chatStateId = chatState.id,
                name = name,
                description = description.orEmpty(),
                image = uiImage(20f.dp),
                type = getUiChannelType(),
                notificationsIsEnabled = false,
                showNotificationSetting = false,
                showCopyLink = canCopyChannelLinkUseCase(this),
                showInvite = false,
                showSubscribers = false,
                showSettings = false,
                showLeave = false,
                showSubscribeToChannel = true,
                showRemoveChannel = false,
                showTransferOwnership = false,
                pinnedMessagesStatus = chatState.pinnedMessagesStatus
            )
        }

    /**
     * This reads the chat state directly rather than channelSettings, so it does not wait on the
     * role flow. The chat must be a Channel, or the cast throws ClassCastException.
     */
    suspend fun getChannelLink(): String {
        val chatState = getChatStateUseCase(chatStateId).first()
        return getChannelLinkUseCase(chatState.chat as Channel)
    }

    /**
     * The when covers both enum values, so a new Channel.Type needs its own branch here. For
     * example, an ORDINARY channel with isPublic true maps to Info(true).
     */
    private fun Channel.getUiChannelType(): ChannelUiModel.Type =
        when (type) {
            Channel.Type.APP_NEWS -> ChannelUiModel.Type.System
            Channel.Type.ORDINARY -> ChannelUiModel.Type.Info(isPublic)
        }
}
