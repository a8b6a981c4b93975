/*
 * Asks the view model to clear the recent searches, then shows a bottom snackbar for a connection
 * or unknown error. Success shows nothing.
 */
package com.selvevik.ui.global.search

import com.selvevik.domain.search.entity.RecentlyActionResult
import com.selvevik.ui.kit.ktx.showBottomSnackbar

internal suspend fun GlobalSearchFragment.clearRecently() {
    val result = viewModel.clearRecently()
    when (result) {
        RecentlyActionResult.CONNECTION_PROBLEM -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
        RecentlyActionResult.UNKNOWN_ERROR -> showBottomSnackbar(R.string.mobile_share_extension_error_message)
        RecentlyActionResult.SUCCESS -> { }
    }
}
