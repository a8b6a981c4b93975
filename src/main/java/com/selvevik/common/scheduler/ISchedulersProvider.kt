/*
 * Abstracts which RxJava schedulers background work and UI work run on.
 */
package com.selvevik.common.scheduler

import io.reactivex.Scheduler

@Deprecated("")
interface ISchedulersProvider {
    fun network(): Scheduler
    fun ui(): Scheduler
}
