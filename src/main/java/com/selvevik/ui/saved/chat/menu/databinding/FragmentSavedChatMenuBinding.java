/*
 * Binds the saved-chat menu layout, which has a ConstraintLayout root, to typed references for its
 * toolbar, title, description, group image, buttons, pinned-message texts, barrier and two
 * dividers. The inflate overloads create the layout and then call bind, which looks up each child
 * by id in a fixed order. Bind either returns a binding whose every field is non-null or throws,
 * naming the first id it could not find.
 */
package com.selvevik.ui.saved.chat.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.saved.chat.menu.R;

/**
 * Instances exist only through bind, which guarantees that every field below was found in the
 * layout.
 */
public final class FragmentSavedChatMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier is exposed like any other child, though it only takes part in the layout's
   * constraints.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final MaterialButton buttonAttachments;

  @NonNull
  public final MaterialButton buttonCleanHistory;

  /**
   * Although named as a button, this reference is only required to be a TextView.
   */
  @NonNull
  public final TextView buttonPinnedMessages;

  @NonNull
  public final MaterialButton buttonSearchInGroup;

  @NonNull
  public final CircularImageView imageGroup;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textNumberOfPinnedMessages;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The dividers are typed as plain View because only their presence is checked.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  private FragmentSavedChatMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull MaterialButton buttonAttachments,
      @NonNull MaterialButton buttonCleanHistory, @NonNull TextView buttonPinnedMessages,
      @NonNull MaterialButton buttonSearchInGroup, @NonNull CircularImageView imageGroup,
      @NonNull TextView textDescription, @NonNull TextView textNumberOfPinnedMessages,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar, @NonNull View vDivider1,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.buttonAttachments = buttonAttachments;
    this.buttonCleanHistory = buttonCleanHistory;
    this.buttonPinnedMessages = buttonPinnedMessages;
    this.buttonSearchInGroup = buttonSearchInGroup;
    this.imageGroup = imageGroup;
    this.textDescription = textDescription;
    this.textNumberOfPinnedMessages = textNumberOfPinnedMessages;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment disabled keeps the returned view as the layout root; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_saved_chat_menu, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must supply a non-null parent, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedChatMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, and the
    // constructor call is reached only when all twelve lookups succeed. For example, if imageGroup
    // is absent, the first five lookups pass, id holds R.id.imageGroup, and the error names that
    // resource.
    missingId: {
      id = R.id.barrier1;
      // Each lookup searches the root's descendants by id, and each cast assumes the layout
      // declares the matching widget type; a mismatch throws ClassCastException instead of the
      // missing-view error.
      Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.buttonAttachments;
      MaterialButton buttonAttachments = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachments == null) {
        break missingId;
      }

      id = R.id.buttonCleanHistory;
      MaterialButton buttonCleanHistory = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCleanHistory == null) {
        break missingId;
      }

      id = R.id.buttonPinnedMessages;
      TextView buttonPinnedMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPinnedMessages == null) {
        break missingId;
      }

      id = R.id.buttonSearchInGroup;
      MaterialButton buttonSearchInGroup = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchInGroup == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      CircularImageView imageGroup = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textNumberOfPinnedMessages;
      TextView textNumberOfPinnedMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfPinnedMessages == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, only after every child was found.
      return new FragmentSavedChatMenuBinding((ConstraintLayout) rootView, barrier1,
          buttonAttachments, buttonCleanHistory, buttonPinnedMessages, buttonSearchInGroup,
          imageGroup, textDescription, textNumberOfPinnedMessages, textTitle, toolbar, vDivider1,
          vDivider2);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
