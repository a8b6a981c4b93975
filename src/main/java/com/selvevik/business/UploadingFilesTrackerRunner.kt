/*
 * Resolves the unnamed UploadingFilesTracker from the given Toothpick scope and suspends until
 * invoking it returns.
 */
package com.selvevik.business

import com.selvevik.data.files.UploadingFilesTracker
import toothpick.Scope

internal suspend fun runUploadingFilesTracker(environmentScope: Scope) {
    environmentScope.getInstance(UploadingFilesTracker::class.java, null).invoke()
}
