/*
 * Holds typed references to the chat intro screen: a ScrollView root containing a title, four
 * message texts, a LinearLayout group info message and an AppCompatTextView read-success text. The
 * inflate overloads inflate the layout, optionally attach it and delegate to bind. bind looks up
 * all seven views and either returns a fully populated binding or throws with the missing ID, so
 * fields are never null after construction.
 */
package com.selvevik.ui.chat.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.intro.R;

public final class FragmentChatIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout mcGroupInfoMessage;

  @NonNull
  public final TextView textMessage1;

  @NonNull
  public final TextView textMessage2;

  @NonNull
  public final TextView textMessage3;

  @NonNull
  public final TextView textMessage4;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvGroupReadInfoSuccess;

  private FragmentChatIntroBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout mcGroupInfoMessage, @NonNull TextView textMessage1,
      @NonNull TextView textMessage2, @NonNull TextView textMessage3,
      @NonNull TextView textMessage4, @NonNull TextView textTitle,
      @NonNull AppCompatTextView tvGroupReadInfoSuccess) {
    this.rootView = rootView;
    this.mcGroupInfoMessage = mcGroupInfoMessage;
    this.textMessage1 = textMessage1;
    this.textMessage2 = textMessage2;
    this.textMessage3 = textMessage3;
    this.textMessage4 = textMessage4;
    this.textTitle = textTitle;
    this.tvGroupReadInfoSuccess = tvGroupReadInfoSuccess;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so breaking out of the labeled block
    // leaves id on the failing view. The order is group info, messages 1 to 4, title, then
    // read-success text, so if textMessage2 and textTitle are both absent the message names
    // textMessage2.
    missingId: {
      id = R.id.mcGroupInfoMessage;
      LinearLayout mcGroupInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (mcGroupInfoMessage == null) {
        break missingId;
      }

      id = R.id.textMessage1;
      TextView textMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage1 == null) {
        break missingId;
      }

      id = R.id.textMessage2;
      TextView textMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage2 == null) {
        break missingId;
      }

      id = R.id.textMessage3;
      TextView textMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage3 == null) {
        break missingId;
      }

      id = R.id.textMessage4;
      TextView textMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage4 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupReadInfoSuccess;
      // findChildViewById is generic, so the result is assigned to AppCompatTextView without an
      // explicit cast. A view of another type under this ID would fail with ClassCastException at
      // this assignment.
      AppCompatTextView tvGroupReadInfoSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupReadInfoSuccess == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with a different root type throws
      // ClassCastException here.
      return new FragmentChatIntroBinding((ScrollView) rootView, mcGroupInfoMessage, textMessage1,
          textMessage2, textMessage3, textMessage4, textTitle, tvGroupReadInfoSuccess);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
