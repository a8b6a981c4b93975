/*
 * Three values, Muted, UnMuted and Hide, visible only inside this module.
 */
package com.selvevik.ui.calls.screen

internal enum class MicSnackbarState {
    Muted,
    UnMuted,
    Hide,
}
