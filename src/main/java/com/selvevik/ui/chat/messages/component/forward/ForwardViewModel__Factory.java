/*
 * Supplies a new ForwardViewModel per injection, giving it only the DialogRouter found in the
 * requesting scope. The instance is neither cached nor scope-bound.
 */
package com.selvevik.ui.chat.messages.component.forward;

import toothpick.Factory;
import toothpick.Scope;

public final class ForwardViewModel__Factory implements Factory<ForwardViewModel> {
  @Override
  public ForwardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    return new ForwardViewModel(
       dialogRouter
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  /**
   * A false result here means no instance is kept for reuse, so each request calls the constructor
   * again.
   */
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
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
