/*
 * A toolbar row with a back button and a clickable title; tapping the title opens a
 * SelectFolderPopup built from the current folders, all-items title and selection callback.
 */
package com.selvevik.ui.device.files

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.device.files.databinding.ViewDeviceFilesToolbarBinding
import com.selvevik.ui.device.files.model.FolderUIModel

class DeviceFilesToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewDeviceFilesToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These three are read on every title tap, so assigning them later changes the next popup
     * without any rebinding.
     */
    var folders: List<FolderUIModel> = emptyList()
    var allItemsTitle: String = ""
    var onSelectFolder: (FolderUIModel?) -> Unit = { }

    init {
        // The dp extension turns 56 density-independent units into pixels for the minimum height.
        minimumHeight = 56.dp
        gravity = Gravity.CENTER_VERTICAL

        binding.textTitle.setOnClickListener {
            SelectFolderPopup(context, folders, allItemsTitle, onSelectFolder).showAsDropDown(binding.textTitle)
        }
    }

    fun setTitle(text: String) {
        binding.textTitle.text = text
    }

    fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener { listener() }
    }
}
