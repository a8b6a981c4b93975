/*
 * Singleton provider that hands out the RxJava IO scheduler for network work and the Android
 * main-thread scheduler for UI updates.
 */
package com.selvevik.common.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("")
object SchedulersProvider : ISchedulersProvider {
    override fun network(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
