package com.selvevik.ui.storage.management.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.R
import com.selvevik.ui.storage.management.model.FakeData

// Content of the clear cache button.
private var lambda1: @Composable RowScope.() -> Unit = @Composable {
    // One centered line; text too long for the button is cut with an ellipsis.
    Text(
        text = stringResource(R.string.mobile_setting_storage_management_clear_cache_button),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MessengerTheme.typography.body3,
    )
}

/**
 * The next three lambdas differ only in cache size: empty, small and large.
 */
private var lambda2: @Composable () -> Unit = @Composable {
    Storage(
        storage = FakeData.storageWithEmptyCache,
    )
}

private var lambda3: @Composable () -> Unit = @Composable {
    Storage(
        storage = FakeData.storageWithSmallCache,
    )
}

private var lambda4: @Composable () -> Unit = @Composable {
    Storage(
        storage = FakeData.storageWithLargeCache,
    )
}

/**
 * The button alone, called with no arguments.
 */
private var lambda5: @Composable () -> Unit = @Composable { ClearCacheButton() }
