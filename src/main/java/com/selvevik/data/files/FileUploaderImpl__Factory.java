package com.selvevik.data.files;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.files.source.FileUploadingStateSource;
import com.selvevik.data.files.source.InternalFileStore;
import com.selvevik.data.network.configuration.client.encryption.CipherProvider;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.NetworkStateHelper;
import com.selvevik.network.api.upload.apis.FileUploadControllerApi;
import com.selvevik.network.api.upload.apis.ImageUploadControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FileUploaderImpl__Factory implements Factory<FileUploaderImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FileUploaderImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FileUploaderImpl(
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(FileStateDBSource.class),
        targetScope.getInstance(FileUploadingStateSource.class),
        targetScope.getInstance(NetworkStateHelper.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(CipherProvider.class),
        targetScope.getInstance(FileUploadControllerApi.class),
        targetScope.getInstance(ImageUploadControllerApi.class),
        targetScope.getInstance(Encryptor.class),
        targetScope.getInstance(ImageConverter.class),
        targetScope.getInstance(FileMetadataExtractor.class),
        targetScope.getInstance(InternalFileStore.class)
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
