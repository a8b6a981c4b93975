/*
 * Creates the view model for inviting to the global space by link, with a single dependency: the
 * landing page path use case, taken from the given Toothpick scope.
 */
package com.selvevik.ui.globalspace.invite.link;

import com.selvevik.domain.link.usecase.GetLandingPagePathUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToGlobalspaceByLinkViewModel__Factory implements Factory<InviteToGlobalspaceByLinkViewModel> {
  @Override
  public InviteToGlobalspaceByLinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetLandingPagePathUseCase getLandingPagePathUseCase = targetScope.getInstance(GetLandingPagePathUseCase.class);
    // The factory keeps no fields, so every createInstance call builds a new view model from
    // whatever the scope currently returns.
    return new InviteToGlobalspaceByLinkViewModel(getLandingPagePathUseCase);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
