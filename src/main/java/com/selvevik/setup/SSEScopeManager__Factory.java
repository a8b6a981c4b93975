/*
 * Creates an SSEScopeManager for Toothpick and gives it the CallsRepository found in the scope the
 * request comes from.
 */
package com.selvevik.setup;

import com.selvevik.domain.calls.CallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEScopeManager__Factory implements Factory<SSEScopeManager> {
  @Override
  public SSEScopeManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // No caching flag is set, so each injection point gets a separate manager. The managers may
    // still share one repository if that binding is a singleton.
    return new SSEScopeManager(
        targetScope.getInstance(CallsRepository.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
