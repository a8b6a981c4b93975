/*
 * Creates AuthRepositoryImpl for Toothpick, the widest constructor among these factories, with
 * nineteen dependencies. They cover storage (AuthWayDao plus workspace and session sources), three
 * API client providers, a cipher provider, update and outdated-server checkers, account and
 * workspace savers, an app cleaner, the server config store and a no-auth server-resources API.
 * All are looked up in the scope passed to createInstance and handed to the constructor in a fixed
 * order. The factory sets no releasable, singleton or scope flag.
 */
package com.selvevik.data.auth;

import com.selvevik.common.AppInfo;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.account.AccountSaver;
import com.selvevik.data.app.cleaner.AppCleaner;
import com.selvevik.data.assets.AssetsDataSource;
import com.selvevik.data.db.app.dao.AuthWayDao;
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider;
import com.selvevik.data.network.configuration.client.encryption.CipherProvider;
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider;
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider;
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker;
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker;
import com.selvevik.data.server.config.ServerConfigStore;
import com.selvevik.data.sessions.AuthSessionExpiredDataSource;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.data.space.saver.WorkspaceSaver;
import com.selvevik.data.space.source.LastSessionStateDataSource;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthRepositoryImpl__Factory implements Factory<AuthRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The order is positional: each value must sit at the index of the matching constructor
    // parameter. Java resolves the arguments left to right, so AuthWayDao is fetched first and the
    // server-resources API last. If any lookup throws, the ones after it are not attempted and no
    // repository is built.
    return new AuthRepositoryImpl(
        targetScope.getInstance(AuthWayDao.class),
        targetScope.getInstance(SelectedWorkspaceDataSource.class),
        targetScope.getInstance(SessionDataSource.class),
        targetScope.getInstance(AccountApiClientProvider.class),
        targetScope.getInstance(NoAuthApiClientProvider.class),
        targetScope.getInstance(ExternalApiClientProvider.class),
        targetScope.getInstance(WorkspaceSaver.class),
        targetScope.getInstance(AuthSessionExpiredDataSource.class),
        targetScope.getInstance(AssetsDataSource.class),
        targetScope.getInstance(CipherProvider.class),
        targetScope.getInstance(ForceUpdateChecker.class),
        targetScope.getInstance(OutdatedServerChecker.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(AppInfo.class),
        targetScope.getInstance(AccountSaver.class),
        targetScope.getInstance(AppCleaner.class),
        targetScope.getInstance(ServerConfigStore.class),
        targetScope.getInstance(LastSessionStateDataSource.class),
        targetScope.getInstance(ServerResourcesDispatcherNoAuthControllerApi.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means all nineteen lookups happen in the scope that asked for the
    // repository.
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
