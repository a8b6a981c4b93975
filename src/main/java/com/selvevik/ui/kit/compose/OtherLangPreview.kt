/*
 * Multi-preview annotation that renders the marked composable under the he and fa locales, 1000dp
 * tall, with a background.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    heightDp = 1000,
    showBackground = true,
    name = "HEB",
    locale = "he",
)
@Preview(
    heightDp = 1000,
    showBackground = true,
    name = "AR",
    locale = "fa",
)
annotation class OtherLangPreview
