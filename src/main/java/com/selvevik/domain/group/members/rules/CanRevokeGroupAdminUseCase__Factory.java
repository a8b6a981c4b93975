/*
 * Supplies Toothpick with CanRevokeGroupAdminUseCase objects, resolving a GetMyGroupRoleUseCase, a
 * GetGroupMemberUseCase and a ChatRepository from one target scope.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanRevokeGroupAdminUseCase__Factory implements Factory<CanRevokeGroupAdminUseCase> {

    @Override
    public CanRevokeGroupAdminUseCase createInstance(Scope scope) {
        // A single call to getTargetScope is stored and reused, so all three dependencies come
        // from the same scope.
        Scope targetScope = getTargetScope(scope);
        // Each cast matches the class key used in its lookup, and the three values are passed in
        // constructor order: the role use case, the member use case, then the chat repository.
        return new CanRevokeGroupAdminUseCase((com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase.class), (com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase.class), (com.selvevik.domain.chat.ChatRepository) targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class));
    }

    /**
     * The use case reports no scope annotation, so the requesting scope is its target.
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
     * With all flags false, nothing is cached and each injection builds a new instance.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
