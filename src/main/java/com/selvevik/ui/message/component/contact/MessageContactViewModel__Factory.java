/*
 * Builds a MessageContactViewModel from an Environment and a DialogRouter taken from the
 * requesting scope. All annotation flags are false and the target scope is the caller's own, so
 * each request gets a new instance.
 */
package com.selvevik.ui.message.component.contact;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageContactViewModel__Factory implements Factory<com.selvevik.ui.message.component.contact.MessageContactViewModel> {

  @Override
  public com.selvevik.ui.message.component.contact.MessageContactViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // The only router this view model receives is a DialogRouter, not the AppScreenRouter that the
    // contact actions factory resolves.
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    return new com.selvevik.ui.message.component.contact.MessageContactViewModel(environment, dialogRouter);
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
    return scope;
  }
}
