/*
 * Lets Toothpick build LinksExtractor objects: createInstance calls the no-argument constructor,
 * and the remaining methods tell the injector that no scope, singleton or releasable marking
 * applies, so the factory holds no state and caches nothing.
 */
package com.ralteno.ui.chat.message.edit.extractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LinksExtractor__Factory implements Factory<com.ralteno.ui.chat.message.edit.extractor.LinksExtractor> {
  @Override
  public com.ralteno.ui.chat.message.edit.extractor.LinksExtractor createInstance(
      Scope scope) {
    // The scope is not consulted because the constructor takes no dependencies.
    com.ralteno.ui.chat.message.edit.extractor.LinksExtractor linksExtractor = new com.ralteno.ui.chat.message.edit.extractor.LinksExtractor();
    return linksExtractor;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
