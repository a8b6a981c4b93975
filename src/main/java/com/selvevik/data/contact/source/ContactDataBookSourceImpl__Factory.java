/*
 * A Toothpick factory for ContactDataBookSourceImpl. It looks up Context and ExceptionHandler in
 * the supplied scope, in that order, to match the constructor. The supplied scope is also the
 * target scope, and all annotation flags are false, so every createInstance call builds a new
 * source that is neither scoped nor a singleton.
 */
package com.selvevik.data.contact.source;

import android.content.Context;
import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactDataBookSourceImpl__Factory implements Factory<ContactDataBookSourceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ContactDataBookSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ContactDataBookSourceImpl(
        targetScope.getInstance(Context.class),
        targetScope.getInstance(ExceptionHandler.class)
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
