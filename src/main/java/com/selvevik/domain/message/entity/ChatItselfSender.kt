/*
 * A stateless Sender object, so every use shares one instance.
 */
package com.selvevik.domain.message.entity

object ChatItselfSender : Sender
