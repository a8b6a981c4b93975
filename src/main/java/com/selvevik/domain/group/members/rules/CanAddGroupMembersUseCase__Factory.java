/*
 * Builds a CanAddGroupMembersUseCase for Toothpick from two dependencies, a GetMyGroupRoleUseCase
 * and a ChatRepository, both resolved from the same target scope.
 */
package com.selvevik.domain.group.members.rules;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CanAddGroupMembersUseCase__Factory implements Factory<CanAddGroupMembersUseCase> {

    @Override
    public CanAddGroupMembersUseCase createInstance(Scope scope) {
        // The target scope is fetched once into a local so both lookups below run against the same
        // scope.
        Scope targetScope = getTargetScope(scope);
        // Arguments are resolved in constructor order, the role use case first and the chat
        // repository second, and the casts match the class keys passed to getInstance.
        return new CanAddGroupMembersUseCase((com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase) targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase.class), (com.selvevik.domain.chat.ChatRepository) targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class));
    }

    /**
     * No scope annotation is reported, so the target is the requesting scope itself.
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
     * With every flag false, each request builds a new instance and nothing is cached.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
