/*
 * Forwards a link check unchanged to the injected LinkRepository.
 */
package com.selvevik.domain.link.usecase

import com.selvevik.domain.link.LinkRepository
import toothpick.InjectConstructor

@InjectConstructor
class CanOpenLinkInternalUseCase(private val repository: LinkRepository) {

    /**
     * Returns the repository's answer for the same string as is.
     */
    operator fun invoke(link: String): Boolean {
        return repository.canOpenLink(link)
    }
}
