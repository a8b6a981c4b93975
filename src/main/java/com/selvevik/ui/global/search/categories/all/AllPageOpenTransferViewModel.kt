/*
 * Specializes EventsTransferViewModel to GlobalSearchPage values and adds no members of its own.
 */
package com.selvevik.ui.global.search.categories.all

import com.selvevik.ui.common.EventsTransferViewModel
import com.selvevik.ui.global.search.model.page.GlobalSearchPage

import toothpick.InjectConstructor

/**
 * Toothpick builds instances through the implicit no-argument constructor.
 */
@InjectConstructor
class AllPageOpenTransferViewModel : EventsTransferViewModel<GlobalSearchPage>()
