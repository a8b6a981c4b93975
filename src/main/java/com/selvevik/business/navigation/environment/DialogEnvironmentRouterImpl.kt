/*
 * Implements DialogRouter for one Environment. Most calls are forwarded unchanged to
 * DialogRouterImpl. Channel settings, forwarding, chat participants, secret chat deletion and call
 * preview are instead built here and opened through Router as DialogScreens. Each fragment opened
 * that way first gets the injected environment written into its arguments by onEnvironment. The
 * private open and close helpers tag each DialogScreen with the fragment's class simple name, so a
 * close call uses the same tag as the matching open.
 */
package com.selvevik.business.navigation.environment

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.selvevik.business.navigation.DialogRouterImpl
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.shareui.StringResources
import com.selvevik.ui.calls.screen.preview.PreviewCallFragment
import com.selvevik.ui.chat.participants.ChatParticipantsContainerFragment
import com.selvevik.ui.chat.settings.ChannelSettingsFragment
import com.selvevik.ui.forward.ForwardFragment
import com.selvevik.ui.main.CallFailedDialogUIModel
import com.selvevik.ui.navigation.DialogScreen
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.secret.chat.deleted.SecretChatDeletionConfirmDialog
import toothpick.InjectConstructor

/**
 * Constructor injection. The environment is written into every fragment built by this class's open
 * calls. Dialogs forwarded to dialogRouter are not tagged by this class.
 */
