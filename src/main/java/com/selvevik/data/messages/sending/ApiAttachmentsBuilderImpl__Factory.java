/*
 * Builds an ApiAttachmentsBuilderImpl by resolving its three attachment DAOs and the file-state
 * source from the given scope and passing them to the constructor. Every flag method returns
 * false, so the object is not marked as a singleton, releasable or scoped. Each createInstance
 * call makes a new instance.
 */
package com.selvevik.data.messages.sending;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiAttachmentsBuilderImpl__Factory implements Factory<com.selvevik.data.messages.sending.ApiAttachmentsBuilderImpl> {
  @Override
  public com.selvevik.data.messages.sending.ApiAttachmentsBuilderImpl createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup below runs against the caller's
    // scope and whatever it inherits from its parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.environment.dao.attachments.MediaDao mediaDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    com.selvevik.data.db.environment.dao.attachments.FileDao fileDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.FileDao.class);
    com.selvevik.data.db.environment.dao.attachments.VoiceDao voiceDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.VoiceDao.class);
    com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    // The constructor takes media, file and voice DAOs, then the file-state source, in that order.
    // All four lookups run first, so a missing binding throws before any object is built.
    com.selvevik.data.messages.sending.ApiAttachmentsBuilderImpl apiAttachmentsBuilderImpl = new com.selvevik.data.messages.sending.ApiAttachmentsBuilderImpl(mediaDao, fileDao, voiceDao, fileStateDBSource);
    return apiAttachmentsBuilderImpl;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }
}
