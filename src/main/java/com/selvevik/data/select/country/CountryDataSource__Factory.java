/*
 * Builds a CountryDataSource from a PhoneNumberUtil and an AppInfo resolved out of the Toothpick
 * scope. PhoneNumberUtil is taken from the scope instead of being created here, so the instance
 * bound in the scope is the one the data source receives.
 */
package com.selvevik.data.select.country;

import toothpick.Factory;
import toothpick.Scope;

public final class CountryDataSource__Factory implements Factory<CountryDataSource> {
  @Override
  @SuppressWarnings("unchecked")
  public CountryDataSource createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    // The two lookups run in constructor order, and both use the class alone as the key.
    com.google.i18n.phonenumbers.PhoneNumberUtil localUtil = (com.google.i18n.phonenumbers.PhoneNumberUtil)scopeWithAnnotations.getInstance(com.google.i18n.phonenumbers.PhoneNumberUtil.class);
    com.selvevik.common.AppInfo localAppInfo = (com.selvevik.common.AppInfo)scopeWithAnnotations.getInstance(com.selvevik.common.AppInfo.class);
    return new CountryDataSource(localUtil, localAppInfo);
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
