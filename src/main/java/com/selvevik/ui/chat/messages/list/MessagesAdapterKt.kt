/*
 * Gives view holders, and code holding only a plain RecyclerView.Adapter, access to the shared
 * objects carried by MessagesAdapter. Every property casts its receiver to MessagesAdapter<*>, so
 * using it on any other adapter throws ClassCastException. The ViewHolder functions return null
 * only when the holder has no binding adapter. The getX functions repeat the properties under
 * explicit JVM names for callers that need a function.
 */
@file:JvmName("MessagesAdapterKt")

package com.selvevik.ui.chat.messages.list

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.list.binding.BotButtonsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.DeletedViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.MessageViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBindingFactory
import com.selvevik.ui.kit.TextScaleHelper

/**
 * bindingAdapter is null for a holder that is not bound, which gives null here. A bound holder
 * whose adapter is of another type still throws through the cast.
 */
fun RecyclerView.ViewHolder.getStackRules(): StackRules? = bindingAdapter?.stackRules
fun RecyclerView.ViewHolder.getTextScaleHelper(): TextScaleHelper? = bindingAdapter?.textScaleHelper
/**
 * An unchecked cast with no type test, so callers must know the adapter is a MessagesAdapter.
 */
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.stackRules: StackRules get() = (this as MessagesAdapter<*>).stackRules
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.bindingFactory: MessageViewBindingFactory get() = (this as MessagesAdapter<*>).bindingFactory
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.textScaleHelper: TextScaleHelper get() = (this as MessagesAdapter<*>).textScaleHelper
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.deletedBindingFactory: DeletedViewBindingFactory get() = (this as MessagesAdapter<*>).deletedBindingFactory
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.reactionsViewBindingFactory: ReactionsViewBindingFactory get() = (this as MessagesAdapter<*>).reactionsViewBindingFactory
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.systemViewBindingFactory: SystemViewBindingFactory get() = (this as MessagesAdapter<*>).systemViewBindingFactory
val RecyclerView.Adapter<out RecyclerView.ViewHolder>.botButtonsViewBindingFactory: BotButtonsViewBindingFactory get() = (this as MessagesAdapter<*>).botButtonsViewBindingFactory

/**
 * The property getter already compiles to getBindingFactory with the same receiver parameter. The
 * JvmName gives this function a different JVM name so the two signatures do not clash, and the
 * same holds for each annotated function below.
 */
@JvmName("bindingFactoryOf")
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.getBindingFactory(): MessageViewBindingFactory = bindingFactory
@JvmName("deletedBindingFactoryOf")
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.getDeletedBindingFactory(): DeletedViewBindingFactory = deletedBindingFactory
@JvmName("reactionsViewBindingFactoryOf")
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.getReactionsViewBindingFactory(): ReactionsViewBindingFactory = reactionsViewBindingFactory
@JvmName("systemViewBindingFactoryOf")
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.getSystemViewBindingFactory(): SystemViewBindingFactory = systemViewBindingFactory
@JvmName("botButtonsViewBindingFactoryOf")
fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.getBotButtonsViewBindingFactory(): BotButtonsViewBindingFactory = botButtonsViewBindingFactory
