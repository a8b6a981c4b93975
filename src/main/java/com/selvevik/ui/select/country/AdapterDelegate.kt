/*
 * Builds the list delegate for country code rows: it claims only items that are
 * CountryCodeUIModel, inflates a row binding without attaching it to the parent, fills the flag,
 * name and code texts on each bind, and sends a row tap to the SelectCountryViewModel held by the
 * adapter that owns the holder.
 */
package com.selvevik.ui.select.country

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.select.country.databinding.ItemCountryCodeBinding
import com.selvevik.ui.select.country.model.CountryCodeUIModel

fun countryCodeAdapterDelegate(): AdapterDelegate<CountryCodeUIModel, DisplayableItem, ItemCountryCodeBinding> {
    return AdapterDelegate(
        on = { item -> item is CountryCodeUIModel },
        inflate = { _, layoutInflater, parent ->
            ItemCountryCodeBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        },
        init = {
            bind { item ->
                binding.textCountryFlag.setText(item.countryFlag)
                binding.textCountryName.setText(item.countryName)
                binding.textCountryCode.setText(item.countryCode)

                itemView.setOnClickListener {
                    // The owning adapter exposes the view models it was built with
                    val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(SelectCountryViewModel::class)

                    // A null binding adapter, such as for a holder no longer attached, or a
                    // missing view model leaves the tap with no effect.
                    viewModel?.onSelectCountryCodeClick(item)
                }
            }
        },
        maxRecycledViews = 1000,
    )
}
