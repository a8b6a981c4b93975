/*
 * Supplies a ShowNonContactAsContactDataSourceImpl with an AccountDao and a
 * ShowNonContactAsContactStateCache, both taken from the same scope. The DAO is written with its
 * full package path rather than an import.
 */
package com.selvevik.data.account.settings.source;

import com.selvevik.data.account.settings.ShowNonContactAsContactStateCache;

import toothpick.Factory;
import toothpick.Scope;

public final class ShowNonContactAsContactDataSourceImpl__Factory implements Factory<ShowNonContactAsContactDataSourceImpl> {
  @Override
  public ShowNonContactAsContactDataSourceImpl createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    com.selvevik.data.db.app.dao.AccountDao accountDao = scope1.getInstance(com.selvevik.data.db.app.dao.AccountDao.class);
    // Unless the scope binds the cache in some other way, it comes from
    // ShowNonContactAsContactStateCache__Factory. That factory reports no singleton flag, so
    // nothing in this code guarantees that this cache is the same one other classes receive.
    ShowNonContactAsContactStateCache showNonContactAsContactStateCache = scope1.getInstance(ShowNonContactAsContactStateCache.class);
    // The DAO is passed first and the cache second, which must match the constructor's parameter
    // order.
    return new ShowNonContactAsContactDataSourceImpl(accountDao, showNonContactAsContactStateCache);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
