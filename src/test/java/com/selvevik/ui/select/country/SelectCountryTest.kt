/*
 * Drives SelectCountryViewModel with a real CountryRepositoryImpl whose country data comes from
 * libphonenumber. The test searches by name and by dialling code, selects a country, and checks
 * that the choice is stored and handed back through the router. Dispatchers.Main is an unconfined
 * test dispatcher, so search and selection take effect before the next line reads
 * countryCodes.value. A running collector keeps countryCodes' upstream collected while the test
 * reads the current value.
 */
package com.selvevik.ui.select.country

import android.app.Application
import android.os.Bundle
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.ResultHelper
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.appInfo
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.select.country.CountryDataSource
import com.selvevik.data.select.country.CountryRepositoryImpl
import com.selvevik.domain.select.country.usecase.GetCountryCodesUseCase
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.domain.select.country.usecase.SelectCountryCodeUseCase
import com.selvevik.ui.navigation.ResultCode
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The country list filters by name or dialling code; a choice becomes the sign-in's code and is handed back. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCountryTest {

    private val results = mutableListOf<Pair<ResultCode, List<String>>>()
    /**
     * The router proxy logs each backWithResult as its result code plus the strings extracted from
     * the bundle. Every other router call returns null.
     */
    private val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, args ->
        if (method.name == "backWithResult") results += args[0] as ResultCode to ResultHelper.extract(args[1] as Bundle)
        null
    } as AppScreenRouter
    /**
     * This one repository serves both the view model and the separate
     * GetSelectedCountryCodeUseCase reads, so a selection shows up in both.
     */
    private val repository = CountryRepositoryImpl(AppConfigImpl(unused()), CountryDataSource(PhoneNumberUtil.getInstance(), appInfo))

    init {
        // Set in init, before the view model is built in the test body.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a country found by name or code is selected and handed back`() = runTest(UnconfinedTestDispatcher()) {
        val viewModel = SelectCountryViewModel(GetCountryCodesUseCase(repository), SelectCountryCodeUseCase(repository), router)
        // Keeps a collector running, so countryCodes is updated while the test reads it. It is
        // cancelled at the end so runTest can finish.
        val shown = launch { viewModel.countryCodes.collect {} }
        // The device's locale (US) gives the code until one is chosen.
        assertEquals("1", GetSelectedCountryCodeUseCase(repository)().first().countryCode)
        // Before any search the whole list is shown, well over 200 countries.
        assertTrue(viewModel.countryCodes.value.size > 200)

        viewModel.search("norw")
        // single() throws unless "norw" matches exactly one country.
        val norway = viewModel.countryCodes.value.single()
        // The dialling code carries a leading "+", and the region code and the country name come
        // with it.
        assertEquals(listOf("+47", "NO", "Norway"), listOf(norway.countryCode, norway.regionCode, norway.countryName))
        viewModel.search("47")
        // Searching "47" can match more than one code, so only membership is checked.
        assertTrue(norway in viewModel.countryCodes.value)

        viewModel.onSelectCountryCodeClick(norway)
        // The stored code is saved without the "+".
        assertEquals("47", GetSelectedCountryCodeUseCase(repository)().first().countryCode)
        // The bundle holds the code, the name and then the region code, in that order.
        assertEquals(listOf(ResultCode.ResultOk to listOf("+47", "Norway", "NO")), results)
        shown.cancel()
    }
}
