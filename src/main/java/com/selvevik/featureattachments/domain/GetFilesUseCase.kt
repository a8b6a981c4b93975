/*
 * Wraps a repository file lookup for one chat in a deferred RxJava Single.
 */
package com.selvevik.featureattachments.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.featureattachments.data.Attachments
import com.selvevik.featureattachments.data.Repository
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetFilesUseCase(private val repository: Repository) : SingleUseCase<Attachments<File>, AttachmentsQuery>(SchedulersProvider.ui(), SchedulersProvider.ui()) {

    override fun buildUseCase(params: AttachmentsQuery): Single<Attachments<File>> {
        // fromCallable defers the repository call until subscription, and any exception it throws
        // reaches subscribers as an error.
        return Single.fromCallable {
            repository.getFiles(params)
        }
    }
}
