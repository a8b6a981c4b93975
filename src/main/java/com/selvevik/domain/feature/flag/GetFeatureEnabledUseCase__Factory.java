/*
 * Lets Toothpick build a GetFeatureEnabledUseCase: createInstance asks the given scope for a
 * FeatureFlagRepository and passes it straight to the constructor.
 */
package com.selvevik.domain.feature.flag;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetFeatureEnabledUseCase__Factory implements Factory<GetFeatureEnabledUseCase> {

    @Override
    public GetFeatureEnabledUseCase createInstance(Scope scope) {
        // The repository is resolved through getTargetScope, which returns the scope it was given,
        // so the lookup uses whatever binding that scope can reach.
        return new GetFeatureEnabledUseCase((com.selvevik.domain.feature.flag.FeatureFlagRepository) getTargetScope(scope).getInstance(com.selvevik.domain.feature.flag.FeatureFlagRepository.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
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

    /**
     * All five flags are false, so the use case is treated as unscoped and not a singleton, and
     * each request builds a new one.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
