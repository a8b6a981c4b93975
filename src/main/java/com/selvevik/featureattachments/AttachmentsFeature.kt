/*
 * Toothpick module for the attachments feature, built once on first access, which resolves
 * Repository requests to a RepositoryImpl instance.
 */
package com.selvevik.featureattachments

import com.selvevik.featureattachments.data.Repository
import com.selvevik.featureattachments.data.RepositoryImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val attachmentsModule: Module by lazy {
    module {
        bind<Repository>().toClass<RepositoryImpl>()
    }
}
