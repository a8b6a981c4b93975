/*
 * Turns DialogRouter requests into screen objects and hands them to the injected Router, which
 * does the actual showing and closing. Most open and close methods go through the reified helpers
 * at the end, which build a DialogScreen whose key is the fragment's simple class name. Alert and
 * progress dialogs go through FragmentScreen instead. The PIN and onboarding dialogs use
 * Router.openIfNotExistDialog rather than openDialog. Several screens are routed to a helper that
 * always throws.
 */
package com.selvevik.business.navigation

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.message.ui.account.AccountFragment
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.featureshare.presentation.ShareFragment
import com.selvevik.shareui.StringResources
import com.selvevik.shareui.create
import com.selvevik.shareui.dialog.AlertDialog
import com.selvevik.shareui.dialog.ProgressDialog
import com.selvevik.ui.calls.onboarding.OnboardingCallDialogFragment
import com.selvevik.ui.create.chat.CreateChatFragment
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatFragment
import com.selvevik.ui.invite.channel.InviteToChannelFragment
import com.selvevik.ui.invite.group.GroupInviteFragment
import com.selvevik.ui.main.CallFailedDialogUIModel
import com.selvevik.ui.navigation.DialogScreen
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.secure.pin.code.pin.BlockPinCodeFragment
import com.selvevik.ui.text.link.MessageTextLinkActionsDialog
import com.selvevik.ui.user.profile.UserProfileFragment
import com.selvevik.ui.workspaces.menu.WorkspaceMenuFragment

import toothpick.InjectConstructor

/**
 * Toothpick builds this class with the Router injected; the Router is its only state.
 */
