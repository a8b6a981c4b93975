/*
 * Creates IsInvitedInWorkspaceUseCase for Toothpick from a GetSelectedWorkspacesStateUseCase
 * resolved in the requesting scope.
 */
package com.selvevik.domain.account.spaces.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class IsInvitedInWorkspaceUseCase__Factory implements Factory<IsInvitedInWorkspaceUseCase> {
  @Override
  public IsInvitedInWorkspaceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The value is stored in getAccountInvitesUseCase and passed on. If the scope has no other
    // binding for that type, its factory above builds it, which in turn looks up an
    // AccountSpacesRepository in this same scope.
    GetSelectedWorkspacesStateUseCase getAccountInvitesUseCase = targetScope.getInstance(GetSelectedWorkspacesStateUseCase.class);
    return new IsInvitedInWorkspaceUseCase(getAccountInvitesUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
