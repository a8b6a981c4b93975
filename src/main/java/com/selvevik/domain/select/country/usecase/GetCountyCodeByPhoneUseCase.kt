/*
 * Looks up a CountryCode for a phone number string by a direct synchronous call to
 * CountryRepository, returning a non-null value.
 */
package com.selvevik.domain.select.country.usecase

import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import toothpick.InjectConstructor

@InjectConstructor
class GetCountyCodeByPhoneUseCase(private val repository: CountryRepository) {

    operator fun invoke(phone: String): CountryCode {
        return repository.getCountryCodeByPhone(phone)
    }
}
