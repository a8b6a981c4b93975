/*
 * Returns the repository's Flow of the selected CountryCode; the selection is changed through
 * SelectCountryCodeUseCase, which calls the same repository type.
 */
package com.selvevik.domain.select.country.usecase

import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetSelectedCountryCodeUseCase(private val repository: CountryRepository) {

    operator fun invoke(): Flow<CountryCode> {
        return repository.getSelectedCountryCode()
    }
}
