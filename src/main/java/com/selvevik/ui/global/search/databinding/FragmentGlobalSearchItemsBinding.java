/*
 * Holds typed references to the two views of the search results page layout: a results list and a
 * no-matches text. inflate builds the layout and passes its root to bind. bind finds both views in
 * order and fails on the first one missing, and getRoot returns the FrameLayout root.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.global.search.R;

/**
 * A view binding for the layout R.layout.fragment_global_search_items.
 */
public final class FragmentGlobalSearchItemsBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvNoMatchesFount;

  private FragmentGlobalSearchItemsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSearchResults, @NonNull TextView tvNoMatchesFount) {
    this.rootView = rootView;
    this.rvSearchResults = rvSearchResults;
    this.tvNoMatchesFount = tvNoMatchesFount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is added to it by hand, and
   * only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static FragmentGlobalSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_global_search_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also throws a ClassCastException if rootView is not a FrameLayout, because of the cast below.
   */
  @NonNull
  public static FragmentGlobalSearchItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If rvSearchResults is missing, tvNoMatchesFount is never looked up, and the error names
    // rvSearchResults.
    missingId: {
      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tvNoMatchesFount;
      TextView tvNoMatchesFount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchesFount == null) {
        break missingId;
      }

      return new FragmentGlobalSearchItemsBinding((FrameLayout) rootView, rvSearchResults,
          tvNoMatchesFount);
    }
    // Resource name of the id left by the failed lookup, placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
