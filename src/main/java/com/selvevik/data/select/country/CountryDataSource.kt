/*
 * Turns libphonenumber region metadata and the app locale into country dialing-code DTOs.
 * searchCountryCode scans every supported region, pairs its calling code with a display name,
 * keeps the matches and sorts them by name. getCountryCodeByPhone parses a number and maps its
 * calling code back to a region. If anything throws, it falls back to the locale's region. The
 * locale-based properties re-read appInfo.locale on each access.
 */
package com.selvevik.data.select.country

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selvevik.common.AppInfo
import com.selvevik.data.select.country.model.CountryCodeDto
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class CountryDataSource(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val appInfo: AppInfo
) {
    // An empty query matches every region; otherwise the name or the dialing code must contain it
    fun searchCountryCode(query: String): List<CountryCodeDto> =
        phoneNumberUtil.supportedRegions.mapNotNull { regionCode ->
            val countryCode = getCountryCodeForRegion(regionCode)
            val countryName = getCountryName(regionCode)
            // Lowercasing both sides makes the match case-insensitive; for example, the query "47"
            // keeps region NO, whose calling code is 47.
            val filter = query.lowercase()

            val countryCodeDto = when {
                query.isEmpty() -> CountryCodeDto(
                    countryCode = countryCode.toString(),
                    regionCode = regionCode,
                    countryName = countryName,
                )

                countryName.lowercase().contains(filter) ||
                        countryCode.toString().lowercase().contains(filter) -> CountryCodeDto(
                    countryCode = countryCode.toString(),
                    regionCode = regionCode,
                    countryName = countryName,
                )

                else -> null
            }

            countryCodeDto
        }.sortedBy { it.countryName }

    fun getCountryCodeByPhone(phone: String): CountryCodeDto =
        try {
            // With no default region, only numbers written in international form with a leading
            // plus sign parse; others throw and reach the fallback.
            val phoneNumber = phoneNumberUtil.parse(phone, null)
            // A calling code shared by several regions yields libphonenumber's main region, for
            // example 1 gives US.
            val regionCode = getRegionCodeForCountryCode(phoneNumber.countryCode)

            CountryCodeDto(
                countryCode = phoneNumber.countryCode.toString(),
                regionCode = regionCode,
                countryName = getCountryName(regionCode)
            )
        } catch (ignored: Exception) {
            // Any failure, parsing included, returns the user's locale region and its calling code
            // instead of propagating the exception.
            CountryCodeDto(
                countryCode = countryCodeForUserLocale.toString(),
                regionCode = regionCode,
                countryName = getCountryName(regionCode),
            )
        }

    val regionCode: String
        get() = appInfo.locale.country

    val countryCodeForUserLocale: Int
        get() = getCountryCodeForRegion(regionCode)

    fun getCountryCodeForRegion(country: String): Int =
        phoneNumberUtil.getCountryCodeForRegion(country)

    fun getCountryName(regionCode: String): String =
        Locale(Locale.ENGLISH.language, regionCode).displayCountry

    private fun getRegionCodeForCountryCode(countryCode: Int): String =
        phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
}
