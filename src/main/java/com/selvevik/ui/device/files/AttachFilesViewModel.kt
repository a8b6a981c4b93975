/*
 * Hands the chosen device files to the attach use case, passing each file's local resource
 * identifier plus the chat id and media flag.
 */
package com.selvevik.ui.device.files

import androidx.lifecycle.ViewModel
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.device.files.entity.DeviceFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class AttachFilesViewModel(
    private val attachFileUseCase: AttachFileUseCase
) : ViewModel() {

    /**
     * Runs on the IO dispatcher and suspends the caller until the use case returns.
     */
    suspend fun attachFiles(chatId: ChatStateId, files: List<DeviceFile>, asMedia: Boolean): Unit = withContext(Dispatchers.IO) {
        val filePaths = files.map { it.descriptor.localRID }
        attachFileUseCase(chatId, filePaths, asMedia)
    }

}
