/*
 * A Toothpick factory that builds a ContactPreferencesProvider from the Context found in the scope
 * it receives. It keeps that scope as its target, and because every annotation flag is false, each
 * createInstance call returns a new, unscoped, non-singleton instance.
 */
package com.selvevik.data.contact;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactPreferencesProvider__Factory implements Factory<ContactPreferencesProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public ContactPreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ContactPreferencesProvider(
        targetScope.getInstance(Context.class)
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
