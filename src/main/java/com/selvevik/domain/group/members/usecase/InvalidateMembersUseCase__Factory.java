/*
 * Provides InvalidateMembersUseCase to Toothpick by fetching a GroupMembersRepository from the
 * caller's scope and passing it to the constructor. Every annotation flag is false, so the type is
 * treated as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class InvalidateMembersUseCase__Factory implements Factory<InvalidateMembersUseCase> {
  @Override
  public InvalidateMembersUseCase createInstance(Scope scope) {
    // Only one dependency is needed, so the scope lookup is done inline. An unbound repository
    // makes this call fail.
    GroupMembersRepository groupMembersRepository = getTargetScope(scope).getInstance(GroupMembersRepository.class);
    return new InvalidateMembersUseCase(groupMembersRepository);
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
    // No singleton marking, so the created use case is not cached for the scope.
    return false;
  }
}
