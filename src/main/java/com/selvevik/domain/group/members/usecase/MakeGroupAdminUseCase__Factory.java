/*
 * Builds MakeGroupAdminUseCase. The repository and the make-admin rule check are resolved from the
 * scope given by getTargetScope and passed to the constructor in that order. Every annotation flag
 * answers false, so the type is treated as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanMakeGroupAdminUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class MakeGroupAdminUseCase__Factory implements Factory<MakeGroupAdminUseCase> {
  @Override
  public MakeGroupAdminUseCase createInstance(Scope scope) {
    // The caller's scope is returned unchanged and reused for both lookups. Either lookup fails if
    // its type cannot be resolved.
    Scope targetScope = getTargetScope(scope);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    CanMakeGroupAdminUseCase canMakeGroupAdminUseCase = targetScope.getInstance(CanMakeGroupAdminUseCase.class);
    return new MakeGroupAdminUseCase(groupMembersRepository, canMakeGroupAdminUseCase);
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
    // False means Toothpick does not cache this result as a singleton.
    return false;
  }
}
