/*
 * Binds a file attachment to its view: name and size are set once, taps go to FileViewModel, and
 * the file's state flow keeps the status display current.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.chat.messages.component.file.FileView
import com.selvevik.ui.chat.messages.component.file.FileViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun FileView.trackFile(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    file: File,
) {
    setFileName(file.name)
    setFileSize(file.sizeInBytes)

    // The view model is looked up on each tap, so a missing adapter delegate makes the tap do
    // nothing.
    setOnClickListener {
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(FileViewModel::class)?.onFileClick(file)
    }

    setStatusOnClickListener {
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(FileViewModel::class)?.onFileStatusClick(file)
    }

    coroutineScope.launch {
        // Collects only while the activity is at least STARTED and restarts on each return; a null
        // lifecycle means no collection.
        viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            file.state.collect { setFileState(it, file.mimeType) }
        }
    }
}
