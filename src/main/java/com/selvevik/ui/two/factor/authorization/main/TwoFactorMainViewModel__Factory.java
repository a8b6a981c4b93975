/*
 * Builds a TwoFactorMainViewModel from a Toothpick scope; its only dependency is a
 * GetFeatureEnabledUseCase fetched by type. All flag methods return false and getTargetScope hands
 * back the given scope. The lookup therefore runs in the caller's scope, and no singleton or
 * releasable caching is declared.
 */
package com.selvevik.ui.two.factor.authorization.main;

import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoFactorMainViewModel__Factory implements Factory<TwoFactorMainViewModel> {

    @Override
    public TwoFactorMainViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
        return new TwoFactorMainViewModel(getFeatureEnabledUseCase);
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
