/*
 * Creates CanRemoveGroupMemberUseCase objects for Toothpick, each built from a
 * GetMyGroupRoleUseCase, a GetGroupMemberUseCase and a ChatRepository taken from the requesting
 * scope.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanRemoveGroupMemberUseCase__Factory implements Factory<CanRemoveGroupMemberUseCase> {

    @Override
    public CanRemoveGroupMemberUseCase createInstance(Scope scope) {
        // The target scope is read once into a local, so all three dependencies come from the same
        // scope.
        Scope targetScope = getTargetScope(scope);
        // Arguments are fetched in the order the constructor expects, with the role use case
        // first, the member use case second and the chat repository last. If any lookup fails, no
        // instance is built.
        return new CanRemoveGroupMemberUseCase((com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase.class), (com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase.class), (com.selvevik.domain.chat.ChatRepository) targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class));
    }

    /**
     * Without a scope annotation, the target is the scope passed in.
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
     * Every flag is false, so the use case is rebuilt on each request and not shared.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
