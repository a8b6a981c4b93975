/*
 * Creates CanLeaveGroupUseCase objects for Toothpick through a constructor that takes no
 * arguments.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanLeaveGroupUseCase__Factory implements Factory<CanLeaveGroupUseCase> {

    @Override
    public CanLeaveGroupUseCase createInstance(Scope scope) {
        // No dependencies are fetched, so this call does not depend on which scope is passed in.
        return new CanLeaveGroupUseCase();
    }

    /**
     * The requesting scope is the target, since no scope annotation is reported.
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
     * Since the singleton flag is false, every injection creates a new use case.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
