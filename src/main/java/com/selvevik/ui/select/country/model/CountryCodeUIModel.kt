/*
 * Display row for the country-code list.
 */
package com.selvevik.ui.select.country.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class CountryCodeUIModel(
    val countryCode: String,
    val regionCode: String,
    val countryName: String,
    val countryFlag: String,
) : DisplayableItem {

    /**
     * Rows sharing a dialling code, e.g. "+1", get the same id.
     */
    override val itemId = countryCode
}
