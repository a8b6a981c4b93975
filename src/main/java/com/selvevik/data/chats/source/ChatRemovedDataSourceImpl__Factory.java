/*
 * Creates a ChatRemovedDataSourceImpl for Toothpick. The constructor takes no arguments, so
 * nothing is looked up in the scope. All flags return false, so the object is neither scoped nor a
 * singleton.
 */
package com.selvevik.data.chats.source;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatRemovedDataSourceImpl__Factory implements Factory<ChatRemovedDataSourceImpl> {

  /**
   * The scope is not used here because there are no dependencies to resolve.
   */
  public ChatRemovedDataSourceImpl createInstance(final Scope scope) {
    return new ChatRemovedDataSourceImpl();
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
