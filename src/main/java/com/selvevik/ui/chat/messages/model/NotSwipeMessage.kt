package com.selvevik.ui.chat.messages.model

/**
 * Значение, если [NotSwipeMessage] это не
 * свайпается вправо и влево
 */
interface NotSwipeMessage
