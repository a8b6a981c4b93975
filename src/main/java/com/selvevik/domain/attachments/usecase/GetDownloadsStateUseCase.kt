/*
 * Exposes the repository's downloads state stream without suspending. Collecting the returned
 * Flow, and any work that starts, happens in the caller.
 */
package com.selvevik.domain.attachments.usecase

import com.selvevik.domain.attachments.DownloadsRepository
import com.selvevik.domain.attachments.entity.DownloadsState
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetDownloadsStateUseCase(
    private val repository: DownloadsRepository
) {
    operator fun invoke(): Flow<DownloadsState> {
        return repository.downloadsState
    }
}
