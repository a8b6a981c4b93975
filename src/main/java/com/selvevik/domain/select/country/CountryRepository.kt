/*
 * Defines how country codes are listed, searched, looked up by phone, defaulted and selected. The
 * selected code is read as a Flow, while selectCountryCode returns nothing.
 */
package com.selvevik.domain.select.country

import com.selvevik.domain.select.country.entity.CountryCode
import kotlinx.coroutines.flow.Flow

interface CountryRepository {
    /**
     * Takes the search text as a Flow, so the matching list can follow each new query.
     */
    fun getCountryCodes(searchQuery: Flow<String>): Flow<List<CountryCode>>
    fun getCountryCodeByPhone(phone: String): CountryCode
    fun getDefaultCountryCode(): CountryCode
    fun getSelectedCountryCode(): Flow<CountryCode>
    fun selectCountryCode(countryCode: CountryCode)
}
