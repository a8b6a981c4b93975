/*
 * Lazily builds a Toothpick module that binds TwoFactorAuthorizationRepository to one shared
 * implementation instance.
 */
package com.selvevik.data.two.factor.authorization

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository

import toothpick.ktp.binding.module

val twoFactorAuthorizationEnvironmentModule by lazy {
    module { bind<TwoFactorAuthorizationRepository>().to<TwoFactorAuthorizationRepositoryImpl>().singleton() }
}
