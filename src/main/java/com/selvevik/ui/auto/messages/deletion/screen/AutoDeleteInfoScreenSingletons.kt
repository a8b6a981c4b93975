/*
 * Holds two composable lambdas as single shared values: one shows the dialog's OK title in the
 * theme's body3 style, and one shows AutoDeleteInfoScreen with fixed sample arguments.
 */
package com.selvevik.ui.auto.messages.deletion.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.selvevik.ui.auto.messages.deletion.R
import com.selvevik.ui.kit.compose.MessengerTheme

internal object `ComposableSingletons$AutoDeleteInfoScreenKt` {
    /**
     * The RowScope receiver means this can be passed anywhere that expects row content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.mobile_group_info_message_dialog_ok_title),
                style = MessengerTheme.typography.body3,
            )
        }

    /**
     * Fixed sample content: a one-minute message lifetime, shown visible.
     */
    internal val lambda_2: @Composable () -> Unit = { AutoDeleteInfoScreen(
            messageLifetime = "1 минута",
            visible = true,
        ) }
}
