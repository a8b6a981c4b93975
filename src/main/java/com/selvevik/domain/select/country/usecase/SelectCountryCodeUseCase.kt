/*
 * Records a chosen CountryCode by passing it to CountryRepository.selectCountryCode; the call
 * neither suspends nor returns anything to the caller.
 */
package com.selvevik.domain.select.country.usecase

import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import toothpick.InjectConstructor

@InjectConstructor
class SelectCountryCodeUseCase(private val repository: CountryRepository) {

    operator fun invoke(countryCode: CountryCode) {
        repository.selectCountryCode(countryCode)
    }
}
