/*
 * Turns RepositoryImpl.loadLinks into a Function4 bound to a given repository. Callers pass the
 * query, an optional paging key, a page size and a continuation, and get back the list of link
 * models with the following key.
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
 * Only a RepositoryImpl receiver works; anything else fails at the cast in invoke.
 */
internal class LoadLinksRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadLinks", "loadLinks(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<LinkDataModel>?, AttachmentsKey?>>, Any?> {
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<LinkDataModel>?, AttachmentsKey?>>
        ): Any? {
            // Runs the load directly on the current thread with p4 as its completion until the
            // first suspension point.
            return suspend { (receiver as RepositoryImpl).loadLinks(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
