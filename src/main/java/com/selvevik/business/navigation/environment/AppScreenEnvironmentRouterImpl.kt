/*
 * Routes the app's chat, group, channel, poll and secret-chat screens within one Environment, and
 * forwards the remaining AppScreenRouter requests to AppScreenRouterImpl. Each screen built here
 * is a FragmentScreen whose factory lambda creates the fragment and then runs onEnvironment, which
 * writes this router's environment into the fragment's arguments as its parent environment. These
 * screens are handed to the injected Router through navigateTo, backToWithNavigateTo or
 * forwardOrBackToExisting, keyed by the fragment's simple class name. Delegated calls pass through
 * unchanged, so the screens they open are not tagged with the environment here.
 */
package com.selvevik.business.navigation.environment

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selvevik.business.R
import com.selvevik.business.navigation.AppScreenRouterImpl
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
import com.selvevik.featureattachments.presentation.AttachmentsFragment
import com.selvevik.ui.channel.invite.link.ChannelInviteLinkFragment
import com.selvevik.ui.chat.ChatFragment
import com.selvevik.ui.chat.media.ChatMediaFragment
import com.selvevik.ui.chat.preview.ChannelPreviewFragment
import com.selvevik.ui.chat.search.ChatSearchFragment
import com.selvevik.ui.group.invite.link.GroupInviteLinkFragment
import com.selvevik.ui.group.members.GroupAddMembersFragment
import com.selvevik.ui.group.members.GroupMembersFragment
import com.selvevik.ui.group.menu.GroupMenuFragment
import com.selvevik.ui.group.settings.GroupSettingsFragment
import com.selvevik.ui.main.MainFragment
import com.selvevik.ui.navigation.Animations
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.ResultCode
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.pinned.messages.PinnedMessagesFragment
import com.selvevik.ui.poll.create.fill.FillPollFragment
import com.selvevik.ui.poll.create.preview.PreviewPollFragment
import com.selvevik.ui.saved.chat.menu.SavedChatMenuFragment
import com.selvevik.ui.secret.chat.deleted.SecretChatDeletedFragment
import com.selvevik.ui.secret.chat.encryption.key.SecretChatEncryptionKeyFragment
import com.selvevik.ui.secret.chat.menu.SecretP2PMenuFragment
import com.selvevik.ui.transferownership.TransferOwnershipFragment

import toothpick.InjectConstructor

/**
 * Toothpick creates this through constructor injection. The injected Environment is the one that
 * onEnvironment writes into every fragment built here, AppScreenRouterImpl serves the delegated
 * routes, and Router receives the FragmentScreen objects.
 */
