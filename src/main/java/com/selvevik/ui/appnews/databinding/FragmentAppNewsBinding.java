/*
 * inflate builds the layout and hands the root to bind, which finds each required child by id and
 * wraps them with the root; callers then reach those views through typed fields instead of
 * repeated lookups.
 */
package com.selvevik.ui.appnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.appnews.R;

/**
 * Binding for fragment_app_news: the toolbar and the two buttons, to the news channel and to the
 * store. bind() throws if any of them is missing.
 */
public final class FragmentAppNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goToChannel;

  @NonNull
  public final MaterialButton goToStore;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAppNewsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goToChannel, @NonNull MaterialButton goToStore,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.goToChannel = goToChannel;
    this.goToStore = goToStore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off and added by hand, so the returned view is always the inflated
    // layout itself, which bind later casts.
    View root = inflater.inflate(R.layout.fragment_app_news, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // first view that was not found, and the checks run in field order.
    missingId: {
      id = R.id.goToChannel;
      MaterialButton goToChannel = ViewBindings.findChildViewById(rootView, id);
      if (goToChannel == null) {
        break missingId;
      }

      id = R.id.goToStore;
      MaterialButton goToStore = ViewBindings.findChildViewById(rootView, id);
      if (goToStore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new FragmentAppNewsBinding((LinearLayout) rootView, goToChannel, goToStore, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, e.g. naming goToStore when the
    // channel button was found but the store button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
