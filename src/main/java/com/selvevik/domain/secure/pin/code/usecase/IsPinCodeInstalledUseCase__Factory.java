/*
 * Creates an IsPinCodeInstalledUseCase for Toothpick, resolving a SecurePinCodeRepository from the
 * scope it receives and passing it to the constructor. All annotation flags return false, so the
 * use case is never cached and each request gets a new instance.
 */
package com.selvevik.domain.secure.pin.code.usecase;

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class IsPinCodeInstalledUseCase__Factory implements Factory<IsPinCodeInstalledUseCase> {
  @Override
  public IsPinCodeInstalledUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SecurePinCodeRepository repository = targetScope.getInstance(SecurePinCodeRepository.class);
    return new IsPinCodeInstalledUseCase(repository);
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
  public boolean hasScopeAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means the repository is resolved from the same scope that asked
    // for this use case.
    return scope;
  }
}
