/*
 * Builds a GetDefaultCountryCodeUseCase for Toothpick, taking a CountryRepository from the given
 * scope as its single constructor argument. All annotation flags report false, so nothing is
 * retained and every request yields a newly constructed use case.
 */
package com.selvevik.domain.select.country.usecase;

import com.selvevik.domain.select.country.CountryRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDefaultCountryCodeUseCase__Factory implements Factory<GetDefaultCountryCodeUseCase> {
  @Override
  public GetDefaultCountryCodeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution uses the caller's scope unchanged; the binding must be visible there, and its
    // lifetime depends on how it was set up.
    CountryRepository repository = targetScope.getInstance(CountryRepository.class);
    return new GetDefaultCountryCodeUseCase(repository);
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
