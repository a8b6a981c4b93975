/*
 * Lazily builds a Toothpick module that binds the link repository and link generator interfaces to
 * their implementations as singletons.
 */
package com.selvevik.data.link

import com.selvevik.domain.link.LinkRepository
import toothpick.ktp.binding.module

val dataLinkAppModule by lazy {
    module {
        bind(LinkRepository::class.java).to(LinkRepositoryImpl::class.java).singleton()
        bind(LinkGenerator::class.java).to(LinkGeneratorImpl::class.java).singleton()
    }
}
