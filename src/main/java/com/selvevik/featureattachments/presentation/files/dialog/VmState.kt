/*
 * Holds the dialog's state, which consists solely of the file option model for one file.
 */
package com.selvevik.featureattachments.presentation.files.dialog

import com.selvevik.core.base.BaseState
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel

data class VmState(
    val file: FileOptionsStateUIModel,
) : BaseState()
