/*
 * Binds the poll lifetime selector layout: a LinearLayout root holding a dialog header view, a
 * RecyclerView and a select button. inflate creates the view tree and attaches it only when asked.
 * bind finds the three children by id and throws with the resource name of the first one missing.
 * The binding exposes the root and the three children only; it fills no data into them.
 */
package com.selvevik.ui.poll.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.poll.create.R;

public final class FragmentPollLifetimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSelect;

  @NonNull
  public final RecyclerView rvLifetime;

  /**
   * Typed as plain View, so the lookup accepts any view with this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View vDialogHeader;

  private FragmentPollLifetimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSelect, @NonNull RecyclerView rvLifetime,
      @NonNull View vDialogHeader) {
    this.rootView = rootView;
    this.buttonSelect = buttonSelect;
    this.rvLifetime = rvLifetime;
    this.vDialogHeader = vDialogHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollLifetimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes that depend on a parent's layout params are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollLifetimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout params, and the addView
    // below attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poll_lifetime_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollLifetimeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order buttonSelect, rvLifetime, vDialogHeader, with id set before each
    // lookup. If rvLifetime and vDialogHeader are both missing, only rvLifetime is named.
    missingId: {
      id = R.id.buttonSelect;
      MaterialButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.rvLifetime;
      RecyclerView rvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (rvLifetime == null) {
        break missingId;
      }

      id = R.id.vDialogHeader;
      View vDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (vDialogHeader == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A non-LinearLayout root fails here with
      // a ClassCastException.
      return new FragmentPollLifetimeSelectorBinding((LinearLayout) rootView, buttonSelect,
          rvLifetime, vDialogHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
