/*
 * Wires MessagePickerImpl for Toothpick by resolving fourteen collaborators from the incoming
 * scope and passing them to the constructor positionally. Besides the environment, message loader,
 * chat-state cache and DAOs, it pulls one mapper each for media, files, voice and polls. It also
 * fetches a user picker, the message and file-state DB sources, an exception handler, the
 * active-environment source and the pin DAO. Its flags all return false, so Toothpick reports no
 * scope, singleton or releasable marking.
 */
package com.selvevik.data.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagePickerImpl__Factory implements Factory<MessagePickerImpl> {
  @Override
  public MessagePickerImpl createInstance(Scope scope) {
    // Every lookup uses the argument scope itself; no ancestor scope is chosen.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment param1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.messages.MessageLoader param2 = targetScope.getInstance(com.selvevik.data.messages.MessageLoader.class);
    com.selvevik.data.chats.TrackedChatsStateDtoCache param3 = targetScope.getInstance(com.selvevik.data.chats.TrackedChatsStateDtoCache.class);
    com.selvevik.data.db.environment.dao.ChatStateDao param4 = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // The four attachment mappers are separate types, each resolved by its own binding, so
    // changing one binding affects only that mapper.
    com.selvevik.data.attachments.mapper.MediaMapper param5 = targetScope.getInstance(com.selvevik.data.attachments.mapper.MediaMapper.class);
    com.selvevik.data.attachments.mapper.FileMapper param6 = targetScope.getInstance(com.selvevik.data.attachments.mapper.FileMapper.class);
    com.selvevik.data.attachments.mapper.VoiceMapper param7 = targetScope.getInstance(com.selvevik.data.attachments.mapper.VoiceMapper.class);
    com.selvevik.data.attachments.mapper.PollMapper param8 = targetScope.getInstance(com.selvevik.data.attachments.mapper.PollMapper.class);
    com.selvevik.data.user.UserPicker param9 = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource param10 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.common.exception.ExceptionHandler param11 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.files.source.FileStateDBSource param12 = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    com.selvevik.data.environment.source.ActiveEnvironmentDataSource param13 = targetScope.getInstance(com.selvevik.data.environment.source.ActiveEnvironmentDataSource.class);
    com.selvevik.data.db.environment.dao.PinMessageDao param14 = targetScope.getInstance(com.selvevik.data.db.environment.dao.PinMessageDao.class);
    // param1 to param14 follow the constructor's parameter order. All of them are fetched before
    // construction, so a missing binding leaves no partly built picker.
    return new MessagePickerImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
