/*
 * Wraps popup_select_folder, whose whole layout is one RecyclerView used as the folder list. bind
 * only casts the root, so getRoot and rvFolders return the same list.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.device.files.R;

public final class PopupSelectFolderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, set from one cast in bind.
   */
  @NonNull
  public final RecyclerView rvFolders;

  private PopupSelectFolderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFolders) {
    this.rootView = rootView;
    this.rvFolders = rvFolders;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches only on request and throws if the parent is null; otherwise the parent only
   * shapes layout params.
   */
  @NonNull
  public static PopupSelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectFolderBinding bind(@NonNull View rootView) {
    // Checks at run time even though the parameter is annotated non-null, and names the argument
    // in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the list itself; another root type throws
    // ClassCastException.
    RecyclerView rvFolders = (RecyclerView) rootView;

    return new PopupSelectFolderBinding((RecyclerView) rootView, rvFolders);
  }
}
