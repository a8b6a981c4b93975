/*
 * Holds two icon lambdas, close and flip camera, that can be passed wherever composable slot
 * content is expected. Each draws a drawable resource with a null content description, so screen
 * readers announce no label for the icon itself.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.selvevik.ui.calls.R

internal val closeIconContent: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
        )
    }

internal val flipCameraIconContent: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_flip_camera),
            contentDescription = null,
        )
    }