@InjectConstructor
class AppScreenEnvironmentRouterImpl(
    private val appScreenRouter: AppScreenRouterImpl,
    private val environment: Environment,
    private val router: Router
) : AppScreenRouter {

    /**
     * Pushes a chat screen with the second FragmentScreen argument set to true, the same value
     * toMarked uses. It also passes four explicit animation resources, which the to and toMarked
     * helpers never pass.
     */
    override fun openChat(chatStateId: ChatStateId) {
        router.navigateTo(
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                // The lambda runs only when Router builds the screen, so the fragment and its
                // environment argument are created then, not at the moment openChat is called.
                ChatFragment.newInstance(chatStateId).onEnvironment()
            },
            Animations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        )
    }

    /**
     * Same route as the single-argument openChat, except that the fragment also receives an
     * InternalMessageId target. The id's type selects the matching ChatFragment.newInstance
     * overload.
     */
    override fun openChat(chatStateId: ChatStateId, targetMessageId: InternalMessageId) {
        router.navigateTo(
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                ChatFragment.newInstance(chatStateId, targetMessageId).onEnvironment()
            },
            Animations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        )
    }

    /**
     * Counterpart that takes a GlobalMessageId. ChatFragment.newInstance resolves to its
     * GlobalMessageId overload, and everything else matches the other openChat routes.
     */
    override fun openChat(chatStateId: ChatStateId, targetMessageId: GlobalMessageId) {
        router.navigateTo(
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                ChatFragment.newInstance(chatStateId, targetMessageId).onEnvironment()
            },
            Animations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
        )
    }

    /**
     * Instead of a plain push, hands Router a MainFragment screen and the chat screen together
     * through backToWithNavigateTo. The MainFragment is built without onEnvironment, so only the
     * chat carries the parent environment. Unlike openChat, no Animations are passed.
     */
    override fun openChatFromHome(chatStateId: ChatStateId) {
        router.backToWithNavigateTo(
            FragmentScreen(null, false, MainFragment::class.simpleName!!) { MainFragment() },
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                ChatFragment.newInstance(chatStateId).onEnvironment()
            }
        )
    }

    /**
     * InternalMessageId variant of openChatFromHome; the MainFragment screen and both flag values
     * are the same.
     */
    override fun openChatFromHome(chatStateId: ChatStateId, targetMessageId: InternalMessageId) {
        router.backToWithNavigateTo(
            FragmentScreen(null, false, MainFragment::class.simpleName!!) { MainFragment() },
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                ChatFragment.newInstance(chatStateId, targetMessageId).onEnvironment()
            }
        )
    }

    /**
     * GlobalMessageId variant of openChatFromHome; only the id passed to ChatFragment.newInstance
     * differs.
     */
    override fun openChatFromHome(chatStateId: ChatStateId, targetMessageId: GlobalMessageId) {
        router.backToWithNavigateTo(
            FragmentScreen(null, false, MainFragment::class.simpleName!!) { MainFragment() },
            FragmentScreen(null, true, ChatFragment::class.simpleName!!) {
                ChatFragment.newInstance(chatStateId, targetMessageId).onEnvironment()
            }
        )
    }

    /**
     * Goes through Router.forwardOrBackToExisting rather than navigateTo. It passes false as the
     * second argument and the ChatSearchFragment simple name as the screen key.
     */
    override fun openChatSearch(chatStateId: ChatStateId) {
        router.forwardOrBackToExisting(
            FragmentScreen(null, false, ChatSearchFragment::class.simpleName!!) {
                ChatSearchFragment.newInstance(chatStateId).onEnvironment()
            }
        )
    }

    /**
     * Plain push via to. The media fragment gets both the chat and the media id, plus the parent
     * environment.
     */
    override fun openMediaPreview(chatStateId: ChatStateId, mediaId: InternalMediaId) {
        to { ChatMediaFragment.newInstance(chatStateId, mediaId).onEnvironment() }
    }

    override fun openChannelPreview(chatStateId: ChatStateId) {
        to { ChannelPreviewFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openChannelInviteLink(chatStateId: ChatStateId) {
        to { ChannelInviteLinkFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openGroupInviteLink(groupId: GroupId) {
        to { GroupInviteLinkFragment.newInstance(groupId).onEnvironment() }
    }

    /**
     * Unlike the other routes here, takes a raw Long chat id instead of a ChatStateId and passes
     * it straight to AttachmentsFragment.newInstance.
     */
    override fun openAttachments(chatId: Long) {
        to { AttachmentsFragment.newInstance(chatId).onEnvironment() }
    }

    override fun openAddGroupMembers(chatStateId: ChatStateId) {
        to { GroupAddMembersFragment.newInstance(chatStateId).onEnvironment() }
    }

    /**
     * The only route that uses toMarked. Among the to-style pushes, it alone sets the second
     * FragmentScreen argument to true.
     */
    override fun openGroupSettings(chatStateId: ChatStateId) {
        toMarked { GroupSettingsFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openGroupMembers(chatStateId: ChatStateId) {
        to { GroupMembersFragment.newInstance(chatStateId).onEnvironment() }
    }

    /**
     * Builds TransferOwnershipFragment from a GroupId. The channel route below reuses the same
     * fragment and the same leaveGroupAfterTransfer flag with a ChannelId, relying on the
     * newInstance overloads.
     */
    override fun openTransferOwnershipForGroup(
        groupId: GroupId,
        leaveGroupAfterTransfer: Boolean
    ) {
        to {
            TransferOwnershipFragment
                .newInstance(groupId, leaveGroupAfterTransfer)
                .onEnvironment()
        }
    }

    override fun openTransferOwnershipForChannel(
        channelId: ChannelId,
        leaveGroupAfterTransfer: Boolean
    ) {
        // The leaveGroupAfterTransfer value is passed to the fragment as given, even though this
        // route concerns a channel.
        to {
            TransferOwnershipFragment
                .newInstance(channelId, leaveGroupAfterTransfer)
                .onEnvironment()
        }
    }

    override fun openCreatePoll(chatStateId: ChatStateId) {
        to { FillPollFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openPreviewPoll(chatStateId: ChatStateId) {
        to { PreviewPollFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openPinnedMessages(chatStateId: ChatStateId) {
        to { PinnedMessagesFragment.newInstance(chatStateId).onEnvironment() }
    }

    /**
     * Follows the openChatFromHome pattern, with an untagged MainFragment screen first. The
     * SecretChatDeletedFragment screen passes false as its second argument, where the chat screens
     * pass true.
     */
    override fun openSecretChatDeleted(chatStateId: ChatStateId) {
        router.backToWithNavigateTo(
            FragmentScreen(null, false, MainFragment::class.simpleName!!) { MainFragment() },
            FragmentScreen(null, false, SecretChatDeletedFragment::class.simpleName!!) {
                SecretChatDeletedFragment.newInstance(chatStateId).onEnvironment()
            }
        )
    }

    override fun openSecretP2PMenu(chatStateId: ChatStateId) {
        to { SecretP2PMenuFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openSecretChatEncryptoinKey(chatStateId: ChatStateId) {
        to { SecretChatEncryptionKeyFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openGroupMenu(chatStateId: ChatStateId) {
        to { GroupMenuFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openSavedChatMenu(chatStateId: ChatStateId) {
        to { SavedChatMenuFragment.newInstance(chatStateId).onEnvironment() }
    }


    // Passes this router's environment to the created fragment as its parent environment
    private fun <T : Fragment> T.onEnvironment(): T = apply {
        // Fragment arguments may still be null on a freshly created fragment, so
        // putParentEnvironment is called on the nullable Bundle and its result replaces the
        // arguments. Because apply returns the same fragment, the factory lambdas can chain this
        // call directly after newInstance.
        this.arguments = this.arguments.putParentEnvironment(environment)
    }

    /**
     * Being inline with a reified T lets T::class name the concrete fragment type used as the
     * screen key. The lambda is noinline because FragmentScreen stores it to run later. simpleName
     * is null only for anonymous or local classes, where the !! would throw.
     */
    private inline fun <reified T : Fragment> to(noinline createFragment: () -> T) {
        router.navigateTo(FragmentScreen(null, false, T::class.simpleName!!, createFragment))
    }

    /**
     * Identical to to, except that the second FragmentScreen argument is true.
     */
    private inline fun <reified T : Fragment> toMarked(noinline createFragment: () -> T) {
        router.navigateTo(FragmentScreen(null, true, T::class.simpleName!!, createFragment))
    }

    /**
     * Every member from here to the end forwards to appScreenRouter with its arguments unchanged,
     * except openOnboardingChat. Screens opened through these forwards do not receive this
     * router's environment through onEnvironment.
     */
    override fun backToHome() =
        appScreenRouter.backToHome()

    override fun backToMarked() =
        appScreenRouter.backToMarked()

    override fun backToMarkedScreen() =
        appScreenRouter.backToMarkedScreen()

    override fun backToWorkspaceCreateScreen() =
        appScreenRouter.backToWorkspaceCreateScreen()

    /**
     * The result Bundle and resultCode are forwarded as received; this router neither reads nor
     * copies them.
     */
    override fun backWithResult(resultCode: ResultCode, result: Bundle) =
        appScreenRouter.backWithResult(resultCode, result)

    override fun defaultLaunch() =
        appScreenRouter.defaultLaunch()

    override fun finishChain() =
        appScreenRouter.finishChain()

    /**
     * originalIntent may be null; it and fromOnCreate are passed through as given.
     */
    override fun loopBack(originalIntent: Intent?, fromOnCreate: Boolean) =
        appScreenRouter.loopBack(originalIntent, fromOnCreate)

    override fun openAllAccountWorkspaces() =
        appScreenRouter.openAllAccountWorkspaces()

    override fun openAllAccountWorkspacesForMultiDelete() =
        appScreenRouter.openAllAccountWorkspacesForMultiDelete()

    override fun openAppNews() =
        appScreenRouter.openAppNews()

    override fun openAvatarHistory(userId: UserId) =
        appScreenRouter.openAvatarHistory(userId)

    override fun openBlockList() =
        appScreenRouter.openBlockList()

    /**
     * The environment parameter shadows the field, so the caller's Environment, not this router's
     * own, is what gets forwarded.
     */
    override fun openCallScreen(
        environment: Environment,
        callId: CallId,
        autoStart: Boolean,
        autoJoin: Boolean
    ) = appScreenRouter.openCallScreen(environment, callId, autoStart, autoJoin)

    /**
     * ChatStateId overload of the call route, with the same shadowing: the caller-supplied
     * environment is forwarded, not the injected one.
     */
    override fun openCallScreen(
        environment: Environment,
        chatStateId: ChatStateId,
        autoStart: Boolean,
        autoJoin: Boolean
    ) = appScreenRouter.openCallScreen(environment, chatStateId, autoStart, autoJoin)

    override fun openConfidentiality() =
        appScreenRouter.openConfidentiality()

    override fun openCountrySelect() =
        appScreenRouter.openCountrySelect()

    override fun openCreateCodeScreen() =
        appScreenRouter.openCreateCodeScreen()

    override fun openCreateWorkspace() =
        appScreenRouter.openCreateWorkspace()

    override fun openDisableCodeScreen() =
        appScreenRouter.openDisableCodeScreen()

    override fun openEditCodeScreen() =
        appScreenRouter.openEditCodeScreen()

    override fun openFAQ() =
        appScreenRouter.openFAQ()

    override fun openForceUpdate() =
        appScreenRouter.openForceUpdate()

    /**
     * A null workspaceId is forwarded as is; how it is handled is left to AppScreenRouterImpl.
     */
    override fun openHome(workspaceId: WorkspaceId?) =
        appScreenRouter.openHome(workspaceId)

    override fun openHush() =
        appScreenRouter.openHush()

    override fun openInviteContactsToWorkspace() =
        appScreenRouter.openInviteContactsToWorkspace()

    override fun openInviteToWorkspace() =
        appScreenRouter.openInviteToWorkspace()

    override fun openInviteToWorkspaceByEmail() =
        appScreenRouter.openInviteToWorkspaceByEmail()

    override fun openInviteToWorkspaceByLink() =
        appScreenRouter.openInviteToWorkspaceByLink()

    override fun openLogout(withKeysClean: Boolean) =
        appScreenRouter.openLogout(withKeysClean)

    /**
     * Calls this class's own openChat rather than appScreenRouter. The onboarding chat is
     * therefore tagged with this environment and gets the same true flag and animations as
     * openChat.
     */
    override fun openOnboardingChat(chatStateId: ChatStateId) =
        openChat(chatStateId)

    override fun openOutdatedServer() =
        appScreenRouter.openOutdatedServer()

    override fun openPinCodeSettingsScreen() =
        appScreenRouter.openPinCodeSettingsScreen()

    override fun openSearch() =
        appScreenRouter.openSearch()

    override fun openSettings() =
        appScreenRouter.openSettings()

    override fun openSpaceEdit() =
        appScreenRouter.openSpaceEdit()

    override fun openSpacesFiltersFragment() =
        appScreenRouter.openSpacesFiltersFragment()

    override fun openStartCodeScreen() =
        appScreenRouter.openStartCodeScreen()

    /**
     * The link string is forwarded untouched; no parsing or validation happens here.
     */
    override fun openStartVideoCall(link: String) =
        appScreenRouter.openStartVideoCall(link)

    override fun openStorageManagement() =
        appScreenRouter.openStorageManagement()

    override fun openTfaCheckCode() =
        appScreenRouter.openTfaCheckCode()

    override fun openTfaCreatePassword() =
        appScreenRouter.openTfaCreatePassword()

    override fun openTfaMain() =
        appScreenRouter.openTfaMain()

    override fun openTfaRecoveryPassword(verificationCode: String) =
        appScreenRouter.openTfaRecoveryPassword(verificationCode)

    override fun openTfaSetEmail(tfaCode: String) =
        appScreenRouter.openTfaSetEmail(tfaCode)

    override fun openTfaStartPage() =
        appScreenRouter.openTfaStartPage()

    override fun openTfaUpdateEmail(tfaCode: String) =
        appScreenRouter.openTfaUpdateEmail(tfaCode)

    override fun openTfaUpdatePassword(oldTfaCode: String) =
        appScreenRouter.openTfaUpdatePassword(oldTfaCode)

    /**
     * The email and ttl values pass through unchanged, and this router performs no checks on them.
     */
    override fun openTfaVerifyCodeForRecovery(email: String, ttl: Long) =
        appScreenRouter.openTfaVerifyCodeForRecovery(email, ttl)

    override fun openTfaVerifyCodeForReset(email: String, ttl: Long) =
        appScreenRouter.openTfaVerifyCodeForReset(email, ttl)

    /**
     * The tfaCode, recoveryEmail and ttl values are forwarded in the same order they are received.
     */
    override fun openTfaVerifyCodeForSet(tfaCode: String, recoveryEmail: String, ttl: Long) =
        appScreenRouter.openTfaVerifyCodeForSet(tfaCode, recoveryEmail, ttl)

    override fun openTfaVerifyCodeForUpdate(tfaCode: String, email: String, ttl: Long) =
        appScreenRouter.openTfaVerifyCodeForUpdate(tfaCode, email, ttl)

    override fun openUIKitScreen() =
        appScreenRouter.openUIKitScreen()

    override fun openUnavailableServer() =
        appScreenRouter.openUnavailableServer()

    override fun openWorkspaceManage() =
        appScreenRouter.openWorkspaceManage()

    override fun openWorkspaceMembers() =
        appScreenRouter.openWorkspaceMembers()
}
