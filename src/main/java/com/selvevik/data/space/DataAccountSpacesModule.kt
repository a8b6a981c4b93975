/*
 * Lazily built Toothpick module that shares one AccountSpacesRepositoryImpl for every
 * AccountSpacesRepository request.
 */
package com.selvevik.data.space

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import toothpick.ktp.binding.*

val dataAccountSpacesEnvModule by lazy {
    module {
        bind<AccountSpacesRepository>().to<AccountSpacesRepositoryImpl>().singleton()
    }
}
