/*
 * Wraps a repository link lookup for one chat in a deferred RxJava Single of link models.
 */
package com.selvevik.featureattachments.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureattachments.data.Attachments
import com.selvevik.featureattachments.data.Repository
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.featureattachments.data.model.LinkDataModel
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetLinksUseCase(private val repository: Repository) : SingleUseCase<Attachments<LinkDataModel>, AttachmentsQuery>(SchedulersProvider.ui(), SchedulersProvider.ui()) {

    override fun buildUseCase(params: AttachmentsQuery): Single<Attachments<LinkDataModel>> {
        // Nothing runs until subscription, and a thrown exception or a null result becomes the
        // Single's error signal.
        return Single.fromCallable {
            repository.getLinks(params)
        }
    }
}
