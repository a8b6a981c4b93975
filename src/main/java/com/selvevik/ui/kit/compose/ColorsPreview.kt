/*
 * Multi-preview annotation that renders the marked composable in light and night mode, 500dp tall,
 * with a background.
 */
package com.selvevik.ui.kit.compose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Light Theme",
    heightDp = 500,
    showBackground = true,
)
@Preview(
    name = "Dark Theme",
    heightDp = 500,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
annotation class ColorsPreview
