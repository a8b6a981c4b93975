/*
 * Creates a FoundMediaPicker from the file-state database source, the file-state mapper and a
 * media mapper resolved in the calling scope. It shares its first two dependency types with
 * FoundFilePicker, though here the database source is fetched and passed first. The flags all
 * return false, so nothing marks the picker for reuse.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundMediaPicker__Factory implements Factory<FoundMediaPicker> {
    @Override
    public FoundMediaPicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
        com.selvevik.data.attachments.mapper.FileStateMapper fileStateMapper = targetScope.getInstance(com.selvevik.data.attachments.mapper.FileStateMapper.class);
        com.selvevik.data.attachments.mapper.MediaMapper mediaMapper = targetScope.getInstance(com.selvevik.data.attachments.mapper.MediaMapper.class);
        // The two mapper types differ, so mixing up their positions would not compile.
        return new FoundMediaPicker(fileStateDBSource, fileStateMapper, mediaMapper);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
}
