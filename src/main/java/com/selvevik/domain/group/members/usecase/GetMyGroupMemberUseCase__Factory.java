/*
 * Creates GetMyGroupMemberUseCase from the Environment and a GetGroupMemberUseCase, both resolved
 * from the caller's scope. No scope or singleton flag is set.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMyGroupMemberUseCase__Factory implements Factory<GetMyGroupMemberUseCase> {
  @Override
  public GetMyGroupMemberUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    // GetGroupMemberUseCase is requested from the scope rather than built here, so whatever it
    // needs, such as a repository, must also be reachable from this scope.
    GetGroupMemberUseCase getGroupMemberUseCase = targetScope.getInstance(GetGroupMemberUseCase.class);
    return new GetMyGroupMemberUseCase(environment, getGroupMemberUseCase);
  }

  /**
   * Returning the argument keeps the Environment lookup in the same scope as the other dependency.
   */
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
    return false;
  }
}
