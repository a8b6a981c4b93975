/*
 * Makes RepositoryImpl.loadMediaFromDb callable as a Function4 on one repository. The continuation
 * passed as the fourth argument receives the media list and next key, or the value is returned
 * directly when the load finishes without suspending.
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
 * The receiver given here is cast to RepositoryImpl on every invoke.
 */
internal class LoadMediaFromDbRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadMediaFromDb", "loadMediaFromDb(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<Media>?, AttachmentsKey?>>, Any?> {
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<Media>?, AttachmentsKey?>>
        ): Any? {
            // Starting without interception skips any dispatcher, so the call begins synchronously
            // in the caller's context.
            return suspend { (receiver as RepositoryImpl).loadMediaFromDb(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
