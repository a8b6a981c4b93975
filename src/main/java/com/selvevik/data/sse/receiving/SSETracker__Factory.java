/*
 * Constructs SSETracker by resolving fifteen collaborators by type from the requesting scope and
 * passing them positionally to its constructor. Several of them are types whose factories appear
 * alongside this one: the decryptor, data-holder parser, system-events confirmation manager,
 * cold-start cleaner and supervisor mapper. Resolving a tracker therefore builds those through
 * their own factories unless a binding supplies them. None of those factories sets a singleton or
 * scope flag, so none of them caches what it builds.
 */
package com.selvevik.data.sse.receiving;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.client.properties.ClientPropertiesDataSource;
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.data.sse.SSEColdStartCleaner;
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager;
import com.selvevik.data.sse.mapper.SSESupervisorMapper;
import com.selvevik.data.sync.time.SyncedTimeSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class SSETracker__Factory implements Factory<SSETracker> {
  @Override
  public SSETracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The tracker, the decryptor and the cold-start cleaner each ask for Environment. Whether they
    // share one object depends on how Environment is bound, since each getInstance call resolves
    // independently.
    Environment environment = targetScope.getInstance(Environment.class);
    com.selvevik.data.sse.receiving.SSEClient sseClient = targetScope.getInstance(com.selvevik.data.sse.receiving.SSEClient.class);
    com.selvevik.data.sse.receiving.SSEDecryptor sseDecryptor = targetScope.getInstance(com.selvevik.data.sse.receiving.SSEDecryptor.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    com.selvevik.data.sse.source.SSEDataSource sseDataSource = targetScope.getInstance(com.selvevik.data.sse.source.SSEDataSource.class);
    ClientPropertiesDataSource clientPropertiesDataSource = targetScope.getInstance(ClientPropertiesDataSource.class);
    OutdatedServerChecker outdatedServerChecker = targetScope.getInstance(OutdatedServerChecker.class);
    com.selvevik.data.sse.receiving.SSEDataHolderParser sseDataHolderParser = targetScope.getInstance(com.selvevik.data.sse.receiving.SSEDataHolderParser.class);
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    SystemEventsConfirmationManager systemEventsConfirmationManager = targetScope.getInstance(SystemEventsConfirmationManager.class);
    // The cold-start cleaner is resolved here as a finished object, so its own three dependencies
    // are looked up before the tracker's later ones.
    SSEColdStartCleaner sseColdStartCleaner = targetScope.getInstance(SSEColdStartCleaner.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    SyncedTimeSource syncedTimeSource = targetScope.getInstance(SyncedTimeSource.class);
    SSESupervisorMapper sseSupervisorMapper = targetScope.getInstance(SSESupervisorMapper.class);
    // The fifteen arguments must follow the constructor's parameter order exactly.
    return new SSETracker(environment, sseClient, sseDecryptor, jsonModelParser, exceptionHandler, sseDataSource, clientPropertiesDataSource, outdatedServerChecker, sseDataHolderParser, activeEnvironmentDataSource, systemEventsConfirmationManager, sseColdStartCleaner, selectedWorkspaceDataSource, syncedTimeSource, sseSupervisorMapper);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument keeps the tracker in the scope that requested it, the same scope its
    // Environment and other dependencies were resolved from.
    return scope;
  }
}
