/*
 * Gives Toothpick a way to build InviteToGlobalspaceByEmailsUseCase by resolving a
 * GlobalspaceMembersRepository in the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.globalspace.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class InviteToGlobalspaceByEmailsUseCase__Factory implements Factory<InviteToGlobalspaceByEmailsUseCase> {

    @Override
    public InviteToGlobalspaceByEmailsUseCase createInstance(Scope scope) {
        // The repository is requested from getTargetScope, so if that scope cannot resolve one, no
        // use case is built.
        return new InviteToGlobalspaceByEmailsUseCase((com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository) getTargetScope(scope).getInstance(com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository.class));
    }

    /**
     * The target scope is just the one passed in, since the use case carries no scope annotation.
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
     * Every flag is false, so the object is rebuilt on each request rather than kept as a
     * singleton.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
