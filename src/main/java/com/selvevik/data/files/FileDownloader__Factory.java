package com.selvevik.data.files;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.files.source.FileDownloadingStateSource;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.files.source.InternalFileStore;
import com.selvevik.data.network.configuration.client.download.DownloadApiClient;
import com.selvevik.network.NetworkStateHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class FileDownloader__Factory implements Factory<FileDownloader> {
  @Override
  @SuppressWarnings("unchecked")
  public FileDownloader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FileDownloader(
        targetScope.getInstance(InternalFileStore.class),
        targetScope.getInstance(FileStateDBSource.class),
        targetScope.getInstance(DownloadApiClient.class),
        targetScope.getInstance(FileDownloadingStateSource.class),
        targetScope.getInstance(NetworkStateHelper.class),
        targetScope.getInstance(ExceptionHandler.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
