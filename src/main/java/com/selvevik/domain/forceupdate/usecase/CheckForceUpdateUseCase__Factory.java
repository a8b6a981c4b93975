/*
 * Lets Toothpick create a CheckForceUpdateUseCase by fetching a ForceUpdateRepository from the
 * requesting scope and handing it to the constructor.
 */
package com.selvevik.domain.forceupdate.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CheckForceUpdateUseCase__Factory implements Factory<CheckForceUpdateUseCase> {

    @Override
    public CheckForceUpdateUseCase createInstance(Scope scope) {
        // The cast matches the class key passed to getInstance, so the constructor receives
        // whatever ForceUpdateRepository binding the target scope resolves.
        return new CheckForceUpdateUseCase((com.selvevik.domain.forceupdate.ForceUpdateRepository) getTargetScope(scope).getInstance(com.selvevik.domain.forceupdate.ForceUpdateRepository.class));
    }

    /**
     * No scope annotation is reported, so the target is simply the scope the request came from.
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
     * A false singleton flag means the instance is not kept, and a later request runs
     * createInstance again.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
