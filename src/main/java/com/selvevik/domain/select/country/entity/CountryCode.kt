/*
 * Holds one country's code, region code and name as immutable values.
 */
package com.selvevik.domain.select.country.entity

data class CountryCode(
    val countryCode: String,
    val regionCode: String,
    val countryName: String
)
