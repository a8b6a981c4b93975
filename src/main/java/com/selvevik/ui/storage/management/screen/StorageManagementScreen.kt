package com.selvevik.ui.storage.management.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.R
import com.selvevik.ui.storage.management.model.FakeData

/**
 * Back icon tinted with the theme's basic icon color, given no content description.
 */
private var lambda1: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = null,
        tint = MessengerTheme.colorScheme.icon.basic,
    )
}

/**
 * The screen with an empty cache here and a large one in the next lambda.
 */
private var lambda2: @Composable () -> Unit = @Composable {
    StorageManagementScreen(storage = FakeData.storageWithEmptyCache)
}

private var lambda3: @Composable () -> Unit = @Composable {
    StorageManagementScreen(storage = FakeData.storageWithLargeCache)
}
