/*
 * Builds a CanMakeGroupAdminUseCase for Toothpick from three dependencies, GetMyGroupRoleUseCase,
 * GetGroupMemberUseCase and ChatRepository, all looked up in one target scope.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanMakeGroupAdminUseCase__Factory implements Factory<CanMakeGroupAdminUseCase> {

    @Override
    public CanMakeGroupAdminUseCase createInstance(Scope scope) {
        // Keeping the target scope in a local makes all three lookups run against the same scope.
        Scope targetScope = getTargetScope(scope);
        // Dependencies are resolved in constructor parameter order: the role use case, then the
        // member use case, then the chat repository. Reordering the constructor's parameters would
        // require matching this order here.
        return new CanMakeGroupAdminUseCase((com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase.class), (com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase.class), (com.selvevik.domain.chat.ChatRepository) targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class));
    }

    /**
     * No scope annotation is reported, so resolution stays in the requesting scope.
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
     * All flags are false, so each injection gets a freshly built use case with newly resolved
     * dependencies.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
