/*
 * Defines the actions this dialog emits; the only one, OpenFileOptions, carries the file whose
 * options should open.
 */
package com.selvevik.featureattachments.presentation.files.dialog

import com.selvevik.core.base.BaseAction
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel

sealed class VmAction : BaseAction() {
    data class OpenFileOptions(val file: FileOptionsStateUIModel) : VmAction()
}
