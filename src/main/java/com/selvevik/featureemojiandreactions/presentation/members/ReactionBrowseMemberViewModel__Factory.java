/*
 * Creates ReactionBrowseMemberViewModel instances for Toothpick. createInstance resolves an
 * Environment, a GetUsersUseCase, an ExceptionHandler and a DialogRouter from the requesting scope
 * and passes them, in that order, to the constructor. Every annotation flag returns false, so
 * Toothpick is told of no scope, singleton or releasable marking.
 */
package com.selvevik.featureemojiandreactions.presentation.members;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.user.usecase.GetUsersUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "deprecation",
    "InjectionPoint"
})
public final class ReactionBrowseMemberViewModel__Factory implements Factory<ReactionBrowseMemberViewModel> {
  @Override

  public ReactionBrowseMemberViewModel createInstance(Scope scope) {
    // Because getTargetScope returns the same scope, all four dependencies, including the
    // DialogRouter, come from the scope that asked for the view model.
    Scope targetScope = getTargetScope(scope);
    Environment param0 = targetScope.getInstance(Environment.class);
    GetUsersUseCase param1 = targetScope.getInstance(GetUsersUseCase.class);
    ExceptionHandler param2 = targetScope.getInstance(ExceptionHandler.class);
    DialogRouter param3 = targetScope.getInstance(DialogRouter.class);
    return new ReactionBrowseMemberViewModel(param0, param1, param2, param3
    );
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
