/*
 * Common type for every state the chat bottom block can show.
 */
package com.selvevik.ui.chat.bottom

interface ChatBottomStateUIModel
