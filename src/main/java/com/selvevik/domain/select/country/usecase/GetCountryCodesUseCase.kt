/*
 * Passes a flow of search text to CountryRepository and returns the flow of country code lists it
 * produces, with no filtering or mapping here.
 */
package com.selvevik.domain.select.country.usecase

import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetCountryCodesUseCase(private val repository: CountryRepository) {

    operator fun invoke(searchQuery: Flow<String>): Flow<List<CountryCode>> {
        return repository.getCountryCodes(searchQuery)
    }
}
