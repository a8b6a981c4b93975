/*
 * Creates a DraftUpdatesSourceImpl for Toothpick through its no-argument constructor, with nothing
 * looked up in the scope. All flags return false, so the source is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.source;

import toothpick.Factory;
import toothpick.Scope;

public final class DraftUpdatesSourceImpl__Factory implements Factory<DraftUpdatesSourceImpl> {

  /**
   * The scope goes unused because nothing needs to be injected.
   */
  public DraftUpdatesSourceImpl createInstance(final Scope scope) {
    return new DraftUpdatesSourceImpl();
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
