/*
 * Builds a RepositoryImpl for Toothpick by resolving fourteen collaborators from the given scope.
 * These cover an environment, a message saver, chat, message and attachment DAOs, a tracked chat
 * state cache, two network controller APIs, a file state source, an exception handler, and media
 * and file mappers. It passes them to the constructor in the declared order. getTargetScope hands
 * back the caller's scope, so nothing is looked up elsewhere. All five annotation flags report
 * false, so this factory marks the repository as neither a singleton nor scoped.
 */
package com.selvevik.featureattachments.data;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.attachments.mapper.FileMapper;
import com.selvevik.data.attachments.mapper.MediaMapper;
import com.selvevik.data.chats.TrackedChatsStateDtoCache;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.MessageDao;
import com.selvevik.data.db.environment.dao.attachments.FileDao;
import com.selvevik.data.db.environment.dao.attachments.LinkDao;
import com.selvevik.data.db.environment.dao.attachments.MediaDao;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.messages.MessagesSaver;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;
import com.selvevik.network.api.apis.MessageSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryImpl__Factory implements Factory<RepositoryImpl> {

  @Override
  public RepositoryImpl createInstance(Scope scope) {
    // The factory asks getTargetScope for the lookup scope instead of using scope directly. The
    // result is the same object.
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call either returns an instance or throws. A failure stops the remaining
    // lookups and escapes createInstance, and no repository is constructed.
    Environment environment = targetScope.getInstance(Environment.class);
    MessagesSaver messagesSaver = targetScope.getInstance(MessagesSaver.class);
    ChatStateDao chatStateDao = targetScope.getInstance(ChatStateDao.class);
    MessageDao messageDao = targetScope.getInstance(MessageDao.class);
    TrackedChatsStateDtoCache trackedChatsStateDtoCache = targetScope.getInstance(TrackedChatsStateDtoCache.class);
    FileDao fileDao = targetScope.getInstance(FileDao.class);
    MediaDao mediaDao = targetScope.getInstance(MediaDao.class);
    LinkDao linkDao = targetScope.getInstance(LinkDao.class);
    MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(MessageSpaceControllerApi.class);
    FileStateDBSource fileStateDBSource = targetScope.getInstance(FileStateDBSource.class);
    GroupSpaceControllerApi groupSpaceControllerApi = targetScope.getInstance(GroupSpaceControllerApi.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    MediaMapper mediaMapper = targetScope.getInstance(MediaMapper.class);
    FileMapper fileMapper = targetScope.getInstance(FileMapper.class);
    // The fourteen arguments are positional and must match the RepositoryImpl constructor order
    // exactly. Adding a collaborator means adding a lookup above and inserting it at the same
    // position here.
    return new RepositoryImpl(environment, messagesSaver, chatStateDao, messageDao, trackedChatsStateDtoCache, fileDao, mediaDao, linkDao, messageSpaceControllerApi, fileStateDBSource, groupSpaceControllerApi, exceptionHandler, mediaMapper, fileMapper
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False here and in the four flags below means Toothpick receives no singleton, releasable or
    // scope marking for RepositoryImpl from this factory.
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
    // Returning the argument means dependencies come from whatever scope the caller asked for.
    return scope;
  }
}
