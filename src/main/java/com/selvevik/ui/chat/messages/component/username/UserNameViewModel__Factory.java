/*
 * Builds a UserNameViewModel for Toothpick by resolving a DialogRouter from the scope passed in
 * and passing it to the constructor. getTargetScope hands back that same scope, and every
 * annotation flag reports false, so no scope, singleton or releasable handling is declared for
 * this type.
 */
package com.selvevik.ui.chat.messages.component.username;

import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class UserNameViewModel__Factory implements Factory<UserNameViewModel> {

  @Override
  public UserNameViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    // A new view model is built on each call; the factory itself holds no instance.
    return new UserNameViewModel(dialogRouter);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
