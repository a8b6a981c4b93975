/*
 * Plain holder of Action values, built by the public action factory function.
 */
package com.selvevik.ui.kit.dialog.actions

import androidx.fragment.app.DialogFragment

internal class ActionImpl(
    override val appearance: Action.Appearance,
    override val isEnabled: Boolean,
    override val onClick: suspend (DialogFragment) -> Unit
) : Action
