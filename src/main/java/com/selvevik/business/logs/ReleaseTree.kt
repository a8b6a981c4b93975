package com.selvevik.business.logs

import timber.log.Timber

/**
 * Planting this tree discards every log call, including errors and throwables.
 */
class ReleaseTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Ignore logging in release mode.
    }

}
