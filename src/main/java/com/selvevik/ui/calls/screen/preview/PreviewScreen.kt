/*
 * Builds the pre-call preview sheet in Compose, with a camera or avatar status view layered under
 * a column of call controls. PreviewScreen reads a PreviewUiModel and hands each user action to
 * its own callback. The callbacks default to no-ops, so the preview can leave them out. A weighted
 * spacer splits the top controls from the bottom group. An error banner is shown above the call
 * button when the model reports a connection failure.
 */
package com.selvevik.ui.calls.screen.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.ui.calls.R
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

@Composable
fun PreviewScreen(
    state: PreviewUiModel,
    onStartCall: () -> Unit = {},
    onMinimizeClick: () -> Unit = {},
    onFlipCameraClick: () -> Unit = {},
    onCameraEnableClick: () -> Unit = {},
    onCameraDisableClick: () -> Unit = {},
    onMuteClick: () -> Unit = {},
    onUnMuteClick: () -> Unit = {},
    onDevicesClick: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    Surface(
        modifier =
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        contentColor = MessengerTheme.colorScheme.background.sheet,
    ) {
        // Box draws its children in order, so the status view sits behind the column and the
        // anchor is drawn on top of both.
        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            // The status view is visible only while the camera is enabled.
            PreviewStatus(
                visible = state.isCameraEnabled,
                cameraLensFacing = state.cameraPosition,
                avatarImage = state.avatarImage,
            )

            Column(
                modifier =
                    Modifier
                        .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The second button flips the camera. It is shown only while the camera is on,
                // matching the status view above.
                PreviewScreenControls(
                    state = state,
                    onButtonClick = onMinimizeClick,
                    onSecondaryClick = onFlipCameraClick,
                    showSecondButton = state.isCameraEnabled,
                )
                // The weight takes all spare height, which pins every child after it to the bottom
                // of the sheet.
                Spacer(Modifier.weight(1f))

                // When the banner appears, the spacer above shrinks by its height, so the bottom
                // controls stay in place.
                if (state.showConnectingError) DangerSnackbar()
                CallButton(state, onStartCall)

                Spacer(Modifier.height(24.dp))
                PreviewCallActions(
                    state = state,
                    onCameraEnableClick = onCameraEnableClick,
                    onCameraDisableClick = onCameraDisableClick,
                    onMuteClick = onMuteClick,
                    onUnMuteClick = onUnMuteClick,
                    onDevicesClick = onDevicesClick,
                    onSelectDevice = onSelectDevice,
                )

                Spacer(Modifier.height(28.dp))
            }
            // The anchor is centred at the top of the Box, 12dp below the sheet's edge.
            HorizontalAnchor(Modifier.padding(top = 12.dp).align(Alignment.TopCenter))
        }
    }
}

@Composable
fun ColumnScope.DangerSnackbar() {
    // The first 8dp padding acts as an outer margin before the clip and background. The second
    // padding keeps the text 16dp inside the red area.
    Text(
        text = stringResource(R.string.mobile_call_failed_connection),
        modifier =
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(color = MessengerTheme.colorScheme.system.dangerDefault)
                .padding(16.dp),
        color = MessengerTheme.colorScheme.text.base,
        style = MessengerTheme.typography.subhead2,
    )
}

@DarkPreview
@Composable
fun Preview() {
    MessengerTheme {
        previewScreenSample()
    }
}
