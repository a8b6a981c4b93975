/*
 * Builds an InviteAccountInputViewModel for Toothpick. createInstance looks up each of the view
 * model's eight constructor dependencies in the scope the request came from, then passes them to
 * the constructor in order. getTargetScope hands back that same scope, and every has…Annotation
 * method answers false. The view model is therefore bound to no scope and never kept as a
 * singleton, so each request builds a new one. The factory itself holds no state between calls.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAccountInputViewModel__Factory implements Factory<InviteAccountInputViewModel> {
  @Override
  public InviteAccountInputViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All lookups run one by one before the constructor is called, so if any of them throws, no
    // view model is created.
    com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase getSelectedCountryCodeUseCase = targetScope.getInstance(com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase.class);
    com.selvevik.domain.auth.usecase.StartAuthProcessUseCase startAuthProcess = targetScope.getInstance(com.selvevik.domain.auth.usecase.StartAuthProcessUseCase.class);
    com.selvevik.domain.auth.usecase.StartInviteAuthProcessUseCase startInviteAuthProcess = targetScope.getInstance(com.selvevik.domain.auth.usecase.StartInviteAuthProcessUseCase.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.server.config.usecase.GetCustomServerUseCase getCustomServerUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerUseCase.class);
    com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase getCustomServerNameUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase.class);
    com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase resetCustomServerUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase.class);
    // Arguments are matched by position. Since all eight have distinct types, a wrong order fails
    // to compile instead of silently swapping values.
    return new InviteAccountInputViewModel(getSelectedCountryCodeUseCase, startAuthProcess, startInviteAuthProcess, dialogRouter, exceptionHandler, getCustomServerUseCase, getCustomServerNameUseCase, resetCustomServerUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Together with the other false flags, this tells Toothpick that there is no scope or
    // singleton rule to apply to the result.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
