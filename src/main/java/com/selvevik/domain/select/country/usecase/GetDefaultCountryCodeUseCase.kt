/*
 * Fetches the repository's default CountryCode with one synchronous call; the use case adds no
 * logic of its own.
 */
package com.selvevik.domain.select.country.usecase

import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import toothpick.InjectConstructor

@InjectConstructor
class GetDefaultCountryCodeUseCase(private val repository: CountryRepository) {

    operator fun invoke(): CountryCode {
        return repository.getDefaultCountryCode()
    }
}
