package com.selvevik.data.environment.source;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveEnvironmentDataSourceImpl__Factory implements Factory<ActiveEnvironmentDataSourceImpl> {
  @Override
  public ActiveEnvironmentDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ActiveEnvironmentDataSourceImpl();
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
  public boolean hasSingletonAnnotation() {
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
}
