/*
 * A focusable dropdown listing folders below a leading all-items entry; picking any entry reports
 * it to the callback and dismisses the popup.
 */
package com.selvevik.ui.device.files

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.device.files.databinding.PopupSelectFolderBinding
import com.selvevik.ui.device.files.delegate.folderDelegate
import com.selvevik.ui.device.files.model.FolderUIModel

class SelectFolderPopup(
    context: Context,
    folders: List<FolderUIModel>,
    allItemsTitle: String,
    onSelect: (FolderUIModel?) -> Unit
) : PopupWindow(context) {

    companion object {
        /**
         * Id of the synthetic all-items entry; a real folder with id -1 would also be reported as
         * null.
         */
        private const val ALL_FOLDERS_ID = -1
    }

    init {
        isFocusable = true
        overlapAnchor = true
        setBackgroundDrawable(null)

        val binding = PopupSelectFolderBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = binding.root

        val adapter = DelegationAdapterBuilder(
            DefaultDiffUtil(),
            folderDelegate {
                // The all-items entry is reported as null, meaning no folder filter.
                onSelect(if (it.id == ALL_FOLDERS_ID) null else it)
                dismiss()
            }
        ).build()

        binding.rvFolders.adapter = adapter

        val models: MutableList<DisplayableItem> = folders.toMutableList()
        // Inserted at position 0 and shown as selected only when no real folder is selected, e.g.
        // three unselected folders leave the all-items row highlighted.
        models.add(0, FolderUIModel(ALL_FOLDERS_ID, allItemsTitle, folders.none { it.isSelected }))
        adapter.submitList(models)
    }

}
