/*
 * Builds an AvatarViewModel for Toothpick from a single DialogRouter resolved in the given scope,
 * always constructing a new instance. All annotation queries return false and the target scope is
 * the caller's scope itself.
 */
package com.selvevik.ui.chat.messages.component.avatar;

import toothpick.Factory;
import toothpick.Scope;

public final class AvatarViewModel__Factory implements Factory<AvatarViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public AvatarViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    return new AvatarViewModel((com.selvevik.ui.navigation.router.DialogRouter) param1);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged keeps the DialogRouter lookup in the caller's scope.
    return scope;
  }
}
