/*
 * Maps ExceptionHandler requests to the ExceptionHandlerImpl singleton.
 */
package com.selvevik.setup.di

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.setup.ExceptionHandlerImpl

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ExceptionHandlerProvider(
  private val exceptionHandler: ExceptionHandlerImpl
) : Provider<ExceptionHandler> {

  /**
   * This is the same object that CoroutineExceptionHandlerProvider hands out for
   * CoroutineExceptionHandler.
   */
  override fun get(): ExceptionHandler = exceptionHandler
}
