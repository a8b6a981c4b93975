/*
 * Passes the title as the message lifetime and reads isTransferredState during composition, so the
 * screen recomposes whenever that state changes; accepting emits false through the fragment's view
 * model.
 */
package com.selvevik.ui.auto.messages.deletion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.selvevik.ui.auto.messages.deletion.screen.AutoDeleteInfoScreen

/**
 * The auto-deletion hint, shown while the chat asks for it; accepting it tells the chat it was
 * seen.
 */
@Composable
internal fun AutoDeleteInfoContent(
    autoDeleteTitle: String,
    autoDeletionOwnerFragment: AutoDeleteInfoFragment,
    isTransferredState: State<Boolean>,
) {
    AutoDeleteInfoScreen(
        messageLifetime = autoDeleteTitle,
        visible = isTransferredState.value,
        onAcceptClick = { autoDeletionOwnerFragment.autoDeletionIntroTransferViewModel.emit(false) },
    )
}
