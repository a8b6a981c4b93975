/*
 * Declares the screen navigation contract for the main app. It covers home, chats, calls, polls,
 * groups and channels, workspaces, PIN code and two-factor flows, secret chats and a few
 * standalone pages. Every method returns Unit, so callers send a navigation request and get
 * nothing back. The only method here that carries a result is backWithResult, which takes a
 * ResultCode and a Bundle. Several destinations come as overloads that differ only by id type, so
 * callers can pass whichever id they hold.
 */
package com.selvevik.ui.navigation.router

import android.content.Intent
import android.os.Bundle
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.navigation.ResultCode

interface AppScreenRouter {

    /**
     * loopBack receives the Intent that started the host, which may be null, plus fromOnCreate to
     * tell a call made during creation from a later one.
     */
    fun loopBack(originalIntent: Intent?, fromOnCreate: Boolean)

    fun defaultLaunch()

    // HOME
    fun openHome(workspaceId: WorkspaceId? = null)

    fun openSpacesFiltersFragment()

    fun openSearch()

    fun openSettings()

    fun openChatSearch(chatStateId: ChatStateId)

    fun openStorageManagement()

    fun openPinCodeSettingsScreen()

    fun openAttachments(chatId: Long)

    fun openChat(chatStateId: ChatStateId)

    /**
     * The three openChat overloads differ only in the target message: none, an InternalMessageId
     * or a GlobalMessageId. The openChatFromHome family mirrors them exactly.
     */
    fun openChat(chatStateId: ChatStateId, targetMessageId: InternalMessageId)

    fun openChat(chatStateId: ChatStateId, targetMessageId: GlobalMessageId)

    fun openChatFromHome(chatStateId: ChatStateId)

    fun openChatFromHome(chatStateId: ChatStateId, targetMessageId: InternalMessageId)

    fun openChatFromHome(chatStateId: ChatStateId, targetMessageId: GlobalMessageId)

    fun openPinnedMessages(chatStateId: ChatStateId)

    fun openGroupMenu(chatStateId: ChatStateId)

    /**
     * openCallScreen is keyed either by chat or by an existing CallId. autoStart and autoJoin are
     * both required here and have no defaults.
     */
    fun openCallScreen(environment: Environment, chatStateId: ChatStateId, autoStart: Boolean, autoJoin: Boolean)

    fun openCallScreen(environment: Environment, callId: CallId, autoStart: Boolean, autoJoin: Boolean)

    fun openPreviewPoll(chatStateId: ChatStateId)

    fun openCreatePoll(chatStateId: ChatStateId)

    fun openGroupSettings(chatStateId: ChatStateId)

    fun openGroupMembers(chatStateId: ChatStateId)

    fun openChannelPreview(chatStateId: ChatStateId)

    fun openChannelInviteLink(chatStateId: ChatStateId)

    fun openAddGroupMembers(chatStateId: ChatStateId)

    fun openGroupInviteLink(groupId: GroupId)

    fun openMediaPreview(chatStateId: ChatStateId, mediaId: InternalMediaId)

    /**
     * leaveGroupAfterTransfer defaults to false in both transfer methods, including the channel
     * one, whose parameter is also named for groups.
     */
    fun openTransferOwnershipForGroup(
        groupId: GroupId,
        leaveGroupAfterTransfer: Boolean = false
    )

    fun openTransferOwnershipForChannel(
        channelId: ChannelId,
        leaveGroupAfterTransfer: Boolean = false
    )

    fun openOnboardingChat(chatStateId: ChatStateId)

    fun backToHome()

    // WORKSPACE

    fun openCreateWorkspace()

    fun openAllAccountWorkspaces()

    fun openAllAccountWorkspacesForMultiDelete()

    fun openSpaceEdit()

    fun openWorkspaceMembers()

    fun openWorkspaceManage()

    fun openInviteToWorkspace()

    fun openInviteToWorkspaceByLink()

    fun openInviteToWorkspaceByEmail()

    fun openInviteContactsToWorkspace()

    fun backToMarked()

    fun backToMarkedScreen()

    fun backToWorkspaceCreateScreen()

    // AUTH

    fun openStartCodeScreen()

    fun openCreateCodeScreen()

    fun openEditCodeScreen()

    fun openDisableCodeScreen()

    fun openTfaStartPage()

    fun openTfaMain()

    fun openTfaCreatePassword()

    fun openTfaCheckCode()

    fun openTfaSetEmail(tfaCode: String)

    fun openTfaUpdateEmail(tfaCode: String)

    /**
     * Each verify-code step takes the email and a Long ttl from its caller. The set and update
     * variants also pass the tfaCode entered earlier.
     */
    fun openTfaVerifyCodeForSet(tfaCode: String, recoveryEmail: String, ttl: Long)

    fun openTfaUpdatePassword(oldTfaCode: String)

    fun openTfaVerifyCodeForReset(email: String, ttl: Long)

    fun openTfaVerifyCodeForRecovery(email: String, ttl: Long)

    fun openTfaVerifyCodeForUpdate(tfaCode: String, email: String, ttl: Long)

    fun openTfaRecoveryPassword(verificationCode: String)

    fun openLogout(withKeysClean: Boolean)

    fun openForceUpdate()

    fun openUnavailableServer()

    fun openOutdatedServer()

    fun openBlockList()

    // SECRET CHAT

    fun openSecretP2PMenu(chatStateId: ChatStateId)

    fun openSecretChatDeleted(chatStateId: ChatStateId)

    /**
     * The secret-chat screens are all keyed by ChatStateId, as is the saved-messages menu below.
     */
    fun openSecretChatEncryptoinKey(chatStateId: ChatStateId)

    // VIDEO CALL

    fun openStartVideoCall(link: String)

    fun openFAQ()

    fun openCountrySelect()

    fun openAppNews()

    fun openConfidentiality()

    fun finishChain()

    fun backWithResult(resultCode: ResultCode, result: Bundle)

    fun openUIKitScreen()

    fun openAvatarHistory(userId: UserId)

    // saved messages
    fun openSavedChatMenu(chatStateId: ChatStateId)

    fun openHush()
}
