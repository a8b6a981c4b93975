/*
 * Exposes temp-file creation to the image edit screens. Each call makes a new file with the given
 * extension and returns its local id.
 */
package com.selvevik.ui.edit.image

import androidx.lifecycle.ViewModel
import com.selvevik.common.LocalRID
import com.selvevik.domain.app.files.usecase.CreateNewTempFileUseCase
import toothpick.InjectConstructor

/**
 * Makes the temporary files that the camera writes into and the crop result is saved to.
 */
@InjectConstructor
class CreateFilesViewModel(
    private val createNewTempFileUseCase: CreateNewTempFileUseCase,
) : ViewModel() {

    fun createNewTempFile(fileExtension: String): LocalRID = createNewTempFileUseCase(fileExtension)
}
