/*
 * Binds RepositoryImpl.loadMedia to one repository as a Function4. The query, optional key and
 * page size are forwarded unchanged, and the media list with the next key is returned or delivered
 * through the continuation.
 */
package com.selvevik.featureattachments.data

import com.selvevik.domain.attachments.entity.Media
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Pass a RepositoryImpl receiver; invoke casts it and throws otherwise.
 */
internal class LoadMediaRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadMedia", "loadMedia(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<Media>?, AttachmentsKey?>>, Any?> {
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<Media>?, AttachmentsKey?>>
        ): Any? {
            // p4 completes with the pair once loadMedia finishes, even if it suspends first.
            return suspend { (receiver as RepositoryImpl).loadMedia(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
