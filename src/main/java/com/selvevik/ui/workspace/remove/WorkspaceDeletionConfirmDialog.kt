/*
 * Bottom sheet confirming a workspace deletion. Its action button is enabled only while the
 * agreement checkbox is checked, and pressing it invokes the callback given at creation and closes
 * the sheet. The title text and the string resource id for the checkbox label travel in the
 * arguments bundle, while the callback lives only in a field. If the callback is null, for example
 * after the system recreates the fragment, the sheet dismisses itself without setting up any
 * controls.
 */
package com.selvevik.ui.workspace.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.ui.common.ktx.disable
import com.selvevik.ui.common.ktx.enable
import com.selvevik.ui.workspace.remove.databinding.FragmentDeleteSpaceDialogBinding

class WorkspaceDeletionConfirmDialog : BottomSheetDialogFragment() {

    private var callbackClick: (() -> Unit)? = null

    companion object {

        private const val TAG_TITLE = "TAG_TITLE"
        private const val TAG_AGREE_TITLE = "TAG_AGREE_TITLE"

        fun newInstance(
            title: String,
            @StringRes titleAgree: Int,
            callbackClick: (() -> Unit)? = null,
        ) =
            WorkspaceDeletionConfirmDialog().apply {
                this.callbackClick = callbackClick
                arguments = bundleOf(
                    TAG_TITLE to title,
                    TAG_AGREE_TITLE to titleAgree
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentDeleteSpaceDialogBinding.inflate(inflater, container, false)

        if (callbackClick == null) {
            dismiss()
        } else {
            binding.checkboxAccept.enableCheckbox()
            // Starts disabled, so the callback cannot fire until the user has checked the
            // agreement at least once.
            binding.buttonAction.disable()

            // Tracks every toggle, so unchecking again disables the action.
            binding.checkboxAccept.setOnStateChanged { isChecked ->
                if (isChecked) {
                    binding.buttonAction.enable()
                } else {
                    binding.buttonAction.disable()
                }
            }

            binding.buttonCancel.setOnClickListener {
                dismiss()
            }

            binding.textTitle.text = requireArguments().getString(TAG_TITLE)
            // The delayed-deletion label is used only when the bundle has no TAG_AGREE_TITLE
            // entry, as newInstance always stores one.
            binding.checkboxAccept.setText(
                getString(
                    requireArguments().getInt(
                        TAG_AGREE_TITLE,
                        R.string.mobile_workspace_deletion_sheet_checkbox_delayed
                    )
                )
            )

            binding.buttonAction.setOnClickListener {
                callbackClick?.invoke()
                dismiss()
            }
        }

        return binding.root
    }
}
