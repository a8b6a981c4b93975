/*
 * Opens a chat picked in a global search category and reports why opening failed.
 * openChatInCategory launches on the fragment's viewLifecycleScope, resolves
 * GlobalSearchChatActionsViewModel inside an environment-specific scope and awaits openChat. It
 * then maps any Failure through toMessage to a string resource shown in a bottom snackbar.
 */
package com.selvevik.ui.global.search.categories

import androidx.fragment.app.Fragment

import com.selvevik.common.di.ScopeName
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.kit.ktx.showBottomSnackbar

import kotlinx.coroutines.launch

/**
 * Exhaustive over the enum, so a new Failure value will not compile until it gets a message here.
 */
fun OpenSyncChatResult.Failure.toMessage(): Int = when (this) {
    // Each case yields a string resource ID rather than text; showBottomSnackbar receives the ID.
    OpenSyncChatResult.Failure.CHAT_NOT_EXIST ->
        R.string.mobile_global_cross_search_deleted_group_or_channel_alert

    OpenSyncChatResult.Failure.GROUP_ACCESS_RESTRICTIONS ->
        R.string.mobile_chats_have_no_access_alert

    OpenSyncChatResult.Failure.CHANNEL_ACCESS_RESTRICTIONS ->
        R.string.mobile_channel_have_no_access_alert

    OpenSyncChatResult.Failure.CONNECTION_PROBLEM ->
        R.string.mobile_unknown_connection_exception

    // Unknown errors and unsupported sync chat types share one generic message.
    OpenSyncChatResult.Failure.UNKNOWN_ERROR,
    OpenSyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE ->
        R.string.mobile_share_extension_error_message
}

fun Fragment.openChatInCategory(
    item: GlobalSearchUiModel,
    environment: Environment
) {
    viewLifecycleScope.launch {
        // The view model is fetched from a scope keyed by GlobalSearchOpenChatScope and the given
        // environment.
        val result: OpenSyncChatResult? = uniqueTargetEnvScope(ScopeName.GlobalSearchOpenChatScope, environment) {
            // The result is nullable, and a null result is not a Failure, so it shows nothing,
            // like a success.
            it.getInstance(GlobalSearchChatActionsViewModel::class.java, null)
                .openChat(item)
        }

        // Only a failure gives feedback; any other result shows nothing.
        if (result is OpenSyncChatResult.Failure) {
            showBottomSnackbar(result.toMessage())
        }
    }
}
