/*
 * Binds the fragment_forward_spaces layout: a LinearLayout root holding a spaces RecyclerView and
 * a MaterialToolbar. inflate creates the views and passes the root to bind. bind looks up
 * rvSpaces, then toolbar. It returns a binding with both views, or throws a NullPointerException
 * naming the first id that was not found.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.forward.R;

/**
 * The binding with R.layout.fragment_forward_spaces.
 */
public final class FragmentForwardSpacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSpaces;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentForwardSpacesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSpaces, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvSpaces = rvSpaces;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardSpacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation applies no container layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forward_spaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardSpacesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in order, so if rvSpaces is missing, the block exits with id set to
    // R.id.rvSpaces and the toolbar is never searched.
    missingId: {
      id = R.id.rvSpaces;
      RecyclerView rvSpaces = ViewBindings.findChildViewById(rootView, id);
      if (rvSpaces == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is bound as MaterialToolbar here, so a toolbar view of another type under this
      // id would not match.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both children are found and throws
      // ClassCastException on another root type.
      return new FragmentForwardSpacesBinding((LinearLayout) rootView, rvSpaces, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
