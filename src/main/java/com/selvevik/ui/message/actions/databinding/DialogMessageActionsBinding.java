/*
 * Binds the message-actions dialog layout. Its LinearLayout root holds an ActionsListView, a
 * MaterialDivider, a ConstraintLayout, a MaterialButton, a plain View, a TextView and five
 * AppCompatTextViews. Either inflate overload ends in bind, which finds all eleven children by ID
 * in a fixed order and fails on the first one absent. A binding that is returned therefore has
 * every field set. The fields are public and final, so callers read views straight from the
 * binding.
 */
package com.selvevik.ui.message.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;
import com.selvevik.ui.message.actions.R;

public final class DialogMessageActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView actionsListView;

  @NonNull
  public final MaterialDivider autoDeleteDivider;

  @NonNull
  public final ConstraintLayout blockReactions;

  @NonNull
  public final MaterialButton buttonAdd;

  /**
   * Typed as plain View, so any view class carrying this ID in the layout is accepted without a
   * cast error.
   */
  @NonNull
  public final View marker;

  @NonNull
  public final TextView textAutoDelete;

  /**
   * The reaction slots are five separate fields numbered 1 to 5. Adding a sixth takes a new field,
   * a constructor parameter and a lookup in bind, plus the view in the layout.
   */
  @NonNull
  public final AppCompatTextView textReaction1;

  @NonNull
  public final AppCompatTextView textReaction2;

  @NonNull
  public final AppCompatTextView textReaction3;

  @NonNull
  public final AppCompatTextView textReaction4;

  @NonNull
  public final AppCompatTextView textReaction5;

  /**
   * Only bind calls this, after all eleven lookups have returned non-null views. The argument
   * order must match the order in which bind passes them.
   */
  private DialogMessageActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView actionsListView, @NonNull MaterialDivider autoDeleteDivider,
      @NonNull ConstraintLayout blockReactions, @NonNull MaterialButton buttonAdd,
      @NonNull View marker, @NonNull TextView textAutoDelete,
      @NonNull AppCompatTextView textReaction1, @NonNull AppCompatTextView textReaction2,
      @NonNull AppCompatTextView textReaction3, @NonNull AppCompatTextView textReaction4,
      @NonNull AppCompatTextView textReaction5) {
    this.rootView = rootView;
    this.actionsListView = actionsListView;
    this.autoDeleteDivider = autoDeleteDivider;
    this.blockReactions = blockReactions;
    this.buttonAdd = buttonAdd;
    this.marker = marker;
    this.textAutoDelete = textAutoDelete;
    this.textReaction1 = textReaction1;
    this.textReaction2 = textReaction2;
    this.textReaction3 = textReaction3;
    this.textReaction4 = textReaction4;
    this.textReaction5 = textReaction5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching.
    // addView below runs only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the exception after this block can name the view that was
    // missing. For example, if actionsListView and autoDeleteDivider are found but blockReactions
    // is not, the break fires with id equal to R.id.blockReactions, and that name is reported.
    missingId: {
      id = R.id.actionsListView;
      ActionsListView actionsListView = ViewBindings.findChildViewById(rootView, id);
      if (actionsListView == null) {
        break missingId;
      }

      id = R.id.autoDeleteDivider;
      MaterialDivider autoDeleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoDeleteDivider == null) {
        break missingId;
      }

      id = R.id.blockReactions;
      ConstraintLayout blockReactions = ViewBindings.findChildViewById(rootView, id);
      if (blockReactions == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.marker;
      // ViewBindings.findChildViewById searches below the root, so these views need not be direct
      // children of it.
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.textAutoDelete;
      TextView textAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (textAutoDelete == null) {
        break missingId;
      }

      id = R.id.textReaction1;
      AppCompatTextView textReaction1 = ViewBindings.findChildViewById(rootView, id);
      if (textReaction1 == null) {
        break missingId;
      }

      id = R.id.textReaction2;
      AppCompatTextView textReaction2 = ViewBindings.findChildViewById(rootView, id);
      if (textReaction2 == null) {
        break missingId;
      }

      id = R.id.textReaction3;
      AppCompatTextView textReaction3 = ViewBindings.findChildViewById(rootView, id);
      if (textReaction3 == null) {
        break missingId;
      }

      id = R.id.textReaction4;
      AppCompatTextView textReaction4 = ViewBindings.findChildViewById(rootView, id);
      if (textReaction4 == null) {
        break missingId;
      }

      id = R.id.textReaction5;
      AppCompatTextView textReaction5 = ViewBindings.findChildViewById(rootView, id);
      if (textReaction5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogMessageActionsBinding((LinearLayout) rootView, actionsListView,
          autoDeleteDivider, blockReactions, buttonAdd, marker, textAutoDelete, textReaction1,
          textReaction2, textReaction3, textReaction4, textReaction5);
    }
    // getResourceName maps the integer ID back to its resource name, so the message reads as a
    // view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
