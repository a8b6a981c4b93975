/*
 * Wraps the row layout item_auto_block_time, whose root is itself an AppCompatTextView. No child
 * lookup is needed; bind casts the root and exposes it both through getRoot and through
 * tvAutoBlockTime.
 */
package com.selvevik.ui.secure.pin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.secure.pin.code.R;

public final class ItemAutoBlockTimeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvAutoBlockTime;

  private ItemAutoBlockTimeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvAutoBlockTime) {
    this.rootView = rootView;
    this.tvAutoBlockTime = tvAutoBlockTime;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoBlockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoBlockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_block_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoBlockTimeBinding bind(@NonNull View rootView) {
    // An explicit guard despite the NonNull annotation: a null view fails here with the message
    // rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a view that is not an AppCompatTextView fails with
    // ClassCastException on this cast.
    AppCompatTextView tvAutoBlockTime = (AppCompatTextView) rootView;

    return new ItemAutoBlockTimeBinding((AppCompatTextView) rootView, tvAutoBlockTime);
  }
}
