/*
 * Builds SelectUsersInGlobalspaceViewModel for Toothpick from one use case found in the asking
 * scope.
 */
package com.selvevik.ui.chat.add.users;

import com.selvevik.domain.globalspace.members.usecase.GetUsersInContactOrP2PUseCase;
import java.lang.Override;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SelectUsersInGlobalspaceViewModel: each dependency is looked up by class in the scope that asks, in the
 * constructor's order, and every call builds a new instance.
 */
public final class SelectUsersInGlobalspaceViewModel__Factory implements Factory<SelectUsersInGlobalspaceViewModel> {
  @Override
  public SelectUsersInGlobalspaceViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so the use case is looked up where the view
    // model is asked for.
    Scope targetScope = getTargetScope(scope);
    GetUsersInContactOrP2PUseCase getUsersInContactOrP2PUseCase = targetScope.getInstance(GetUsersInContactOrP2PUseCase.class);
    return new SelectUsersInGlobalspaceViewModel(getUsersInContactOrP2PUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false: the class carries no scope, singleton or releasable marks, so
   * Toothpick ties no instance to any scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
