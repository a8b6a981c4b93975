/*
 * Supplies Toothpick with AddToDeviceBookContactUseCase objects: createInstance asks the scope for
 * a ContactRepository and hands it to the use case constructor. The flag methods tell Toothpick
 * how to treat the built object.
 */
package com.selvevik.domain.contact.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddToDeviceBookContactUseCase__Factory implements Factory<AddToDeviceBookContactUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public AddToDeviceBookContactUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope it was given, so the repository is looked up in the
    // requesting scope, where Toothpick can also fall back to that scope's parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.contact.ContactRepository contactRepository = targetScope.getInstance(com.selvevik.domain.contact.ContactRepository.class);
    AddToDeviceBookContactUseCase addToDeviceBookContactUseCase = new AddToDeviceBookContactUseCase(contactRepository);
    return addToDeviceBookContactUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All five flags are false, so Toothpick caches nothing and runs createInstance again for every
   * request of this type.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
