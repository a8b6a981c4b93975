/*
 * Builds a GetForceUpdateUseCase for Toothpick, with a ForceUpdateRepository taken from the scope
 * that asked for it as its only constructor argument.
 */
package com.selvevik.domain.forceupdate.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetForceUpdateUseCase__Factory implements Factory<GetForceUpdateUseCase> {

    @Override
    public GetForceUpdateUseCase createInstance(Scope scope) {
        // The dependency is fetched before the constructor runs, so a failure to resolve the
        // repository stops creation of the use case.
        return new GetForceUpdateUseCase((com.selvevik.domain.forceupdate.ForceUpdateRepository) getTargetScope(scope).getInstance(com.selvevik.domain.forceupdate.ForceUpdateRepository.class));
    }

    /**
     * Returning the given scope unchanged means resolution starts where the injection was
     * requested.
     */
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
     * With no singleton, scope or releasable flag set, nothing is cached between requests.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
