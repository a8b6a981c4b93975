package com.selvevik.ui.storage.management.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.selvevik.ui.kit.compose.MessengerTheme

/**
 * System use 0.005f, app cache 0.3f; the next lambda repeats it on the n01Base background.
 */
private var lambda1: @Composable () -> Unit = @Composable { StorageDiagram(systemUsedPercentage = 0.005f, appCachePercentage = 0.3f) }

private var lambda2: @Composable () -> Unit = @Composable {
    Surface(color = MessengerTheme.colorScheme.background.n01Base) {
        StorageDiagram(systemUsedPercentage = 0.005f, appCachePercentage = 0.3f)
    }
}

/**
 * System use is ten times smaller here, 0.0005f against 0.005f, while app cache stays 0.3f.
 */
private var lambda3: @Composable () -> Unit = @Composable { StorageDiagram(systemUsedPercentage = 0.0005f, appCachePercentage = 0.3f) }

private var lambda4: @Composable () -> Unit = @Composable {
    Surface(color = MessengerTheme.colorScheme.background.n01Base) {
        StorageDiagram(systemUsedPercentage = 0.0005f, appCachePercentage = 0.3f)
    }
}

private var lambda5: @Composable () -> Unit = @Composable {
    // Only this one reads its colors inside a MessengerTheme.
    MessengerTheme {
        Surface(color = MessengerTheme.colorScheme.background.n01Base) {
            StorageDiagram(systemUsedPercentage = 0.0005f, appCachePercentage = 0.3f)
        }
    }
}
