/*
 * Collects optional dependencies through chained setters, then constructs whichever adapter
 * subclass matches the set of non-null ones: build makes a plain list adapter and buildPaging
 * makes a paging one. Every setter mutates the builder and returns it, so calls can come in any
 * order before building. Each build call makes a new adapter from the builder's current state.
 */
package com.selvevik.ui.common.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.selvevik.common.di.ActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.permission.PermissionsHelper

class DelegationAdapterBuilder<T : Any> (
    private val diffCallback: DiffUtil.ItemCallback<T>,
    vararg delegates: AdapterDelegate<out Any,T, out Any>,
){
    /**
     * The fragment manager, permissions helper and lifecycle stay null until their setters run; a
     * null value means the built adapter will not carry that dependency.
     */
    private var fragmentManager: FragmentManager?=null
    private var permissionsHelper: PermissionsHelper?=null
    @ActivityLifecycle
    private var lifecycle: Lifecycle?=null
    private val adapterDelegates = delegates
    /**
     * This list is only appended to, never replaced: repeated addViewModels calls accumulate, and
     * passing the same view model twice adds it twice.
     */
    private var viewModels: MutableList<ViewModel> = mutableListOf()

     fun addViewModels(vararg viewModels: ViewModel): DelegationAdapterBuilder<T> = apply {
        this.viewModels.addAll(viewModels)
    }

     fun fragmentManager(fragmentManager: FragmentManager): DelegationAdapterBuilder<T>  = apply{
        this.fragmentManager = fragmentManager
    }

    fun permissionHelper(permissionsHelper: PermissionsHelper) : DelegationAdapterBuilder<T> = apply{
        this.permissionsHelper= permissionsHelper
    }

    fun lifecycle(@ActivityLifecycle lifecycle: Lifecycle) : DelegationAdapterBuilder<T> = apply{
        this.lifecycle= lifecycle
    }

    // Picks the adapter variant that exposes exactly the dependencies that were supplied
    fun build() : ListDelegationAdapter<T>{
        // The properties are read into locals because they are mutable vars, which Kotlin will not
        // smart-cast to non-null inside the conditions.
        val fm = fragmentManager
        val ph = permissionsHelper
        val lc = lifecycle
        // Checks run from the largest set down, so the most specific combination wins. For
        // example, a lifecycle plus a permissions helper without a fragment manager fails the
        // first three tests and yields LifecycleAndPermissionsHelperDA.
        return if(fm!=null && ph!=null && lc!=null) AllDA(lc,fm,ph,viewModels, diffCallback, *adapterDelegates)
        else if(fm!=null && ph!=null) FragmentManagerAndPermissionsHelperDA(fm,ph,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null && fm!=null) LifecycleAndFragmentManagerDA(lc,fm,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null && ph!=null) LifecycleAndPermissionsHelperDA(lc,ph,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null)LifecycleDA(lc,viewModels,diffCallback, *adapterDelegates)
        else if(fm!=null)FragmentManagerDA(fm,viewModels, diffCallback, *adapterDelegates)
        else if(ph!=null) PermissionsHelperDA(ph,viewModels, diffCallback, *adapterDelegates)
        else ListDelegationAdapter(viewModels,diffCallback, *adapterDelegates)
    }

    /**
     * Makes the same selection as build, mapped onto the paging subclasses.
     */
    fun buildPaging() : PagingDataDelegationAdapter<T>{
        val fm = fragmentManager
        val ph = permissionsHelper
        val lc = lifecycle
        return if(fm!=null && ph!=null && lc!=null) AllPDA(lc,fm,ph,viewModels, diffCallback, *adapterDelegates)
        else if(fm!=null && ph!=null) FragmentManagerAndPermissionsHelperPDA(fm,ph,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null && fm!=null) LifecycleAndFragmentManagerPDA(lc,fm,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null && ph!=null) LifecycleAndPermissionsHelperPDA(lc,ph,viewModels, diffCallback, *adapterDelegates)
        else if(lc!=null)LifecyclePDA(lc,viewModels,diffCallback, *adapterDelegates)
        else if(fm!=null)FragmentManagerPDA(fm,viewModels, diffCallback, *adapterDelegates)
        else if(ph!=null) PermissionsHelperPDA(ph,viewModels, diffCallback, *adapterDelegates)
        else PagingDataDelegationAdapter(viewModels,diffCallback, *adapterDelegates)
    }
}
