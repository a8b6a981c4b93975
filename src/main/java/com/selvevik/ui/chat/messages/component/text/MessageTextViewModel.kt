/*
 * Turns taps on pieces of a rendered message (phone numbers, emails, links, user and everyone
 * mentions, chat mentions, bot commands) into call, copy or email actions, dialogs, screen
 * navigation, or a newly sent message. Everything that depends on the current chat reads it once
 * through first() on the use case flows, inside viewModelScope coroutines that use
 * ExceptionHandlers.default. getTargetEnvironment checks a mentioned space in a fixed order:
 * global space, deleted workspaces, selected workspaces, then all available workspaces.
 * selectedWorkspace adds a workspace to the selection, and onUnknownError and onConnectionProblem
 * pass error reports on to the UI event router.
 */
package com.selvevik.ui.chat.messages.component.text

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

/**
 * Built by Toothpick constructor injection. chatStateId fixes the single chat that the
 * everyone-mention and bot-command handlers act on.
 */
@InjectConstructor
class MessageTextViewModel(
    private val chatStateId: ChatStateId,
    private val environment: Environment,
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter,
    private val getChatUseCase: GetChatUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
    private val actionRouter: ActionRouter,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
    private val canSendMessageUseCase: CanSendMessageUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val getSelectedWorkspaceIdsUseCase: GetSelectedWorkspaceIdsUseCase,
    private val getAllAvailableWorkspaceIdsForAccountUseCase: GetAllAvailableWorkspaceIdsForAccountUseCase,
    private val getWorkspacesDeletedUseCase: GetWorkspacesDeletedUseCase,
    internal val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val getWorkspacesMeDeletedUseCase: GetWorkspacesMeDeletedUseCase,
    private val uiEventRouter: UIEventRouter,
) : ViewModel() {

    fun onCallClick(phone: String) {
        actionRouter.openCall(phone)
    }

    fun onCopyClick(text: String) {
        actionRouter.copyText(text)
    }

    fun onMentionClick(mention: MessageFormatting.Mention.User) {
        // A mention of the signed-in account opens the account dialog rather than that account's
        // public profile.
        if (environment.accountId == mention.user.id) {
            dialogRouter.openAccount()
        } else {
            dialogRouter.showUserProfile(mention.user.id)
        }
    }

    fun onMentionClick(mention: MessageFormatting.Mention.Everyone) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // first() takes only the chat's current value and does not keep observing. Any chat
            // type not listed throws, and the launch's exception handler receives the error.
            when (val chat = getChatUseCase.invoke(chatStateId).first()) {
                is Group -> screenRouter.openGroupMenu(chatStateId)
                is Channel -> screenRouter.openChannelPreview(chatStateId)
                is Comments -> screenRouter.openChannelPreview(chat.chatStateIdOfCommentedMessage)
                // Mentioning everyone in a P2P chat opens nothing
                is P2P -> Unit
                else -> error("Mention Everyone don't support in ${chat::class.java.simpleName}")
            }
        }
    }

    /**
     * Checks run in a fixed order. A global space always succeeds. A workspace that is deleted or
     * in the me-deleted set is restricted. A selected workspace succeeds. Otherwise, a space found
     * among all available workspaces needs login, and anything else is restricted. Example:
     * workspace 7 that is neither deleted nor selected but is available gives NeedLogin with
     * spaceId 7.
     */
    suspend fun getTargetEnvironment(mention: MessageFormatting.Mention.Chat): TargetEnvironmentResult {
        var targetEnv: Environment? = null
        val spaceId = mention.spaceId
        if (spaceId is GlobalspaceId) {
            targetEnv = environment.copy(spaceId = mention.spaceId)
        } else if (spaceId is WorkspaceId) {
            if (isWorkspaceDeleted(spaceId)) {
                return TargetEnvironmentResult.AccessRestrictions
            }

            if (isWorkspaceMeDeleted(spaceId)) {
                return TargetEnvironmentResult.AccessRestrictions
            }

            // A match is by equality with the mentioned workspace. If nothing matches, targetEnv
            // stays null and the available-workspace lookup below decides the result.
            val selectedWorkspaceId = getSelectedWorkspaceIdsUseCase()
                .firstOrNull { it == spaceId }

            if (selectedWorkspaceId != null) {
                targetEnv = environment.copy(spaceId = selectedWorkspaceId)
            }
        }

        if (targetEnv != null) {
            return TargetEnvironmentResult.Success(targetEnv)
        } else {
            // Reached for workspaces that are not selected and for any SpaceId that is neither
            // global nor a workspace. The lookup uses the raw Long id. NeedLogin carries a copy
            // built from the mention's spaceId, not the environment returned here.
            val env = getEnvironmentFromAvailable(mention.spaceId.value)
            return if (env != null) {
                TargetEnvironmentResult.NeedLogin(environment.copy(spaceId = mention.spaceId))
            } else {
                TargetEnvironmentResult.AccessRestrictions
            }
        }
    }

    fun onEmailClick(email: String) {
        actionRouter.openEmail(email)
    }

    fun onTextLinkClick(textLink: String) {
        // Links the app can handle open inside it. All other links show the link-actions dialog
        // instead.
        if (canOpenLinkInternalUseCase(textLink)) {
            actionRouter.openLinkInternal(textLink)
        } else {
            dialogRouter.openMessageTextLinkActions(textLink)
        }
    }

    fun onBotCommandClick(messageId: InternalMessageId, command: String) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // If sending is not allowed in this chat right now, the tap does nothing and gives no
            // feedback.
            if (!canSendMessageUseCase.invoke(chatStateId).first()) return@launch

            val chat = getChatUseCase.invoke(chatStateId).first()
            // In one-to-one chats the command is sent as plain text. In groups it is prefixed with
            // a mention of the bot that sent the message. Every other chat type throws.
            val text = when (chat) {
                is P2P,
                is SecretP2P -> {
                    MessageText(
                        sourceText = command,
                        formatting = emptyList(),
                    )
                }

                is Group -> buildBotCommandMessageTextForGroup(messageId, command)
                LoadingErrorChat,
                is Channel,
                is Comments,
                is Saved,
                -> error("Unsupported bot command click in ${chat::class.java.simpleName}")
            }

            // Sent as a new message with no reply link to the message that held the command.
            sendNewMessageUseCase.invoke(
                chatStateId = chatStateId,
                text = text,
                repliedMessage = null,
            )
        }
    }

    private suspend fun buildBotCommandMessageTextForGroup(
        messageId: InternalMessageId,
        command: String,
    ): MessageText {
        // Looks up the message that contained the tapped command, so the reply can name its
        // sender.
        val sender = getUserMessageOnceUseCase.invoke(messageId).sender
        return when (sender) {
            ChatItselfSender -> error("Unsupported bot command click with sender is ChatItselfSender")
            is UserSender -> when (val user = sender.user) {
                is BotUser -> {
                    // Example: a bot named "weatherbot" and the command "/today" give "weatherbot
                    // /today", with the mention range 0..<10 covering only the name.
                    MessageText(
                        sourceText = "${user.name} $command",
                        formatting = listOf(MessageFormatting.Mention.User(0..<user.name.length, user)),
                    )
                }

                is NormalUser -> error("Unsupported bot command click with sender is NormalUser")
            }
        }
    }

    /**
     * Returns null when the lookup result is not Success, when no workspace id matches, or when
     * the call throws.
     */
    private suspend fun getEnvironmentFromAvailable(spaceId: Long) =
        exceptionHandler.runSafe {
            val result = getAllAvailableWorkspaceIdsForAccountUseCase()
            if (result is GetAvailableWorkspaceIdsResult.Success) {
                result.workspaceIds.firstOrNull { it.value == spaceId }?.let { result ->
                    environment.copy(spaceId = result)
                }
            } else {
                null
            }
        }.onErrorNull()

    /**
     * Rebuilds the id as a WorkspaceId from its raw value. Any thrown error becomes
     * CONNECTION_PROBLEM, so callers always get a result value.
     */
    suspend fun selectedWorkspace(spaceId: SpaceId) = exceptionHandler.runSafe {
        val workspaceId = WorkspaceId(spaceId.value)
        addWorkspacesToSelectedUseCase.invoke(workspaceId)
    }.onErrorValue(AddWorkspacesToSelectedResult.CONNECTION_PROBLEM)

    fun onUnknownError() {
        uiEventRouter.onUnknownError()
    }

    fun onConnectionProblem() {
        uiEventRouter.onConnectionProblemToServer()
    }

    /**
     * Reads the current snapshot of the deleted-workspace collection once and does not observe
     * later changes.
     */
    private suspend fun isWorkspaceDeleted(workspaceId: WorkspaceId): Boolean {
        return getWorkspacesDeletedUseCase.invoke().first().contains(workspaceId)
    }

    /**
     * Same single snapshot check, against the collection returned by the me-deleted workspaces use
     * case.
     */
    private suspend fun isWorkspaceMeDeleted(workspaceId: WorkspaceId): Boolean {
        return getWorkspacesMeDeletedUseCase.invoke().first().contains(workspaceId)
    }
}
