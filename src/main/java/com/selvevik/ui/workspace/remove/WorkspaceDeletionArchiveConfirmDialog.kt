/*
 * Bottom sheet that asks whether the named workspace should be archived or deleted, and reports
 * the choice through a callback supplied at creation. The action button stays disabled until one
 * of the two radio buttons is clicked, and each click unchecks the other so exactly one stays
 * chosen. The workspace name travels in the arguments bundle, but the callback is held only in a
 * field. When the callback is missing, the sheet dismisses itself instead of wiring its controls.
 */
package com.selvevik.ui.workspace.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.ui.common.ktx.disable
import com.selvevik.ui.common.ktx.enable
import com.selvevik.ui.workspace.remove.databinding.FragmentDeleteArchiveSpaceDialogBinding

class WorkspaceDeletionArchiveConfirmDialog : BottomSheetDialogFragment() {

    /**
     * Not saved in the arguments, so an instance recreated by the system has null here, and
     * onCreateView then closes it.
     */
    private var callbackClick: ((isArchive: Boolean) -> Unit)? = null

    companion object {
        private const val TAG_TITLE = "TAG_TITLE"

        fun newInstance(
            nameWorkspace: String,
            callbackClick: ((isArchive: Boolean) -> Unit)? = null
        ) = WorkspaceDeletionArchiveConfirmDialog().apply {
            this.callbackClick = callbackClick
            arguments = bundleOf(
                TAG_TITLE to nameWorkspace
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentDeleteArchiveSpaceDialogBinding.inflate(inflater, container, false)

        if (callbackClick == null) {
            dismiss()
        } else {
            binding.buttonAction.disable()

            binding.rbArchive.setOnClickListener {
                binding.buttonAction.enable()
                binding.rbDelete.isChecked = false
            }

            binding.rbDelete.setOnClickListener {
                binding.buttonAction.enable()
                binding.rbArchive.isChecked = false
            }

            binding.buttonCancel.setOnClickListener {
                dismiss()
            }

            // The workspace name from the arguments is substituted into the title string; it is
            // null if newInstance was not used.
            binding.textTitle.text = getString(
                R.string.mobile_workspace_deletion_sheet_title,
                requireArguments().getString(TAG_TITLE)
            )

            binding.buttonAction.setOnClickListener {
                // Passes true for archive and false for delete. The button is enabled only after
                // one option was clicked, so one of the two is checked.
                callbackClick?.invoke(
                    binding.rbArchive.isChecked
                )
                dismiss()
            }
        }

        return binding.root
    }
}
