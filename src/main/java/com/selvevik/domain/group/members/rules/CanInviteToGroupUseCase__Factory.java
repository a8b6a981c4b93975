/*
 * Lets Toothpick build CanInviteToGroupUseCase objects, which need no dependencies from the scope.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanInviteToGroupUseCase__Factory implements Factory<CanInviteToGroupUseCase> {

    @Override
    public CanInviteToGroupUseCase createInstance(Scope scope) {
        // Creation needs no bindings, since the constructor takes no arguments.
        return new CanInviteToGroupUseCase();
    }

    /**
     * The scope passed in is returned unchanged, as no scope annotation is reported.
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
     * With all flags false, the object is not cached or released by any scope, and each request
     * gets a new one.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
