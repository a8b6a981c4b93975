/*
 * Supplies Toothpick with CanEditGroupUseCase objects built through a no-argument constructor.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanEditGroupUseCase__Factory implements Factory<CanEditGroupUseCase> {

    @Override
    public CanEditGroupUseCase createInstance(Scope scope) {
        // The constructor takes nothing, so no lookup in the scope is needed.
        return new CanEditGroupUseCase();
    }

    /**
     * Without a scope annotation, the target is simply the requesting scope.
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
     * Every flag reports false, so a fresh instance is made on each injection.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
