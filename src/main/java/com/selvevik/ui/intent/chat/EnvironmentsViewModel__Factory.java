/*
 * Toothpick factory for EnvironmentsViewModel that pulls an Environment and a
 * GetSelectedWorkspaceIdsUseCase from the scope and passes them to the constructor in that order.
 * All annotation flags are false and the target scope is the one passed in, so no caching is
 * declared and each call yields a fresh instance.
 */
package com.selvevik.ui.intent.chat;

import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentsViewModel__Factory implements Factory<EnvironmentsViewModel> {
  @SuppressWarnings("ALL")
  @Override
  public EnvironmentsViewModel createInstance(Scope scope) {
    // Resolved once, so both dependencies come from this one scope.
    Scope parentScope = getTargetScope(scope);
    Environment environment = parentScope.getInstance(Environment.class);
    GetSelectedWorkspaceIdsUseCase getSelectedWorkspaceIdsUseCase = parentScope.getInstance(GetSelectedWorkspaceIdsUseCase.class);
    return new EnvironmentsViewModel (environment, getSelectedWorkspaceIdsUseCase);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
