/*
 * Turns the app's navigation requests into calls on one injected Router. Each public method wraps
 * its target in an ActivityScreen or a FragmentScreen. An ActivityScreen's lambda builds an Intent
 * from the Context it is given, and a FragmentScreen's lambda builds the fragment, so neither is
 * created until that lambda runs. Fragment screens are keyed by the target class's simple name,
 * which the private to, toMarked and replace helpers take from their reified type parameter. The
 * Router owns the back stack, and this class keeps no state beyond its reference to it.
 */
package com.selvevik.business.navigation

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selvevik.common.ResultHelper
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
import com.selvevik.setup.MainActivity
import com.selvevik.setup.unsupported
import com.selvevik.ui.appnews.AppNewsFragment
import com.selvevik.ui.avatar.history.HistoryAvatarFragment
import com.selvevik.ui.blacklist.BlackListFragment
import com.selvevik.ui.calls.external.JoinVideoCallFragment
import com.selvevik.ui.calls.screen.CallActivity
import com.selvevik.ui.confidentiality.ConfidentialityFragment
import com.selvevik.ui.faq.FAQFragment
import com.selvevik.ui.forceupdate.ForceUpdateActivity
import com.selvevik.ui.global.search.GlobalSearchFragment
import com.selvevik.ui.global.search.filters.SpacesFilterFragment
import com.selvevik.ui.intent.handler.markLoopBack
import com.selvevik.ui.kit.UIKitFragment
import com.selvevik.ui.main.LogoutFragment
import com.selvevik.ui.main.MainFragment
import com.selvevik.ui.navigation.ActivityScreen
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.ResultCode
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.outdated.server.OutdatedServerActivity
import com.selvevik.ui.secure.pin.code.password.create.CreatePinCodeFragment
import com.selvevik.ui.secure.pin.code.password.disable.DisablePinCodeFragment
import com.selvevik.ui.secure.pin.code.password.edit.EditPinCodeFragment
import com.selvevik.ui.secure.pin.code.settings.PinCodeSettingsFragment
import com.selvevik.ui.secure.pin.code.start.StartCreatePinCodeFragment
import com.selvevik.ui.select.country.SelectCountryFragment
import com.selvevik.ui.settings.SettingsFragment
import com.selvevik.ui.storage.management.StorageManagementFragment
import com.selvevik.ui.two.factor.authorization.check.TfaCheckPasswordFragment
import com.selvevik.ui.two.factor.authorization.code.recovery.TfaCodeForRecoveryFragment
import com.selvevik.ui.two.factor.authorization.code.reset.TfaCodeForResetFragment
import com.selvevik.ui.two.factor.authorization.code.set.TfaCodeForSetFragment
import com.selvevik.ui.two.factor.authorization.code.update.TfaCodeForUpdateFragment
import com.selvevik.ui.two.factor.authorization.email.set.TfaSetEmailFragment
import com.selvevik.ui.two.factor.authorization.email.update.TfaUpdateEmailFragment
import com.selvevik.ui.two.factor.authorization.main.TwoFactorMainFragment
import com.selvevik.ui.two.factor.authorization.password.create.TfaCreatePasswordFragment
import com.selvevik.ui.two.factor.authorization.password.recovery.TfaRecoveryPasswordFragment
import com.selvevik.ui.two.factor.authorization.password.update.TfaUpdatePasswordFragment
import com.selvevik.ui.two.factor.authorization.start.TfaStartPageFragment
import com.selvevik.ui.unavailable.server.UnavailableServerActivity
import com.selvevik.ui.workspace.create.CreateWorkspaceFragment
import com.selvevik.ui.workspace.edit.EditWorkspaceFragment
import com.selvevik.ui.workspace.invite.InviteToWorkspaceFragment
import com.selvevik.ui.workspace.invite.contacts.InviteContactsToWorkspaceFragment
import com.selvevik.ui.workspace.invite.email.InviteToWorkspaceByEmailFragment
import com.selvevik.ui.workspace.invite.link.InviteToWorkspaceByLinkFragment
import com.selvevik.ui.workspace.list.WorkspaceListFragment
import com.selvevik.ui.workspace.members.WorkspaceMembersFragment
import com.selvevik.ui.workspace.remove.WorkspaceDeleteListFragment
import com.selvevik.ui.workspaces.menu.ManageWorkspaceFragment

import toothpick.InjectConstructor

/**
 * Toothpick builds this class through its constructor and supplies the Router from the active
 * scope; every navigation call below goes through that one Router.
 */
