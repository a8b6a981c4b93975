package com.selvevik.ui.avatar.history

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal object `ComposableSingletons$AvatarHistoryScreenKt` {
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
            EmptyHistoryPlaceholder()
        }

    /**
     * Screen readers announce the literal "navIcon" for this back icon.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "navIcon",
        )
    }

    /**
     * A null description makes accessibility services skip this icon as decorative.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_dots_horizontal),
            contentDescription = null,
        )
    }
}
