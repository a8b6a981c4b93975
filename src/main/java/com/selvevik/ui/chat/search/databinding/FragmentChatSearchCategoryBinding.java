/*
 * Binds the search-category layout, a FrameLayout holding a results RecyclerView and a text view
 * named tvNoMatchesFount, to typed fields. inflate builds the tree and passes its root to bind,
 * which finds both children by id and throws if either is absent; callers then use the public
 * fields directly.
 */
package com.selvevik.ui.chat.search.databinding;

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

import com.selvevik.ui.chat.search.R;

public final class FragmentChatSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvNoMatchesFount;

  private FragmentChatSearchCategoryBinding(@NonNull FrameLayout rootView,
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
  public static FragmentChatSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects; the manual
    // addView that follows means true may be passed only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If rvSearchResults is missing, id still holds its id at the break, so the message names it
    // and tvNoMatchesFount is never searched.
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

      // Fails with ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentChatSearchCategoryBinding((FrameLayout) rootView, rvSearchResults,
          tvNoMatchesFount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
