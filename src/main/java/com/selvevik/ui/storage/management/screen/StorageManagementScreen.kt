/*
 * Lays out the whole storage-management screen as a top-aligned column on the base background:
 * back button, title, the Storage card and a caption about clearing the cache. It keeps no state.
 * The StorageInfoUIModel and both callbacks pass straight through, with onBackClick going to
 * Toolbar and onCacheClearClick going into Storage, where only the clear-cache button fires it.
 */
package com.selvevik.ui.storage.management.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.R
import com.selvevik.ui.storage.management.model.FakeData
import com.selvevik.ui.storage.management.model.StorageInfoUIModel

@Composable
fun StorageManagementScreen(
    storage: StorageInfoUIModel,
    onBackClick: () -> Unit = {},
    onCacheClearClick: () -> Unit = {},
) {
    // fillMaxSize on the Surface and the Column gives the whole screen the base background even
    // when the content is short.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MessengerTheme.colorScheme.background.n01Base,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Toolbar gets no horizontal padding, so the back button sits at the start edge.
            // Title, card and caption each apply their own 16dp inset.
            Toolbar(
                onBackClick = onBackClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Title(
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The modifier passed here is the base that Storage extends with fillMaxWidth, so the
            // 16dp padding applies outside the card's rounded surface.
            Storage(
                modifier = Modifier.padding(horizontal = 16.dp),
                storage = storage,
                onCacheClearClick = onCacheClearClick
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The caption stays visible in every cache state, including Cleared and Empty, where
            // the card has no button.
            Text(
                text = stringResource(id = R.string.mobile_setting_storage_management_clear_cache_description),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MessengerTheme.colorScheme.text.second,
                style = MessengerTheme.typography.body5,
            )
        }
    }
}

/**
 * A 56dp IconButton using iconButtonColors from Storage.kt. The string resource gives the icon a
 * content description, so screen readers announce the back action.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    IconButton(
        onClick = onBackClick,
        modifier = modifier.size(56.dp),
        colors = iconButtonColors(),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.mobile_setting_mi_privacy_description_menu_back),
        )
    }
}

/**
 * The modifier is passed through, so callers set the inset. The screen uses 16dp to line up with
 * the card.
 */
@Composable
fun Title(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = R.string.mobile_setting_storage_management_title),
        modifier = modifier,
        color = MessengerTheme.colorScheme.text.base,
        style = MessengerTheme.typography.title3,
    )
}

/**
 * The previews cover the empty and large cache variants of the whole screen, with the default
 * no-op callbacks.
 */
@ColorsPreview
@Composable
private fun StorageManagementScreenEmptyCachePreview() {
    MessengerTheme {
        StorageManagementScreen(storage = FakeData.storageWithEmptyCache)
    }
}

@ColorsPreview
@Composable
private fun StorageManagementScreenLargeCachePreview() {
    MessengerTheme {
        StorageManagementScreen(storage = FakeData.storageWithLargeCache)
    }
}
