/*
 * Serves as the domain layer's LinkRepository by forwarding the link check and both page paths
 * unchanged to the injected link generator.
 */
package com.selvevik.data.link

import com.selvevik.domain.link.LinkRepository
import toothpick.InjectConstructor

@InjectConstructor
internal class LinkRepositoryImpl(private val linkGenerator: LinkGenerator) : LinkRepository {

    override fun canOpenLink(link: String): Boolean {
        return linkGenerator.canOpenLink(link)
    }

    override fun getLandingPagePath(): String {
        return linkGenerator.getLandingPagePath()
    }

    override fun getFaqPath(): String {
        return linkGenerator.getFaqPath()
    }
}
