/*
 * Builds GetMyWorkspaceMemberRoleOnceUseCase for Toothpick from an Environment and a
 * GetWorkspaceMemberRoleUseCase fetched from the requesting scope and passed to the constructor in
 * that order.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class GetMyWorkspaceMemberRoleOnceUseCase__Factory implements Factory<GetMyWorkspaceMemberRoleOnceUseCase> {
  @Override
  public GetMyWorkspaceMemberRoleOnceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    // The factory shown for GetWorkspaceMemberRoleUseCase builds it from only a
    // WorkspaceMembersRepository, so this use case receives the repository only through that
    // lookup.
    GetWorkspaceMemberRoleUseCase getWorkspaceMemberRoleUseCase = targetScope.getInstance(GetWorkspaceMemberRoleUseCase.class);
    return new GetMyWorkspaceMemberRoleOnceUseCase(environment, getWorkspaceMemberRoleUseCase);
  }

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
    // False keeps the scope from caching the result, so each request builds anew.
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
