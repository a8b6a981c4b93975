/*
 * Creates a LinkViewModel per request, wired only to the DialogRouter that the caller's scope
 * provides. The result is neither cached nor tied to a scope.
 */
package com.selvevik.ui.chat.messages.component.link;

import toothpick.Factory;
import toothpick.Scope;

public final class LinkViewModel__Factory implements Factory<LinkViewModel> {
  @Override
  public LinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    return new LinkViewModel(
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
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  /**
   * Without a scope annotation, resolution happens in whichever scope calls createInstance, as
   * getTargetScope below shows.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
