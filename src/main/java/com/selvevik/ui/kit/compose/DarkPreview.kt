/*
 * Multi-preview annotation that renders the marked composable once in night mode, 1000dp tall.
 */
package com.selvevik.ui.kit.compose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    heightDp = 1000,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
annotation class DarkPreview
