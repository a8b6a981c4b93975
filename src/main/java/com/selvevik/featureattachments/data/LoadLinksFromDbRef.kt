/*
 * Presents RepositoryImpl.loadLinksFromDb as a Function4 bound to one repository instance. It
 * takes the query, an optional key and a page size plus a continuation, and produces a pair of
 * link models and the next key.
 */
package com.selvevik.featureattachments.data

import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.featureattachments.data.model.LinkDataModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * invoke casts the stored receiver, so it has to be a RepositoryImpl.
 */
internal class LoadLinksFromDbRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadLinksFromDb", "loadLinksFromDb(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<LinkDataModel>?, AttachmentsKey?>>, Any?> {
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<LinkDataModel>?, AttachmentsKey?>>
        ): Any? {
            // Because the lambda starts on p4 without interception, the pair either comes back at
            // once or is delivered later through p4.
            return suspend { (receiver as RepositoryImpl).loadLinksFromDb(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
