/*
 * Wires CountryRepositoryImpl with an AppConfig and a CountryDataSource, both resolved from the
 * Toothpick scope passed to createInstance. When the scope has no other binding for
 * CountryDataSource, Toothpick builds it with CountryDataSource__Factory. That factory in turn
 * resolves a PhoneNumberUtil and an AppInfo, so creating the repository pulls in all three
 * lookups.
 */
package com.selvevik.data.select.country;

import toothpick.Factory;
import toothpick.Scope;

public final class CountryRepositoryImpl__Factory implements Factory<CountryRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public CountryRepositoryImpl createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    com.selvevik.common.configuration.AppConfig localAppConfig = (com.selvevik.common.configuration.AppConfig)scopeWithAnnotations.getInstance(com.selvevik.common.configuration.AppConfig.class);
    // Resolved after AppConfig, matching the constructor's second parameter.
    com.selvevik.data.select.country.CountryDataSource localDataSource = (com.selvevik.data.select.country.CountryDataSource)scopeWithAnnotations.getInstance(com.selvevik.data.select.country.CountryDataSource.class);
    return new CountryRepositoryImpl(localAppConfig, localDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
