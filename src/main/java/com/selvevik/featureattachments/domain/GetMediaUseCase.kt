/*
 * Wraps a repository media lookup for one chat in a deferred RxJava Single.
 */
package com.selvevik.featureattachments.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.featureattachments.data.Attachments
import com.selvevik.featureattachments.data.Repository
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetMediaUseCase(private val repository: Repository) : SingleUseCase<Attachments<Media>, AttachmentsQuery>(SchedulersProvider.ui(), SchedulersProvider.ui()) {

    override fun buildUseCase(params: AttachmentsQuery): Single<Attachments<Media>> {
        // Each subscription calls repository.getMedia again, because fromCallable runs its block
        // once for every subscriber.
        return Single.fromCallable {
            repository.getMedia(params)
        }
    }
}
