/*
 * Assembles EnvironmentVoiceDataSource for Toothpick from ten dependencies resolved in the
 * requesting scope: the current Environment, an exception handler, message picking and saving
 * helpers, the voice, message and chat-state DAOs, two network API clients and the file-state
 * database source. createInstance reads all of them from getTargetScope, which hands back the
 * scope it was given, and passes them to the constructor in a single call. All the annotation
 * flags return false, so Toothpick keeps no instance of its own, and each request builds a new
 * data source around whatever the scope currently binds.
 */
package com.selvevik.data.voice.source;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.MessageDao;
import com.selvevik.data.db.environment.dao.attachments.VoiceDao;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.messages.MessagePicker;
import com.selvevik.data.messages.MessagesSaver;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;
import com.selvevik.network.api.apis.MessageSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class EnvironmentVoiceDataSource__Factory implements Factory<EnvironmentVoiceDataSource> {
  @Override
  public EnvironmentVoiceDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Environment is resolved from the same scope as the DAOs and APIs, so the data source is tied
    // to the environment that this scope binds.
    Environment environment = targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    MessagePicker messagePicker = targetScope.getInstance(MessagePicker.class);
    MessagesSaver messagesSaver = targetScope.getInstance(MessagesSaver.class);
    VoiceDao voiceDao = targetScope.getInstance(VoiceDao.class);
    MessageDao messageDao = targetScope.getInstance(MessageDao.class);
    GroupSpaceControllerApi groupSpaceControllerApi = targetScope.getInstance(GroupSpaceControllerApi.class);
    MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(MessageSpaceControllerApi.class);
    ChatStateDao chatStateDao = targetScope.getInstance(ChatStateDao.class);
    FileStateDBSource fileStateDBSource = targetScope.getInstance(FileStateDBSource.class);
    // Arguments follow the constructor's parameter order. Adding or reordering a dependency means
    // updating both the lookup list above and this call.
    return new EnvironmentVoiceDataSource(environment, exceptionHandler, messagePicker, messagesSaver, voiceDao, messageDao, groupSpaceControllerApi, messageSpaceControllerApi, chatStateDao, fileStateDBSource);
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
  public boolean hasScopeAnnotation() {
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
}
