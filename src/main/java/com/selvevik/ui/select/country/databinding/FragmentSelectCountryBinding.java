/*
 * Holds direct references to the two children of the select-country fragment layout, a
 * RecyclerView and a SearchToolbar, under a LinearLayout root. Both inflate overloads end in bind.
 * bind looks up each child by id and either returns a binding holding all of them or throws naming
 * the first id it could not find. The constructor is private, so bind is the only way to obtain
 * one.
 */
package com.selvevik.ui.select.country.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.kit.view.SearchToolbar;
import com.selvevik.ui.select.country.R;

public final class FragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listCountryCode;

  @NonNull
  public final SearchToolbar toolbar;

  private FragmentSelectCountryBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView listCountryCode, @NonNull final SearchToolbar toolbar) {
    this.rootView = rootView;
    this.listCountryCode = listCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; attaching
    // is done by the addView below. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.listCountryCode;
      final RecyclerView listCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (listCountryCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type raises
      // ClassCastException here.
      return new FragmentSelectCountryBinding((LinearLayout) rootView, listCountryCode, toolbar);
    }
    // Reached only through a break. For example, if the toolbar is absent, id still holds
    // R.id.toolbar, so the message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
