/*
 * Compose entry points for the storage screens. StorageManagementContent draws nothing until the
 * storage info lambda yields a value, then sends back and clear-cache clicks to the fragment.
 * ClearCacheContent passes the clear-cache progress state to its screen unchanged.
 */
package com.selvevik.ui.storage.management

import androidx.compose.runtime.Composable
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel
import com.selvevik.ui.storage.management.model.StorageInfoUIModel
import com.selvevik.ui.storage.management.screen.ClearCacheScreen
import com.selvevik.ui.storage.management.screen.StorageManagementScreen

@Composable
internal fun StorageManagementContent(
    fragment: StorageManagementFragment,
    storageInfo: () -> StorageInfoUIModel?,
) {
    // Read here, so only this content recomposes when the storage info changes.
    val storage = storageInfo() ?: return
    StorageManagementScreen(
        storage = storage,
        onBackClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
        onCacheClearClick = { fragment.showConfirmClearCacheAction() },
    )
}

@Composable
internal fun ClearCacheContent(state: ClearCacheStateUIModel) {
    ClearCacheScreen(clearCacheProgressState = state)
}
