/*
 * Builds a FoundFilePicker from a file-state mapper and a file-state database source taken from
 * the scope it is called with. The ChatSearchRepositoryImpl and GlobalSearchRepositoryImpl
 * factories both request this picker, and with every flag false each such request may produce a
 * separate instance.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundFilePicker__Factory implements Factory<FoundFilePicker> {
    @Override
    public FoundFilePicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.data.attachments.mapper.FileStateMapper fileStateMapper = targetScope.getInstance(com.selvevik.data.attachments.mapper.FileStateMapper.class);
        com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
        // Argument order follows the constructor: the mapper first, then the database source.
        return new FoundFilePicker(fileStateMapper, fileStateDBSource);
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
