package com.selvevik.ui.calls.screen.group

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.selvevik.ui.calls.R

/**
 * A null content description marks the icon as decorative, so accessibility services skip it.
 */
val flipCameraIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_flip_camera),
        contentDescription = null
    )
}

val shareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_share),
        contentDescription = null
    )
}
