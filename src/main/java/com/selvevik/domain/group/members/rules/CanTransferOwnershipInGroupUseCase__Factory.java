/*
 * Lets Toothpick create CanTransferOwnershipInGroupUseCase objects through a constructor that
 * takes no dependencies.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanTransferOwnershipInGroupUseCase__Factory implements Factory<CanTransferOwnershipInGroupUseCase> {

    @Override
    public CanTransferOwnershipInGroupUseCase createInstance(Scope scope) {
        // Nothing is looked up in the scope, so creation succeeds whatever bindings that scope
        // holds.
        return new CanTransferOwnershipInGroupUseCase();
    }

    /**
     * The target scope is the one passed in, since no scope annotation is reported.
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
     * The singleton flag is false, like the others, so a new use case is made for every request.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
