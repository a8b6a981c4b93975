/*
 * Wraps a bound call to RepositoryImpl.loadFilesFromDb as a four-argument function whose last
 * argument is the caller's continuation. Code that expects a plain Function4 can then start the
 * suspend load and receive the files together with the next key.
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
 * The receiver must be a RepositoryImpl, because invoke casts it and any other object throws
 * ClassCastException.
 */
internal class LoadFilesFromDbRef(receiver: Any?) : FunctionReferenceImpl(4, receiver, RepositoryImpl::class.java, "loadFilesFromDb", "loadFilesFromDb(Lcom/selvevik/featureattachments/data/model/AttachmentsQuery;Lcom/selvevik/featureattachments/data/model/AttachmentsKey;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    Function4<AttachmentsQuery, AttachmentsKey?, Int, Continuation<Pair<List<File>?, AttachmentsKey?>>, Any?> {
        override fun invoke(
            p1: AttachmentsQuery,
            p2: AttachmentsKey?,
            p3: Int,
            p4: Continuation<Pair<List<File>?, AttachmentsKey?>>
        ): Any? {
            // The lambda starts on p4 without interception, so it runs on the calling thread until
            // it first suspends.
            return suspend { (receiver as RepositoryImpl).loadFilesFromDb(p1, p2, p3) }
                .startCoroutineUninterceptedOrReturn(p4)
        }
    }
