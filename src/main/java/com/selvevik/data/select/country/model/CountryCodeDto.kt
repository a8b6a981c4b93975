/*
 * Holds one country's code, region code and name as plain strings.
 */
package com.selvevik.data.select.country.model

data class CountryCodeDto(
    val countryCode: String,
    val regionCode: String,
    val countryName: String,
)
