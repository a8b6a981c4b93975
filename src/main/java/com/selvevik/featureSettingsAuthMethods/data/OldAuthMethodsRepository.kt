/*
 * Contract for storing and reading the old auth methods as one in-memory value through Rx types.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods

import io.reactivex.Completable
import io.reactivex.Single

interface OldAuthMethodsRepository {

    fun getOldAuthMethods(): Single<OldAuthMethods>

    fun setOldAuthMethods(oldAuthMethods: OldAuthMethods): Completable
}
