/*
 * Binds the country data source and the CountryRepository implementation as Toothpick singletons,
 * so injections share one instance each.
 */
package com.selvevik.data.select.country

import com.selvevik.domain.select.country.CountryRepository
import toothpick.config.Module
import toothpick.ktp.binding.module

val countryDataAppModule: Module by lazy {
    module {
        bind<CountryDataSource>()
            .singleton()

        bind<CountryRepository>()
            .to<CountryRepositoryImpl>()
            .singleton()
    }
}
