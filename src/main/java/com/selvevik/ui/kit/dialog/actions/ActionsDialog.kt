/*
 * Bottom sheet that lists the actions and reports taps and closing through a listener that the
 * caller sets before showing it. The listener and actions are kept only in memory, so a dialog the
 * framework recreates has neither and closes itself. Both cancel and dismiss report Dismiss.
 */
package com.selvevik.ui.kit.dialog.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.ui.kit.databinding.DialogActionsBinding

internal class ActionsDialog : BottomSheetDialogFragment() {

    internal var listener: ((ActionsDialogEvent) -> Unit)? = null
    internal var actions: Array<Action> = emptyArray()

    private var _binding: DialogActionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A restored dialog without a listener is already closing itself and gets no view.
        if (listener == null) return null
        // Throws IllegalStateException if the dialog is shown with no actions.
        check(actions.isNotEmpty())
        val binding = DialogActionsBinding.inflate(inflater, container, false)
        binding.actionsListView.setActions(*actions) {
            listener?.invoke(ActionsDialogEvent.ClickAction(it))
        }
        _binding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.invoke(ActionsDialogEvent.Dismiss)
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancel also reports Dismiss, so the listener may see Dismiss twice; closing an already
        // closed channel has no effect.
        listener?.invoke(ActionsDialogEvent.Dismiss)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no view is held after the view is destroyed.
        _binding = null
    }

}
