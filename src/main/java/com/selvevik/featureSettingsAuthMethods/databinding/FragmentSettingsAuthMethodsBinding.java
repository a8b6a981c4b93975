/*
 * Binds the views of the fragment_settings_auth_methods layout, a LinearLayout root holding a
 * RecyclerViewVertical and a MaterialToolbar. Both inflate overloads end in bind, which finds the
 * two children by id and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.featureSettingsAuthMethods.R;
import com.selvevik.shareui.views.RecyclerViewVertical;

public final class FragmentSettingsAuthMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewVertical rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSettingsAuthMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewVertical rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAuthMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; inflation itself never attaches, so the
   * root is added to parent here and the returned view stays the layout root.
   */
  @NonNull
  public static FragmentSettingsAuthMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_auth_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rvItems is checked before toolbar, so if both are absent the exception names rvItems; the root
   * passed in must be a LinearLayout or the final cast fails.
   */
  @NonNull
  public static FragmentSettingsAuthMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rvItems;
      RecyclerViewVertical rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingsAuthMethodsBinding((LinearLayout) rootView, rvItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
