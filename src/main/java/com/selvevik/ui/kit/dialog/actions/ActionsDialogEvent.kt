/*
 * Events the actions dialog sends to its listener: a tapped action, or the dialog closing.
 */
package com.selvevik.ui.kit.dialog.actions

internal sealed class ActionsDialogEvent {
    internal object Dismiss : ActionsDialogEvent()
    internal data class ClickAction(val action: Action) : ActionsDialogEvent()
}
