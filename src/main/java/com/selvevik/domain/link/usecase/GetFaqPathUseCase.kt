/*
 * Returns the FAQ path taken from the injected LinkRepository, unchanged.
 */
package com.selvevik.domain.link.usecase

import com.selvevik.domain.link.LinkRepository
import toothpick.InjectConstructor

@InjectConstructor
internal class GetFaqPathUseCase(private val repository: LinkRepository) {

    /**
     * Nothing is cached, so each call asks the repository again.
     */
    operator fun invoke(): String {
        return repository.getFaqPath()
    }

}
