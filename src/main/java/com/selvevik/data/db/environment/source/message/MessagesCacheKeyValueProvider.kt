/*
 * An injectable KeyValueProvider over Environment, MessagesCache and MessagesCacheImpl that passes
 * the implementation's class to its base constructor.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.common.di.KeyValueProvider
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class MessagesCacheKeyValueProvider :
    KeyValueProvider<Environment, MessagesCache, MessagesCacheImpl>(MessagesCacheImpl::class)
