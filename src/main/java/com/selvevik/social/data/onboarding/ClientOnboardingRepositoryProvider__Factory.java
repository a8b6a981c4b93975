package com.selvevik.social.data.onboarding;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientOnboardingRepositoryProvider__Factory implements Factory<ClientOnboardingRepositoryProvider> {
  @Override
  public ClientOnboardingRepositoryProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientOnboardingDataSource source = targetScope.getInstance(ClientOnboardingDataSource.class);
    return new ClientOnboardingRepositoryProvider(source);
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
