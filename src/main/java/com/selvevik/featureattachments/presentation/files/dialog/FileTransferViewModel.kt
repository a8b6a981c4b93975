/*
 * Specializes the shared TransferViewModel for file option state and adds no members of its own.
 */
package com.selvevik.featureattachments.presentation.files.dialog

import com.selvevik.ui.common.TransferViewModel
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel

class FileTransferViewModel : TransferViewModel<FileOptionsStateUIModel>()
