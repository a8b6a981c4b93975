/*
 * Lets CoroutineExceptionHandler requests resolve to the injected ExceptionHandlerImpl.
 */
package com.selvevik.setup.di

import com.selvevik.setup.ExceptionHandlerImpl

import javax.inject.Provider

import kotlinx.coroutines.CoroutineExceptionHandler

import toothpick.InjectConstructor

@InjectConstructor
class CoroutineExceptionHandlerProvider(
  private val exceptionHandler: ExceptionHandlerImpl
) : Provider<CoroutineExceptionHandler> {

  /**
   * The return type means ExceptionHandlerImpl must implement CoroutineExceptionHandler.
   */
  override fun get(): CoroutineExceptionHandler = exceptionHandler
}
