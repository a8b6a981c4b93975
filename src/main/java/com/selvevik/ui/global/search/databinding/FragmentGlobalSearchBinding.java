/*
 * Holds typed references to the views of the global search fragment layout, so callers skip
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds ten child views by id in a fixed order and stops at the first one that is absent. getRoot
 * then returns the top-level ConstraintLayout that holds them.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.GlobalSearchToolbar;

/**
 * A view binding for the layout R.layout.fragment_global_search.
 */
public final class FragmentGlobalSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, as the ViewBinding
   * contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind constructs one only
   * after all lookups returned a view.
   */
  @NonNull
  public final MaterialButton btnClearRecently;

  @NonNull
  public final MaterialButton buttonClear;

  @NonNull
  public final EditText editSearchQuery;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final GlobalSearchToolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final ViewPager2 vpResults;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private FragmentGlobalSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClearRecently, @NonNull MaterialButton buttonClear,
      @NonNull EditText editSearchQuery, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvRecent, @NonNull TabLayout tlCategories,
      @NonNull GlobalSearchToolbar toolbar, @NonNull TextView tvMessage,
      @NonNull TextView tvRecent, @NonNull ViewPager2 vpResults) {
    this.rootView = rootView;
    this.btnClearRecently = btnClearRecently;
    this.buttonClear = buttonClear;
    this.editSearchQuery = editSearchQuery;
    this.pbLoading = pbLoading;
    this.rvRecent = rvRecent;
    this.tlCategories = tlCategories;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvRecent = tvRecent;
    this.vpResults = vpResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no layout params and the view stays
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching lets the parent supply the root's layout params; attaching
   * is done by hand, and only on request.
   */
  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_global_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also throws a ClassCastException if rootView is not a ConstraintLayout, since the constructor
   * call casts it.
   */
  @NonNull
  public static FragmentGlobalSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order and a missing view exits at once, so later ids are never searched.
    // For example, if btnClearRecently is found but buttonClear is not, id still holds
    // R.id.buttonClear when the throw runs.
    missingId: {
      id = R.id.btnClearRecently;
      MaterialButton btnClearRecently = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecently == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      MaterialButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.editSearchQuery;
      EditText editSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (editSearchQuery == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.tlCategories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GlobalSearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.vpResults;
      ViewPager2 vpResults = ViewBindings.findChildViewById(rootView, id);
      if (vpResults == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentGlobalSearchBinding((ConstraintLayout) rootView, btnClearRecently,
          buttonClear, editSearchQuery, pbLoading, rvRecent, tlCategories, toolbar, tvMessage,
          tvRecent, vpResults);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the form
    // package:id/name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
