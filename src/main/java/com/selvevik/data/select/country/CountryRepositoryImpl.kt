/*
 * Holds the user's chosen dialing code as state and converts data-source results into domain
 * CountryCode entities. The state is seeded from getDefaultCountryCode when the repository is
 * built, replaced by selectCountryCode and observed through getSelectedCountryCode.
 * getCountryCodes reruns the search for every query the caller emits.
 */
package com.selvevik.data.select.country

import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.configuration.AppConfig.DefaultCountryCode
import com.selvevik.data.select.country.mapper.toEntity
import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.entity.CountryCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class CountryRepositoryImpl(
    private val appConfig: AppConfig,
    private val countryDataSource: CountryDataSource
) : CountryRepository {
    /**
     * Runs during construction, reading appConfig and the locale once; later locale changes don't
     * alter this seed.
     */
    private val countryCodeState = MutableStateFlow(getDefaultCountryCode())

    override fun selectCountryCode(countryCode: CountryCode) {
        // StateFlow emits only when the new value is not equal to the current one.
        countryCodeState.value = countryCode
    }

    override fun getDefaultCountryCode(): CountryCode =
        with(countryDataSource) {
            when (appConfig.authDefaultCountryCode) {
                DefaultCountryCode.AUTO -> CountryCode(
                    countryCode = countryCodeForUserLocale.toString(),
                    regionCode = regionCode,
                    countryName = getCountryName(regionCode),
                )

                DefaultCountryCode.RU -> {
                    // Fixed to RU regardless of the device locale, so the default calling code is
                    // 7.
                    val regionCode = Locale("ru", "RU").country
                    CountryCode(
                        countryCode = getCountryCodeForRegion(regionCode).toString(),
                        regionCode = regionCode,
                        countryName = getCountryName(regionCode),
                    )
                }
            }
        }

    override fun getCountryCodeByPhone(phone: String): CountryCode =
        countryDataSource.getCountryCodeByPhone(phone).toEntity()

    override fun getSelectedCountryCode(): Flow<CountryCode> =
        countryCodeState.asStateFlow()

    /**
     * Each emitted query triggers a full scan of supported regions, run in the collector's
     * context.
     */
    override fun getCountryCodes(searchQuery: Flow<String>): Flow<List<CountryCode>> =
        searchQuery
            .map(countryDataSource::searchCountryCode)
            .map { it.toEntity() }
}
