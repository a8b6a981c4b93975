/*
 * Opens a chat picked from the recent search list through the scope's chat-actions view model,
 * then reacts to the result: a missing chat or a group or channel access restriction also drops
 * the item from the recent list, and any failure shows a bottom snackbar.
 */
package com.selvevik.ui.global.search

import com.selvevik.ui.global.search.categories.toMessage
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import toothpick.Scope

internal suspend fun GlobalSearchFragment.openChatCoroutine(scope: Scope, item: GlobalSearchUiModel) {
    val chatActions = scope.getInstance(GlobalSearchChatActionsViewModel::class.java, null)
    val result = chatActions.openChatFromRecently(item)
    if (result in listOf(
            OpenSyncChatResult.Failure.CHAT_NOT_EXIST,
            OpenSyncChatResult.Failure.GROUP_ACCESS_RESTRICTIONS,
            OpenSyncChatResult.Failure.CHANNEL_ACCESS_RESTRICTIONS
        )
    ) {
        globalSearchCategoryViewModel.clearRecently(item)
    }
    if (result is OpenSyncChatResult.Failure) {
        showBottomSnackbar(result.toMessage())
    }
}
