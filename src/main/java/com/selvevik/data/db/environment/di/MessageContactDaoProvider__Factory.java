/*
 * Creates a MessageContactDaoProvider for Toothpick by fetching EnvironmentDB from the requesting
 * scope and passing it to the constructor.
 */
package com.selvevik.data.db.environment.di;

import com.selvevik.data.db.environment.EnvironmentDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessageContactDaoProvider__Factory implements Factory<MessageContactDaoProvider> {
  @Override
  public MessageContactDaoProvider createInstance(Scope scope) {
    // getTargetScope hands back the given scope, so the provider gets the EnvironmentDB bound
    // where the request was made.
    EnvironmentDB param1 = getTargetScope(scope).getInstance(EnvironmentDB.class);
    return new MessageContactDaoProvider(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check returns false, so this factory declares no singleton, scope or
   * releasable behaviour.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
