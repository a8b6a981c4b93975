package com.selvevik.social.domain.onboarding.usecase;

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class IsNeedShowOnboardingUseCase__Factory implements Factory<IsNeedShowOnboardingUseCase> {
  @Override
  public IsNeedShowOnboardingUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ClientOnboardingRepository repository = targetScope.getInstance(ClientOnboardingRepository.class);
    return new IsNeedShowOnboardingUseCase(repository);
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
