/*
 * Timber debug tree that tags each line with its source location and also forwards error-level
 * throwables to Chucker.
 */
package com.selvevik.business.logs

import android.util.Log

import com.chuckerteam.chucker.api.ChuckerCollector

import timber.log.Timber

class DebugTree(
    private val collector: ChuckerCollector,
) : Timber.DebugTree() {

    /**
     * A tag reads like "(Foo.kt:42) in bar", showing where the log call was made.
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        return "(${element.fileName}:${element.lineNumber}) in ${element.methodName}"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        if (priority == Log.ERROR) {
            if (t != null) {
                // A null tag is passed to Chucker as an empty string.
                collector.onError(tag ?: "", t)
            }
        }
    }

}
