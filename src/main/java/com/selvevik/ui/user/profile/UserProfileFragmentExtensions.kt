/*
 * Extensions give UserProfileFragment's UI code short entry points: one starts collecting
 * userState and renders each value with show, and the others are suspend wrappers that open
 * dialogs, copy a link and then confirm with a snackbar, or ask the view model to open avatar
 * history.
 */
package com.selvevik.ui.user.profile

import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun UserProfileFragment.observeUserState(scope: CoroutineScope) {
    // Collection stays tied to the passed scope, so cancelling that scope stops further updates.
    scope.launch {
        viewModel.userState.collect { userState -> show(userState) }
    }
}

internal suspend fun UserProfileFragment.showAutoMessagesDeletionOptions() {
    openScopedDialog(environment, Dialog.AutoMessagesDeletionOptions(viewModel.getChatStateId()))
}

internal suspend fun UserProfileFragment.copyLinkAndShowSnackbar() {
    viewModel.onCopyLinkClick()
    showSnackbar(R.string.mobile_copied_link_success)
}

internal suspend fun UserProfileFragment.showAddToContact() {
    showAddToContactDialog()
}

internal suspend fun UserProfileFragment.showRemoveFromContact() {
    showRemoveFromContactDialog()
}

internal suspend fun UserProfileFragment.showBlockUser() {
    showBlockUserDialog()
}

internal suspend fun UserProfileFragment.showClearChatHistory() {
    showClearChatHistoryDialog()
}

internal suspend fun UserProfileFragment.openAvatarHistoryScreen() {
    viewModel.openAvatarHistory()
}
