/*
 * Shows the call's audio outputs in a modal bottom sheet. Each output is a full-width row with an
 * icon and a label, and the selected output carries a check mark. DevicesDialog maps each
 * AudioDevice to a drawable and a display name, compares it with the selected device, and passes
 * these to the private DialogButton row. Tapping a row only calls onSelectDevice with that device,
 * and dismissal only calls onDismiss. The caller must therefore update audioDevices and stop
 * showing the sheet itself.
 */
package com.selvevik.ui.calls.screen.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.domain.calls.entity.AudioDevice
import com.selvevik.domain.calls.entity.AudioDevices
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.screen.p2p.textWithIconButtonColors
import com.selvevik.ui.kit.compose.DarkPreview
import com.selvevik.ui.kit.compose.MessengerTheme

/**
 * Both callbacks default to no-ops, so a caller that passes neither gets rows and dismiss gestures
 * that do nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevicesDialog(
    audioDevices: AudioDevices,
    onDismiss: () -> Unit = {},
    onSelectDevice: (AudioDevice) -> Unit = {},
) {
    // Window insets are zeroed so the content reaches the screen bottom. The navigation bar inset
    // is added back by hand at the end of the list.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MessengerTheme.colorScheme.background.sheet,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Text(
            text = stringResource(R.string.mobile_call_devices_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MessengerTheme.colorScheme.text.second,
            style = MessengerTheme.typography.subhead2.copy(textAlign = TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Thin separator line under the title
        Surface(color = MessengerTheme.colorScheme.misc.lineDefault) {
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Rows appear in the order of the list. An empty list leaves only the title, the separator
        // and the spacers.
        audioDevices.audioDevices.forEach { device ->
            val icon = when (device) {
                is AudioDevice.BluetoothHeadset -> R.drawable.ic_volume_bluetooth
                AudioDevice.Earpiece -> R.drawable.ic_phone_output
                AudioDevice.Speakerphone -> R.drawable.ic_volume_24
                AudioDevice.WiredHeadset -> R.drawable.ic_headphones
            }
            // Bluetooth headsets show their own device name, and the other three outputs use
            // localized strings. Neither when has an else branch, so a new AudioDevice type needs
            // a branch in both.
            val name = when (device) {
                is AudioDevice.BluetoothHeadset -> device.name
                AudioDevice.Earpiece -> stringResource(R.string.mobile_call_device_phone)
                AudioDevice.Speakerphone -> stringResource(R.string.mobile_call_device_speaker)
                AudioDevice.WiredHeadset -> stringResource(R.string.mobile_call_device_headphones)
            }
            // Selection is plain equality, so if selected equals no listed device, no row shows
            // the check.
            val selected = device == audioDevices.selected
            DialogButton(
                icon = icon,
                name = name,
                isSelected = selected,
                onClick = {
                    onSelectDevice.invoke(device)
                },
            )
        }
        // navigationBarsPadding is applied before height, so the spacer is the bar inset plus 10dp
        // tall. This keeps the last row above the system navigation bar.
        Spacer(modifier = Modifier.navigationBarsPadding().height(10.dp))
    }
}

@Composable
private fun DialogButton(
    @DrawableRes icon: Int,
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The rectangular shape and full width let the press feedback cover the whole row edge to
    // edge.
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = textWithIconButtonColors(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MessengerTheme.colorScheme.icon.basic,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The weight gives the name all remaining width. A long Bluetooth name then ellipsizes
        // instead of pushing the check icon off the row.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MessengerTheme.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The check icon is only composed for the selected row, and other rows simply end after
        // the spacer.
        if (isSelected) Icon(
            painter = painterResource(R.drawable.ic_done),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MessengerTheme.colorScheme.icon.colored,
        )
    }
}

@DarkPreview
@Composable
private fun DevicesDialogPreview() {
    MessengerTheme {
    }
}
