/*
 * Converts country codes between the domain entity and the list's UI model. For display it adds a
 * "+" prefix and a flag emoji from the region code. Converting back removes the "+" and drops the
 * flag.
 */
package com.selvevik.ui.select.country.mapper

import com.selvevik.domain.select.country.entity.CountryCode
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.select.country.model.CountryCodeUIModel

fun List<CountryCode>.toUI(): List<CountryCodeUIModel> = map(CountryCode::toUI)

fun CountryCode.toUI(): CountryCodeUIModel {
    return CountryCodeUIModel(
        countryCode = "+$countryCode",
        regionCode = regionCode,
        countryName = countryName,
        countryFlag = EmojiMapper.toFlagEmoji(regionCode)
    )
}

/**
 * removePrefix strips only one leading "+", so "+47" becomes "47", and a code without "+" is left
 * unchanged.
 */
fun CountryCodeUIModel.toEntity(): CountryCode {
    return CountryCode(
        countryCode = countryCode.removePrefix("+"),
        regionCode = regionCode,
        countryName = countryName
    )
}
