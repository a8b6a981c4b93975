/*
 * A Toothpick factory that constructs a ContactRepositoryImpl around the ContactDataBookSource
 * resolved from the given scope. It does not redirect to another scope, and with every annotation
 * flag false, the factory produces a separate repository on each createInstance call.
 */
package com.selvevik.data.contact;

import com.selvevik.data.contact.source.ContactDataBookSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactRepositoryImpl__Factory implements Factory<ContactRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ContactRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ContactRepositoryImpl(
        targetScope.getInstance(ContactDataBookSource.class)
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
