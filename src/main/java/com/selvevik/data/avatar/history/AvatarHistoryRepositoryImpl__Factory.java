/*
 * Builds an AvatarHistoryRepositoryImpl from the avatar-history DAO, a database-backed file-state
 * source, a file-state mapper and the account API, each resolved by class from the given scope.
 * All flag methods return false, so the library treats the result as neither scoped, singleton nor
 * releasable.
 */
package com.selvevik.data.avatar.history;

import toothpick.Factory;
import toothpick.Scope;

public final class AvatarHistoryRepositoryImpl__Factory implements Factory<AvatarHistoryRepositoryImpl> {
  public AvatarHistoryRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.app.dao.HistoryAvatarDao historyAvatarDao = targetScope.getInstance(com.selvevik.data.db.app.dao.HistoryAvatarDao.class);
    com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    com.selvevik.data.attachments.mapper.FileStateMapper fileStateMapper = targetScope.getInstance(com.selvevik.data.attachments.mapper.FileStateMapper.class);
    com.selvevik.network.api.apis.AccountControllerApi accountControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.AccountControllerApi.class);
    // The arguments are positional. Any change to the constructor's parameter order or count must
    // be copied here, because each lookup result is tied only to its place in this call.
    return new AvatarHistoryRepositoryImpl(historyAvatarDao, fileStateDBSource, fileStateMapper, accountControllerApi);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