@InjectConstructor
class DialogEnvironmentRouterImpl(
    private val dialogRouter: DialogRouterImpl,
    private val environment: Environment,
    private val router: Router,
) : DialogRouter {

    override fun closeAllDialogs() {
        dialogRouter.closeAllDialogs()
    }

    override fun closeCreateChat() {
        dialogRouter.closeCreateChat()
    }

    override fun closeCreateWorkspaceChat() {
        dialogRouter.closeCreateWorkspaceChat()
    }

    /**
     * It is deprecated without a message but still forwards to dialogRouter like the other close
     * methods.
     */
    @Deprecated("")
    override fun closeDialog() {
        dialogRouter.closeDialog()
    }

    override fun closeInviteToChannel() {
        dialogRouter.closeInviteToChannel()
    }

    override fun closeInviteToGroup() {
        dialogRouter.closeInviteToGroup()
    }

    override fun closePinCodeDialog() {
        dialogRouter.closePinCodeDialog()
    }

    override fun closeShare() {
        dialogRouter.closeShare()
    }

    override fun closeUserProfile(id: UserId) {
        dialogRouter.closeUserProfile(id)
    }

    override fun openAccount() {
        dialogRouter.openAccount()
    }

    /**
     * This is the first of the dialogs built locally. The fragment comes from newInstance, so it
     * carries its own arguments plus the environment added by onEnvironment.
     */
    override fun openChannelSettings(chatStateId: ChatStateId) {
        open { ChannelSettingsFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openForward(fromChatStateId: ChatStateId, messages: List<InternalMessageId>) {
        open { ForwardFragment.newInstance(fromChatStateId, messages).onEnvironment() }
    }

    /**
     * The bare ForwardFragment() only fixes the tag, "ForwardFragment", to match openForward. It
     * carries no arguments or environment, and the lambda is only run if Router invokes it.
     */
    override fun closeForward() {
        close { ForwardFragment() }
    }

    override fun openChatParticipants(chatStateId: ChatStateId) {
        open { ChatParticipantsContainerFragment.newInstance(chatStateId).onEnvironment() }
    }

    /**
     * This pairs with openChatParticipants through the shared tag
     * "ChatParticipantsContainerFragment".
     */
    override fun closeChatParticipants() {
        close { ChatParticipantsContainerFragment() }
    }

    /**
     * Invites go through dialogRouter, so this class attaches no environment to them.
     */
    override fun openInviteToChannel(inviteCode: String) {
        dialogRouter.openInviteToChannel(inviteCode)
    }

    override fun openInviteToGroup(inviteCode: String) {
        dialogRouter.openInviteToGroup(inviteCode)
    }

    override fun openMessageTextLinkActions(textLink: String) {
        dialogRouter.openMessageTextLinkActions(textLink)
    }

    override fun openPinCodeDialog(intent: Intent?) {
        dialogRouter.openPinCodeDialog(intent)
    }

    override fun openShare(text: String, uris: List<Uri>) {
        dialogRouter.openShare(text, uris)
    }

    override fun openWorkspacesMenu() {
        dialogRouter.openWorkspacesMenu()
    }

    override fun showOnboardingCallDialog() {
        dialogRouter.showOnboardingCallDialog()
    }

    override fun showWorkspacesRemoved(text: String) {
        dialogRouter.showWorkspacesRemoved(text)
    }

    /**
     * data is passed through as given, including null.
     */
    override fun showCallFailedDialog(model: CallFailedDialogUIModel, data: Unit?) {
        dialogRouter.showCallFailedDialog(model, data)
    }

    @Deprecated("use AlertDialog from uiKit")
    override fun showAlertDialog(
        title: StringResources,
        message: StringResources,
        cancelable: Boolean,
        ok: StringResources,
        okColor: Int,
        okBackground: Int?,
        cancel: StringResources,
        callbackOk: (() -> Unit)?,
        callbackCancel: (() -> Unit)?
    ) {
        dialogRouter.showAlertDialog(title, message, cancelable, ok, okColor, okBackground, cancel, callbackOk, callbackCancel)
    }

    @Deprecated("use AlertDialog from uiKit")
    override fun showAlertDialog(
        title: StringResources,
        messages: List<StringResources>,
        cancelable: Boolean,
        ok: StringResources,
        okColor: Int,
        okBackground: Int?,
        cancel: StringResources,
        callbackOk: (() -> Unit)?,
        callbackCancel: (() -> Unit)?
    ) {
        dialogRouter.showAlertDialog(title, messages, cancelable, ok, okColor, okBackground, cancel, callbackOk, callbackCancel)
    }

    override fun showCreateChat() {
        dialogRouter.showCreateChat()
    }

    override fun showCreateWorkspaceChat() {
        dialogRouter.showCreateWorkspaceChat()
    }

    @Deprecated("use com.selvevik.ui.kit.dialog.loading.LoadingDialog and com.selvevik.ui.kit.dialog.loading.LoadingDialogKtx")
    override fun showProgressDialog(cancelable: Boolean) {
        dialogRouter.showProgressDialog(cancelable)
    }

    override fun showUserProfile(userId: UserId) {
        dialogRouter.showUserProfile(userId)
    }

    override fun openSecretChatDeletionConfirm(chatStateId: ChatStateId) {
        open { SecretChatDeletionConfirmDialog.newInstance(chatStateId).onEnvironment() }
    }

    /**
     * Both overloads produce the same tag, "PreviewCallFragment". One builds the fragment from a
     * chat id, the other from a link.
     */
    override fun openVideoCallPreview(chatStateId: ChatStateId) {
        open { PreviewCallFragment.newInstance(chatStateId).onEnvironment() }
    }

    override fun openVideoCallPreview(link: String) {
        open { PreviewCallFragment.newInstance(link).onEnvironment() }
    }

    /**
     * T must be reified to read its class name, which requires inline. createFragment is noinline
     * because it is stored in the DialogScreen rather than called here. For example, open {
     * ForwardFragment.newInstance(id, msgs) } gives the tag "ForwardFragment".
     */
    private inline fun <reified T : DialogFragment> open(noinline createFragment: () -> T) {
        // T is inferred from the lambda's static return type. A subclass returned as its parent
        // type would be tagged with the parent's name.
        val tabName = T::class.simpleName!!
        router.openDialog(DialogScreen(null, tabName, createFragment))
    }

    /**
     * close mirrors open, building a DialogScreen with the same class-name tag so Router receives
     * the same tag the dialog was opened with.
     */
    private inline fun <reified T : DialogFragment> close(noinline createFragment: () -> T) {
        val tabName = T::class.simpleName!!
        router.closeDialog(DialogScreen(null, tabName, createFragment))
    }

    // Stores the parent environment in the fragment's arguments.
    private fun <T : DialogFragment> T.onEnvironment(): T {
        // Adds the environment to the existing arguments and returns the same instance so it can
        // be chained after newInstance.
        return apply {
            arguments = arguments.putParentEnvironment(environment)
        }
    }
}
