/*
 * Holds what a country code picker row shows and submits.
 */
package com.selvevik.ui.auth.model

data class CountryCodeUIModel(
    val countryFlag: String,
    val countryCode: String,
    val regionCode: String
)
