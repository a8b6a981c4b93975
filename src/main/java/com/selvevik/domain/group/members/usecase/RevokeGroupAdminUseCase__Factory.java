/*
 * Supplies RevokeGroupAdminUseCase to Toothpick. It fetches the revoke-admin rule check and the
 * repository from the caller's scope and passes them to the constructor in that order. Every
 * annotation flag reports false, so the type is handled as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanRevokeGroupAdminUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class RevokeGroupAdminUseCase__Factory implements Factory<RevokeGroupAdminUseCase> {
  @Override
  public RevokeGroupAdminUseCase createInstance(Scope scope) {
    // The scope is taken as given and reused for both lookups. A type that cannot be resolved
    // makes getInstance fail before construction.
    Scope targetScope = getTargetScope(scope);
    CanRevokeGroupAdminUseCase canRevokeGroupAdminUseCase = targetScope.getInstance(CanRevokeGroupAdminUseCase.class);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    return new RevokeGroupAdminUseCase(canRevokeGroupAdminUseCase, groupMembersRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    // False means Toothpick does not cache this use case as a singleton.
    return false;
  }
}