@InjectConstructor
class DialogRouterImpl(
    private val router: Router
) : DialogRouter {

    override fun closeAllDialogs() {
        router.closeAllDialogs()
    }

    override fun openAccount() {
        open {
            AccountFragment()
        }
    }

    override fun closeDialog() {
        router.closeDialog()
    }

    override fun openChannelSettings(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun showProgressDialog(cancelable: Boolean) {
        dialog {
            ProgressDialog.newInstance(cancelable)
        }
    }

    override fun showAlertDialog(
        title: StringResources,
        messages: List<StringResources>,
        cancelable: Boolean,
        ok: StringResources,
        okColor: Int,
        okBackground: Int?,
        cancel: StringResources,
        callbackOk: (() -> Unit)?,
        callbackCancel: (() -> Unit)?,
    ) {
        // Unlike the screens in open, this goes through the dialog helper, so the AlertDialog is
        // wrapped in a FragmentScreen rather than a DialogScreen.
        dialog {
            AlertDialog.newInstance(
                title,
                messages,
                ok,
                okColor,
                okBackground,
                cancel,
                cancelable,
            ).apply {
                // A listener is attached only for a non-null callback. A null callbackOk or
                // callbackCancel leaves that button without a listener set here.
                callbackOk?.let { this.setOkListener { callbackOk() } }
                callbackCancel?.let { this.setCancelListener { callbackCancel() } }
            }
        }
    }

    override fun openWorkspacesMenu() {
        open {
            WorkspaceMenuFragment()
        }
    }

    override fun showCreateChat() {
        open {
            CreateChatFragment()
        }
    }

    override fun closeCreateChat() {
        close {
            // The lambda is only a factory stored in the screen. The key, "CreateChatFragment"
            // from the class's simple name, is what identifies the dialog to close. The new
            // instance is built only if Router calls the factory.
            CreateChatFragment()
        }
    }

    override fun closeCreateWorkspaceChat() {
        close {
            CreateWorkspaceChatFragment()
        }
    }

    override fun showCreateWorkspaceChat() {
        open {
            CreateWorkspaceChatFragment()
        }
    }

    override fun showUserProfile(userId: UserId) {
        open {
            UserProfileFragment.newInstance(userId)
        }
    }

    override fun closeUserProfile(id: UserId) {
        close {
            // The id only reaches the factory. The key is "UserProfileFragment" whatever the id,
            // so the key alone does not tell one profile from another.
            UserProfileFragment.newInstance(id)
        }
    }

    override fun openChatParticipants(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun closeChatParticipants() {
        requireEnvironment()
    }

    override fun openShare(text: String, uris: List<Uri>) {
        open {
            ShareFragment.newInstance(text, uris)
        }
    }

    override fun closeShare() {
        close {
            ShareFragment()
        }
    }

    override fun openForward(fromChatStateId: ChatStateId, messages: List<InternalMessageId>) {
        requireEnvironment()
    }

    override fun closeForward() {
        requireEnvironment()
    }

    override fun openInviteToChannel(inviteCode: String) {
        open {
            InviteToChannelFragment.newInstance(inviteCode)
        }
    }

    override fun closeInviteToChannel() {
        close {
            InviteToChannelFragment()
        }
    }

    override fun openInviteToGroup(inviteCode: String) {
        open {
            GroupInviteFragment.newInstance(inviteCode)
        }
    }

    override fun closeInviteToGroup() {
        close {
            GroupInviteFragment()
        }
    }

    override fun openPinCodeDialog(intent: Intent?) {
        // simpleName is non-null for a named class like this one, so the !! holds. The key matches
        // the one close derives for closePinCodeDialog.
        router.openIfNotExistDialog(DialogScreen(null, BlockPinCodeFragment::class.simpleName!!) {
            BlockPinCodeFragment.newInstance(intent)
        })
    }

    override fun closePinCodeDialog() {
        close {
            // The null intent does not affect the key, so this matches a PIN dialog opened with
            // any intent.
            BlockPinCodeFragment.newInstance(null)
        }
    }

    override fun showOnboardingCallDialog() {
        // Like the PIN dialog, opened only if not already open; the dialog itself closes at once
        // when its onboarding was already shown.
        router.openIfNotExistDialog(DialogScreen(null, OnboardingCallDialogFragment::class.simpleName!!) {
            OnboardingCallDialogFragment()
        })
    }

    override fun showWorkspacesRemoved(text: String) {
        // Wraps the raw text with StringResources.create and passes it as the single message to a
        // showAlertDialog overload.
        showAlertDialog(message = StringResources.create(text))
    }

    override fun showCallFailedDialog(model: CallFailedDialogUIModel, data: Unit?) {
        // Only model.message reaches the alert; data is not read.
        showAlertDialog(message = StringResources.create(model.message))
    }

    override fun openMessageTextLinkActions(textLink: String) {
        open {
            MessageTextLinkActionsDialog.newInstance(textLink)
        }
    }

    override fun openSecretChatDeletionConfirm(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openVideoCallPreview(chatStateId: ChatStateId) {
        requireEnvironment()
    }

    override fun openVideoCallPreview(link: String) {
        requireEnvironment()
    }

    private inline fun <reified T : DialogFragment> open(noinline createFragment: () -> T) {
        // reified lets the key come from T's type at each call site. noinline is needed because
        // the lambda is stored in the DialogScreen instead of being called inline.
        router.openDialog(DialogScreen(null, T::class.simpleName!!, createFragment))
    }

    private inline fun <reified T : DialogFragment> close(noinline createFragment: () -> T) {
        router.closeDialog(DialogScreen(null, T::class.simpleName!!, createFragment))
    }

    private inline fun <reified T : Fragment> dialog(noinline createFragment: () -> T) {
        // Accepts any Fragment, not only DialogFragment, and passes false as FragmentScreen's
        // second argument. The key is again the simple class name.
        router.openDialog(FragmentScreen(null, false, T::class.simpleName!!, createFragment))
    }

    // Screens routed here are not available and always fail.
    private fun requireEnvironment() {
        // The IllegalStateException propagates to whoever called the routing method, so each of
        // those methods ends here without reaching the Router.
        throw IllegalStateException("Require Environment")
    }
}
