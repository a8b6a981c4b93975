/*
 * Holds the old auth methods in memory; the getter falls back to a freshly built default when
 * nothing has been stored.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods

import io.reactivex.Completable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class OldAuthMethodsRepositoryImpl : OldAuthMethodsRepository {
    private var oldAuthMethods: OldAuthMethods? = null

    override fun getOldAuthMethods(): Single<OldAuthMethods> {
        return Single.just(oldAuthMethods ?: OldAuthMethods(null, ""))
    }

    override fun setOldAuthMethods(oldAuthMethods: OldAuthMethods): Completable {
        // fromAction defers the assignment until subscription, so a result that is never
        // subscribed stores nothing.
        return Completable.fromAction { this.oldAuthMethods = oldAuthMethods }
    }
}