@InjectConstructor
class AppScreenRouterImpl(
    private val router: Router
): AppScreenRouter {

    /**
     * Same as loopBack with no intent and fromOnCreate set to true, so the lambda in loopBack
     * builds a fresh explicit Intent for MainActivity.
     */
    override fun defaultLaunch() {
        loopBack(null, true)
    }

    /**
     * Starts MainActivity again under the fixed key main_activity. When originalIntent is null, a
     * new explicit Intent targeting MainActivity is built from the screen's Context; otherwise the
     * caller's intent is reused as it is.
     */
    override fun loopBack(originalIntent: Intent?, fromOnCreate: Boolean) {

        router.navigateTo(
            ActivityScreen(key = "main_activity") { context ->

                val loopbackIntent = if (originalIntent == null) {
                    val intent = Intent(context, MainActivity::class.java)

                    intent
                } else {
                    originalIntent
                }

                // The lambda's last expression is its result, so ActivityScreen receives whatever
                // markLoopBack returns for the chosen intent, with fromOnCreate passed through.
                loopbackIntent.markLoopBack(fromOnCreate)
            }
        )
    }

    /**
     * Both openCallScreen overloads use the key call_screen. They differ only in whether
     * CallActivity is given the chat through chatStateId or the call through callId, and both
     * forward autoStart and autoJoin unchanged.
     */
    override fun openCallScreen(environment: Environment, chatStateId: ChatStateId, autoStart: Boolean, autoJoin: Boolean) {
        router.navigateTo(
            ActivityScreen(key = "call_screen") { context ->
                CallActivity.getIntent(
                    context = context,
                    environment = environment,
                    chatStateId = chatStateId,
                    autoStart = autoStart,
                    autoJoin = autoJoin
                )
            }
        )
    }

    /**
     * Same as the ChatStateId overload, but identifies the call by CallId.
     */
    override fun openCallScreen(environment: Environment, callId: CallId, autoStart: Boolean, autoJoin: Boolean) {
        router.navigateTo(
            ActivityScreen(key = "call_screen") { context ->
                CallActivity.getIntent(
                    context = context,
                    environment = environment,
                    callId = callId,
                    autoStart = autoStart,
                    autoJoin = autoJoin
                )
            }
        )
    }

    /**
     * The pin-code screens are plain pushes with no arguments, each keyed by its own class name,
     * for example StartCreatePinCodeFragment.
     */
    override fun openStartCodeScreen() {
        to { StartCreatePinCodeFragment() }
    }

    override fun openCreateCodeScreen() {
        to { CreatePinCodeFragment() }
    }

    override fun openEditCodeScreen() {
        to { EditPinCodeFragment() }
    }

    override fun openDisableCodeScreen() {
        to { DisablePinCodeFragment() }
    }

    override fun openStartVideoCall(link: String) {
        to { JoinVideoCallFragment.newInstance(link) }
    }

    override fun openPinCodeSettingsScreen() {
        to { PinCodeSettingsFragment() }
    }

    /**
     * openUIKitScreen passes this through to, whose reified T is inferred from this return type,
     * so that screen's key is UIKitFragment.
     */
    private fun createUIKitFragment() = UIKitFragment()

    override fun openUIKitScreen() {
        to { createUIKitFragment() }
    }

    /**
     * Makes MainFragment the new root through newRootScreen instead of pushing it on the stack.
     * workspaceId may be null and is passed to newInstance unchanged; it is captured now and read
     * only when the factory lambda runs.
     */
    override fun openHome(workspaceId: WorkspaceId?) {
        router.newRootScreen(
            FragmentScreen(
                null,
                false,
                MainFragment::class.simpleName!!
            ) {
                MainFragment.newInstance(workspaceId = workspaceId)
            }
        )
    }

    /**
     * Uses the same MainFragment key as openHome, but this factory builds MainFragment with no
     * workspace id.
     */
    override fun backToHome() {
        router.backTo(
            FragmentScreen(
                null,
                false,
                MainFragment::class.simpleName!!
            ) {
                MainFragment()
            }
        )
    }

    /**
     * Goes through toMarked, so this screen gets true as the second FragmentScreen argument, its
     * only difference from to; backToMarked and backToMarkedScreen both delegate to
     * router.backToMarked.
     */
    override fun openSettings() {
        toMarked { SettingsFragment() }
    }

    /**
     * Closes all dialogs first, then resets the stack to a single LogoutFragment built with
     * withKeysClean.
     */
    override fun openLogout(withKeysClean: Boolean) {
        router.closeAllDialogs()
        router.newRootScreen(
            FragmentScreen(
                null,
                false,
                LogoutFragment::class.simpleName!!
            ) {
                LogoutFragment.newInstance(withKeysClean)
            }
        )
    }

    override fun openFAQ() {
        to { FAQFragment() }
    }

    override fun openBlockList() {
        to { BlackListFragment() }
    }

    override fun openInviteToWorkspace() {
        to { InviteToWorkspaceFragment.newInstance() }
    }

    override fun openInviteContactsToWorkspace() {
        to { InviteContactsToWorkspaceFragment.newInstance() }
    }

    override fun openInviteToWorkspaceByEmail() {
        to { InviteToWorkspaceByEmailFragment.newInstance() }
    }

    override fun openInviteToWorkspaceByLink() {
        to { InviteToWorkspaceByLinkFragment.newInstance() }
    }

    override fun openSpaceEdit() {
        to { EditWorkspaceFragment.newInstance() }
    }

    override fun openWorkspaceManage() {
        to { ManageWorkspaceFragment.newInstance() }
    }

    override fun openWorkspaceMembers() {
        to { WorkspaceMembersFragment.newInstance() }
    }

    /**
     * Opens the country picker with openForResult under ResultHelper.REQUEST_CODE instead of plain
     * navigateTo, so the picked value comes back through the router's result path, the same path
     * backWithResult feeds.
     */
    override fun openCountrySelect() {
        router.openForResult(
            FragmentScreen(
                null,
                false,
                SelectCountryFragment::class.simpleName!!
            ) {
                SelectCountryFragment.newInstance()
            },
            ResultHelper.REQUEST_CODE
        )
    }

    override fun openChatSearch(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openSearch() {
        to { GlobalSearchFragment() }
    }

    override fun openAttachments(chatId: Long) {
        requireEnvironment()
    }

    override fun openChat(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openChat(
        chatStateId: ChatStateId,
        targetMessageId: InternalMessageId
    ) {
        requireEnvironment()
    }

    override fun openChat(
        chatStateId: ChatStateId,
        targetMessageId: GlobalMessageId
    ) {
        requireEnvironment()
    }

    override fun openChatFromHome(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openChatFromHome(
        chatStateId: ChatStateId,
        targetMessageId: InternalMessageId
    ) {
        requireEnvironment()
    }

    override fun openChatFromHome(
        chatStateId: ChatStateId,
        targetMessageId: GlobalMessageId
    ) {
        requireEnvironment()
    }

    override fun openTfaStartPage() {
        to { TfaStartPageFragment() }
    }

    override fun openTfaCreatePassword() {
        to { TfaCreatePasswordFragment() }
    }

    override fun openTfaUpdatePassword(oldTfaCode: String) {
        to { TfaUpdatePasswordFragment.newInstance(oldTfaCode) }
    }

    override fun openTfaRecoveryPassword(verificationCode: String) {
        to { TfaRecoveryPasswordFragment.newInstance(verificationCode) }
    }

    override fun openTfaSetEmail(tfaCode: String) {
        to { TfaSetEmailFragment.newInstance(tfaCode) }
    }

    override fun openTfaUpdateEmail(tfaCode: String) {
        to { TfaUpdateEmailFragment.newInstance(tfaCode) }
    }

    /**
     * Every TFA route pushes with to and hands its strings and ttl straight to the fragment's
     * newInstance; for example, openTfaVerifyCodeForSet(code, mail, 60) builds
     * TfaCodeForSetFragment.newInstance(code, mail, 60).
     */
    override fun openTfaVerifyCodeForSet(tfaCode: String, recoveryEmail: String, ttl: Long) {
        to { TfaCodeForSetFragment.newInstance(tfaCode, recoveryEmail, ttl) }
    }

    override fun openTfaVerifyCodeForUpdate(tfaCode: String, email: String, ttl: Long) {
        to { TfaCodeForUpdateFragment.newInstance(tfaCode, email, ttl) }
    }

    override fun openTfaVerifyCodeForReset(email: String, ttl: Long) {
        to { TfaCodeForResetFragment.newInstance(email, ttl) }
    }

    override fun openTfaVerifyCodeForRecovery(email: String, ttl: Long) {
        to { TfaCodeForRecoveryFragment.newInstance(email, ttl) }
    }

    override fun openTfaMain() {
        to { TwoFactorMainFragment() }
    }

    override fun openTfaCheckCode() {
        to { TfaCheckPasswordFragment() }
    }

    override fun openAddGroupMembers(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openMediaPreview(chatStateId: ChatStateId, mediaId: InternalMediaId) {
        requireEnvironment()
    }

    override fun openChannelPreview(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openChannelInviteLink(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openGroupInviteLink(groupId: GroupId) {
        requireEnvironment()
    }

    override fun openGroupSettings(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openGroupMembers(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openTransferOwnershipForGroup(groupId: GroupId, leaveGroupAfterTransfer: Boolean) {
        requireEnvironment()
    }

    override fun openCreatePoll(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openPreviewPoll(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openAvatarHistory(userId: UserId) {
        to { HistoryAvatarFragment.newInstance(userId) }
    }

    override fun openTransferOwnershipForChannel(channelId: ChannelId, leaveGroupAfterTransfer: Boolean) {
        requireEnvironment()
    }

    /**
     * Marked like openSettings; backToWorkspaceCreateScreen targets the same
     * CreateWorkspaceFragment key and also passes true as the second argument.
     */
    override fun openCreateWorkspace() {
        toMarked { CreateWorkspaceFragment.newInstance() }
    }

    override fun openAllAccountWorkspaces() {
        to { WorkspaceListFragment.newInstance() }
    }

    override fun openSpacesFiltersFragment() {
        to { SpacesFilterFragment.newInstance() }
    }

    override fun openAllAccountWorkspacesForMultiDelete() {
        to { WorkspaceDeleteListFragment.newInstance() }
    }

    /**
     * Returns to the screen keyed CreateWorkspaceFragment through router.backTo. The screen passed
     * here repeats that key and the true second argument that openCreateWorkspace uses.
     */
    override fun backToWorkspaceCreateScreen() {
        router.backTo(
            FragmentScreen(
                null,
                true,
                CreateWorkspaceFragment::class.simpleName!!
            ) {
                CreateWorkspaceFragment.newInstance()
            }
        )
    }

    /**
     * Makes the same call as backToMarked further down; AppScreenRouter declares both names.
     */
    override fun backToMarkedScreen() {
        router.backToMarked()
    }

    override fun openAppNews() {
        to { AppNewsFragment() }
    }

    override fun openConfidentiality() {
        to { ConfidentialityFragment() }
    }

    override fun openStorageManagement() {
        to { StorageManagementFragment() }
    }

    /**
     * The force-update, outdated-server and unavailable-server screens are separate activities,
     * each with its own fixed key and an Intent built from the Context given to the ActivityScreen
     * lambda.
     */
    override fun openForceUpdate() {
        router.navigateTo(
            ActivityScreen(key = "force_update") { context ->
                ForceUpdateActivity.getIntent(context)
            }
        )
    }

    override fun openOutdatedServer() {
        router.navigateTo(
            ActivityScreen(key = "out_of_date_server") { context ->
                OutdatedServerActivity.getIntent(context)
            }
        )
    }

    override fun openUnavailableServer() {
        router.navigateTo(
            ActivityScreen(key = "unavailable_server") { context ->
                UnavailableServerActivity.getIntent(context)
            }
        )
    }

    override fun openPinnedMessages(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openSecretChatDeleted(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openSecretP2PMenu(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openSecretChatEncryptoinKey(
        chatStateId: ChatStateId
    ) {
        requireEnvironment()
    }

    override fun openGroupMenu(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openSavedChatMenu(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openOnboardingChat(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openHush() {
        unsupported()
    }

    /**
     * Passes resultCode and result to the router unchanged, so a screen opened through
     * openForResult, such as the country picker, can return its Bundle this way.
     */
    override fun backWithResult(resultCode: ResultCode, result: Bundle) {
        router.backWithResult(resultCode, result)
    }

    override fun backToMarked() {
        router.backToMarked()
    }

    /**
     * Delegates directly to the router, which decides what finishing the chain removes.
     */
    override fun finishChain() {
        router.finishChain()
    }

    /**
     * Pushes a fragment screen keyed by T's simple name. Because the function is inline with
     * reified T, T::class is resolved at each call site, so to { FAQFragment() } yields the key
     * FAQFragment. createFragment is crossinline because it is called inside the FragmentScreen
     * lambda rather than in this body, so it runs only when that lambda does. The !! holds for the
     * named fragment classes used here, whose simpleName is non-null.
     */
    private inline fun <reified T : Fragment> to(crossinline createFragment: () -> T) {
        router.navigateTo(
            FragmentScreen(
                null,
                false,
                T::class.simpleName!!
            ) {
                createFragment()
            }
        )
    }

    /**
     * Identical to to except that FragmentScreen's second argument is true; openSettings and
     * openCreateWorkspace go through here.
     */
    private inline fun <reified T : Fragment> toMarked(crossinline createFragment: () -> T) {
        router.navigateTo(
            FragmentScreen(
                null,
                true,
                T::class.simpleName!!
            ) {
                createFragment()
            }
        )
    }

    /**
     * Swaps out the current screen through router.replaceScreen instead of pushing a new one, with
     * the same key rule and lazy creation as to.
     */
    private inline fun <reified T : Fragment> replace(crossinline createFragment: () -> T) {
        router.replaceScreen(
            FragmentScreen(
                null,
                false,
                T::class.simpleName!!
            ) {
                createFragment()
            }
        )
    }

    /**
     * Throws IllegalStateException on every call, so each route that delegates here ends in that
     * exception and never reaches the router.
     */
    private fun requireEnvironment() {
        throw IllegalStateException("Require Environment")
    }
}
