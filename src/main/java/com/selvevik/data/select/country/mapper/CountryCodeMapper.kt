/*
 * Maps country code DTOs, singly or as a list in the same order, to domain CountryCode entities.
 */
package com.selvevik.data.select.country.mapper

import com.selvevik.data.select.country.model.CountryCodeDto
import com.selvevik.domain.select.country.entity.CountryCode

internal fun List<CountryCodeDto>.toEntity() = map { it.toEntity() }

internal fun CountryCodeDto.toEntity() = CountryCode(countryCode, regionCode, countryName)
