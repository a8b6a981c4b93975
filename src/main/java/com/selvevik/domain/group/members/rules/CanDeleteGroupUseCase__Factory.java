/*
 * Creates CanDeleteGroupUseCase objects for Toothpick through a constructor that takes no
 * arguments.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanDeleteGroupUseCase__Factory implements Factory<CanDeleteGroupUseCase> {

    @Override
    public CanDeleteGroupUseCase createInstance(Scope scope) {
        // No dependency is resolved, so creation does not depend on any binding in the scope.
        return new CanDeleteGroupUseCase();
    }

    /**
     * The target stays the scope passed in because no scope annotation is reported.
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
     * The false flags mean the scope neither caches nor releases the use case, and each request
     * builds a new one.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
