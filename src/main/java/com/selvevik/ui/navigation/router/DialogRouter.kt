/*
 * Declares the contract for modal UI: account, call previews, chat participants, forwarding,
 * sharing, invites, PIN code, profiles, alerts and progress. Many open or show methods have a
 * matching close method that takes the same kind of key, such as showUserProfile and
 * closeUserProfile with a UserId.
 */
package com.selvevik.ui.navigation.router

import android.content.Intent
import android.net.Uri
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.shareui.StringResources
import com.selvevik.shareui.create
import com.selvevik.ui.main.CallFailedDialogUIModel
import com.selvevik.ui.navigation.R

interface DialogRouter {

    fun openAccount()

    fun openVideoCallPreview(link: String)

    fun openVideoCallPreview(chatStateId: ChatStateId)

    // chat

    fun openChatParticipants(chatStateId: ChatStateId)

    fun openChannelSettings(chatStateId: ChatStateId)


    /**
     * Forwarding takes the source chat and a list of internal message ids, so several messages go
     * in one call.
     */
    fun openForward(fromChatStateId: ChatStateId, messages: List<InternalMessageId>)

    fun closeForward()

    fun openShare(text: String, uris: List<Uri>)

    fun closeShare()

    fun openInviteToGroup(inviteCode: String)

    fun closeInviteToGroup()

    fun openInviteToChannel(inviteCode: String)

    fun closeInviteToChannel()

    fun closeChatParticipants()

    /**
     * intent is optional and defaults to null.
     */
    fun openPinCodeDialog(intent: Intent? = null)

    fun closePinCodeDialog()

    fun openSecretChatDeletionConfirm(chatStateId: ChatStateId)

    @Deprecated("")
    fun closeDialog()

    /**
     * This overload has a body, so implementers need only provide the list version. It wraps the
     * single message in listOf and forwards every other argument unchanged. The defaults are an
     * empty-string title, cancelable true, the common OK and Cancel string resources,
     * colorPrimary1Default for OK, no OK background and no callbacks. Kotlin forbids overrides
     * from redeclaring default values, so these defaults hold for every implementation.
     */
    @Deprecated("use AlertDialog from uiKit")
    fun showAlertDialog(title: StringResources = StringResources.create(""),
                        message: StringResources,
                        cancelable: Boolean = true,
                        ok: StringResources = StringResources.create(R.string.mobile_common_button_ok),
                        @AttrRes okColor: Int = R.attr.colorPrimary1Default,
                        @DrawableRes okBackground: Int? = null,
                        cancel: StringResources = StringResources.create(R.string.mobile_common_button_cancel),
                        callbackOk: (() -> Unit)? = null,
                        callbackCancel: (() -> Unit)? = null) =
        showAlertDialog(title, listOf(message), cancelable, ok, okColor, okBackground, cancel, callbackOk, callbackCancel)

    fun showUserProfile(userId: UserId)

    fun closeUserProfile(id: UserId)

    fun openMessageTextLinkActions(textLink: String)

    fun openWorkspacesMenu()

    fun showOnboardingCallDialog()

    fun showWorkspacesRemoved(text: String)

    fun showCallFailedDialog(model: CallFailedDialogUIModel, data: Unit?)

    /**
     * Takes the same defaults as the single-message overload, but messages is a list, so one
     * dialog can show several texts.
     */
    @Deprecated("use AlertDialog from uiKit")
    fun showAlertDialog(title: StringResources = StringResources.create(""),
                        messages: List<StringResources>,
                        cancelable: Boolean = true,
                        ok: StringResources = StringResources.create(R.string.mobile_common_button_ok),
                        @AttrRes okColor: Int = R.attr.colorPrimary1Default,
                        @DrawableRes okBackground: Int? = null,
                        cancel: StringResources = StringResources.create(R.string.mobile_common_button_cancel),
                        callbackOk: (() -> Unit)? = null,
                        callbackCancel: (() -> Unit)? = null)

    fun showCreateChat()

    fun closeCreateChat()

    fun showCreateWorkspaceChat()

    fun closeCreateWorkspaceChat()

    @Deprecated("use com.selvevik.ui.kit.dialog.loading.LoadingDialog and com.selvevik.ui.kit.dialog.loading.LoadingDialogKtx")
    fun showProgressDialog(cancelable: Boolean = false)

    fun closeAllDialogs()
}
