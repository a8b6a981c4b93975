package com.selvevik.social.domain.onboarding.usecase;

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ClearShowOnboardingUseCase__Factory implements Factory<ClearShowOnboardingUseCase> {
  @Override
  public ClearShowOnboardingUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientOnboardingRepository repository = targetScope.getInstance(ClientOnboardingRepository.class);
    return new ClearShowOnboardingUseCase(repository);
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
    return scope;
  }
}
