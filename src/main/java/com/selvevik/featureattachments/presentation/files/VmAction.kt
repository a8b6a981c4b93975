/*
 * Actions that file items send to FilesViewModel.hold: cancel a download or click a file.
 */
package com.selvevik.featureattachments.presentation.files

import com.selvevik.core.base.BaseAction
import com.selvevik.domain.attachments.entity.File

sealed class VmAction : BaseAction() {
    data class CancelDownloadFile(val file: File) : VmAction()
    data class FileClick(val file: File) : VmAction()
}
