/*
 * Binds the fragment_select_messages_ations layout. It exposes the root LinearLayout and four
 * ActionButtonViews for delete, forward, pin and save. Both inflate overloads end in bind, which
 * looks up each child by ID and builds the binding only when all four are present.
 */
package com.selvevik.ui.chat.messages.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.select.R;
import com.selvevik.ui.kit.view.ActionButtonView;

public final class FragmentSelectMessagesAtionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButtonView buttonDelete;

  @NonNull
  public final ActionButtonView buttonForward;

  @NonNull
  public final ActionButtonView buttonPin;

  @NonNull
  public final ActionButtonView buttonSaved;

  private FragmentSelectMessagesAtionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButtonView buttonDelete, @NonNull ActionButtonView buttonForward,
      @NonNull ActionButtonView buttonPin, @NonNull ActionButtonView buttonSaved) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonForward = buttonForward;
    this.buttonPin = buttonPin;
    this.buttonSaved = buttonSaved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is left unattached.
   */
  @NonNull
  public static FragmentSelectMessagesAtionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMessagesAtionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes this method return
    // the inflated root, not the parent. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_select_messages_ations, parent, false);
    // If attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMessagesAtionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked in the order delete, forward, pin, saved. The first one missing
    // breaks out of the block with id still holding its ID.
    missingId: {
      id = R.id.buttonDelete;
      ActionButtonView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonForward;
      ActionButtonView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.buttonPin;
      ActionButtonView buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.buttonSaved;
      ActionButtonView buttonSaved = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaved == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new FragmentSelectMessagesAtionsBinding((LinearLayout) rootView, buttonDelete,
          buttonForward, buttonPin, buttonSaved);
    }
    // Turns the missing ID into its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
