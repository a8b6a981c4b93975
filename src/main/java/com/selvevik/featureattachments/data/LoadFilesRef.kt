/*
 * Exposes RepositoryImpl.loadFiles as a Function4 value bound to one repository. A call that
 * passes a continuation becomes the suspend load, and its pair of files and next key is the
 * result.
 */
package com.selvevik.featureattachments.data

import com.selvevik.domain.attachments.entity.File
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Construct with the repository as receiver; any other object makes invoke fail on the cast.
 */
internal class LoadFilesRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadFiles", "loadFiles(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<File>?, AttachmentsKey?>>, Any?> {
        /**
         * p1 is the query, p2 the optional paging key and p3 the page size. p4 is resumed with the
         * files list, which may be null, and the next key.
         */
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<File>?, AttachmentsKey?>>
        ): Any? {
            // Returns the result directly or COROUTINE_SUSPENDED when the call suspends
            return suspend { (receiver as RepositoryImpl).loadFiles(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
