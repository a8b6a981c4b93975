/*
 * Creates a SubscribeForceUpdateStateUseCase for Toothpick by looking up a ForceUpdateRepository
 * in the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.forceupdate.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SubscribeForceUpdateStateUseCase__Factory implements Factory<SubscribeForceUpdateStateUseCase> {

    @Override
    public SubscribeForceUpdateStateUseCase createInstance(Scope scope) {
        // The lookup goes through getTargetScope rather than the raw argument, and here the two
        // are the same scope.
        return new SubscribeForceUpdateStateUseCase((com.selvevik.domain.forceupdate.ForceUpdateRepository) getTargetScope(scope).getInstance(com.selvevik.domain.forceupdate.ForceUpdateRepository.class));
    }

    /**
     * The use case is not tied to any named scope, so the caller's scope is the target.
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
     * Every flag reports false, so a new use case object is built for each injection rather than
     * shared.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
