/*
 * Builds the list item delegates for the auth-methods settings screen: rows that offer adding a
 * phone or an email, and rows showing an existing one. Each delegate inflates its own binding and,
 * on bind, sets a click listener that gets SettingsAuthMethodsViewModel from the hosting adapter
 * through ViewModelDelegate and forwards a VmAction.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.list

import android.view.View
import com.selvevik.featureSettingsAuthMethods.databinding.ItemAuthMethodAddEmailBinding
import com.selvevik.featureSettingsAuthMethods.databinding.ItemAuthMethodAddPhoneBinding
import com.selvevik.featureSettingsAuthMethods.databinding.ItemAuthMethodEmailBinding
import com.selvevik.featureSettingsAuthMethods.databinding.ItemAuthMethodPhoneBinding
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.mappers.phoneFormat
import com.selvevik.featureSettingsAuthMethods.presentation.model.AuthMethodUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Row that offers adding a phone; the click carries no item data, so the bound item is not read.
 */
fun addPhoneAuthMethodDelegate() =
    adapterDelegate<AuthMethodUIModel.AddPhoneAuthMethodUIModel, DisplayableItem, ItemAuthMethodAddPhoneBinding>(
        inflate = { _, layoutInflater, group -> ItemAuthMethodAddPhoneBinding.inflate(layoutInflater, group, false) },
    ) {
        // The listener is set again on every bind, replacing the old one on a recycled view; a
        // null adapter or missing view model makes the click do nothing because of the nullable
        // casts and safe calls.
        bind { item ->
            binding.flAddPhone.setOnClickListener {
                ((bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(SettingsAuthMethodsViewModel::class) as SettingsAuthMethodsViewModel?)
                    ?.forward(VmAction.AddPhoneAuthMethod)
            }
        }
    }

fun changePhoneAuthMethodDelegate() =
    adapterDelegate<AuthMethodUIModel.PhoneAuthMethodUIModel, DisplayableItem, ItemAuthMethodPhoneBinding>(
        inflate = { _, layoutInflater, group -> ItemAuthMethodPhoneBinding.inflate(layoutInflater, group, false) },
    ) {
        bind { item ->
            binding.llPhone.setOnClickListener {
                // The listener is always attached, but this check makes taps on a non-clickable
                // row do nothing; the phone forwarded is the one captured at this bind.
                if (item.clickable) ((bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(SettingsAuthMethodsViewModel::class) as SettingsAuthMethodsViewModel?)
                    ?.forward(VmAction.ChangePhoneAuthMethod(item.phone))
            }
            // Both formatting flags are passed as false.
            binding.tvPhone.text = phoneFormat(item.phone, hideNumbersInCenter = false, removeHyphens = false)
            // GONE rather than INVISIBLE, so a non-clickable row reserves no space for the arrow;
            // this matches the click check above.
            binding.ivPhoneArrow.visibility = if (item.clickable) View.VISIBLE else View.GONE
        }
    }

fun addEmailAuthMethodDelegate() =
    adapterDelegate<AuthMethodUIModel.AddEmailAuthMethodUIModel, DisplayableItem, ItemAuthMethodAddEmailBinding>(
        inflate = { _, layoutInflater, group -> ItemAuthMethodAddEmailBinding.inflate(layoutInflater, group, false) },
    ) {
        bind { item ->
            binding.flAddEmail.setOnClickListener {
                ((bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(SettingsAuthMethodsViewModel::class) as SettingsAuthMethodsViewModel?)
                    ?.forward(VmAction.AddEmailAuthMethod)
            }
        }
    }

fun changeEmailAuthMethodDelegate() =
    adapterDelegate<AuthMethodUIModel.EmailAuthMethodUIModel, DisplayableItem, ItemAuthMethodEmailBinding>(
        inflate = { _, layoutInflater, group -> ItemAuthMethodEmailBinding.inflate(layoutInflater, group, false) },
    ) {
        bind { item ->
            binding.llEmail.setOnClickListener {
                // Same rule as the phone row: a non-clickable email row ignores taps.
                if (item.clickable)
                    ((bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(SettingsAuthMethodsViewModel::class) as SettingsAuthMethodsViewModel?)
                        ?.forward(VmAction.ChangeEmailAuthMethod(item.email))
            }
            // The email is shown as stored, with no formatting step, unlike the phone row.
            binding.tvEmail.text = item.email
            binding.ivEmailArrow.visibility = if (item.clickable) View.VISIBLE else View.GONE
        }
    }
