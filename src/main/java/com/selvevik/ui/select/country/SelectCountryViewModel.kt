/*
 * Backs a country-code picker screen. The search query state feeds the country-codes use case, and
 * its results are mapped to UI models and exposed as a state flow. Picking an item stores it
 * through the select use case, then closes the screen and returns the code, name and region to the
 * caller.
 */
package com.selvevik.ui.select.country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.ResultHelper
import com.selvevik.domain.select.country.usecase.GetCountryCodesUseCase
import com.selvevik.domain.select.country.usecase.SelectCountryCodeUseCase
import com.selvevik.ui.navigation.ResultCode
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.select.country.mapper.toEntity
import com.selvevik.ui.select.country.mapper.toUI
import com.selvevik.ui.select.country.model.CountryCodeUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class SelectCountryViewModel(
    private val getCountryCodesUseCase: GetCountryCodesUseCase,
    private val selectCountryCodeUseCase: SelectCountryCodeUseCase,
    private val screenRouter: AppScreenRouter,
) : ViewModel() {

    /**
     * Starts empty. StateFlow ignores a value equal to the current one, so searching the same
     * query again triggers no new lookup.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * Collects upstream only while observed and shows an empty list until the use case first
     * emits.
     */
    val countryCodes: StateFlow<List<CountryCodeUIModel>> = getCountryCodesUseCase(searchQuery.asStateFlow())
        .map { it.toUI() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            emptyList()
        )

    fun onSelectCountryCodeClick(model: CountryCodeUIModel) {
        selectCountryCodeUseCase(model.toEntity())
        // The selection is stored before going back, and the result carries the "+"-prefixed
        // display code.
        screenRouter.backWithResult(
            ResultCode.ResultOk,
            ResultHelper.build(model.countryCode, model.countryName, model.regionCode)
        )
    }

    fun search(query: String) {
        searchQuery.value = query
    }
}
