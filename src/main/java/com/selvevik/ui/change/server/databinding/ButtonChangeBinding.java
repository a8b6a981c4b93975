/*
 * Wraps the button_change layout, whose root view is itself a LoadingButton, so the binding
 * exposes only that root.
 */
package com.selvevik.ui.change.server.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.change.server.R;
import com.selvevik.ui.kit.view.loadingbutton.LoadingButton;

public final class ButtonChangeBinding implements ViewBinding {
  private final LoadingButton rootView;

  private ButtonChangeBinding(LoadingButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public LoadingButton getRoot() {
    return rootView;
  }

  public static ButtonChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonChangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflate without attaching, using parent only for layout parameters, and add the view
    // afterwards when asked; the one-argument overload passes a null parent, which works only
    // because attachToParent is then false.
    View root = inflater.inflate(R.layout.button_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonChangeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    return new ButtonChangeBinding((LoadingButton) rootView);
  }
}
