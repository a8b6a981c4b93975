/*
 * Creates GetLandingPagePathUseCase instances for Toothpick by resolving a LinkRepository from the
 * scope it is given, the same dependency the FAQ path factory requests, and passing it to the
 * constructor.
 */
package com.selvevik.domain.link.usecase;

import com.selvevik.domain.link.LinkRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetLandingPagePathUseCase__Factory implements Factory<GetLandingPagePathUseCase> {
  @Override
  public GetLandingPagePathUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LinkRepository repository = targetScope.getInstance(LinkRepository.class);
    return new GetLandingPagePathUseCase(repository);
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
