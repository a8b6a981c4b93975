/*
 * Lets Toothpick create a CanCopyLinkToGroupUseCase, whose constructor takes no arguments.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanCopyLinkToGroupUseCase__Factory implements Factory<CanCopyLinkToGroupUseCase> {

    @Override
    public CanCopyLinkToGroupUseCase createInstance(Scope scope) {
        // Nothing is read from the scope, because the constructor needs no dependencies.
        return new CanCopyLinkToGroupUseCase();
    }

    /**
     * The requesting scope is returned as the target, since no scope annotation is reported.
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
     * All flags false: the use case is not held as a singleton, so each injection gets a new
     * object.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
