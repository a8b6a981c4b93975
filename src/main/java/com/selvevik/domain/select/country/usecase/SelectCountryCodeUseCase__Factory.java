/*
 * Builds a SelectCountryCodeUseCase for Toothpick, resolving a CountryRepository from the given
 * scope and handing it to the constructor. Because all annotation flags return false, the use case
 * is unscoped and each request constructs a new instance.
 */
package com.selvevik.domain.select.country.usecase;

import com.selvevik.domain.select.country.CountryRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectCountryCodeUseCase__Factory implements Factory<SelectCountryCodeUseCase> {
  @Override
  public SelectCountryCodeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved in the caller's scope, since getTargetScope performs no redirection; any selected
    // value persists in the repository, not here.
    CountryRepository repository = targetScope.getInstance(CountryRepository.class);
    return new SelectCountryCodeUseCase(repository);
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
