/*
 * Tells Toothpick how to create WorkspaceChatsRecycledViewPool. createInstance calls the
 * no-argument constructor and ignores the scope, so each call yields a new pool.
 */
package com.selvevik.ui.chat.list;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceChatsRecycledViewPool__Factory implements Factory<WorkspaceChatsRecycledViewPool> {

  /**
   * The scope is unused, since the constructor needs no dependencies.
   */
  @Override
  public WorkspaceChatsRecycledViewPool createInstance(Scope scope) {
    return new WorkspaceChatsRecycledViewPool();
  }

  /**
   * All five flags return false: this factory neither scopes the pool nor marks it as a singleton.
   */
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
