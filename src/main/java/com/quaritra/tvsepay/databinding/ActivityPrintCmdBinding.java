/*
 * Gives typed access to the activity_print_cmd layout: a send button, a text field for a custom
 * instruction, a list and a text view. inflate builds the view tree from the layout and passes it
 * to bind. bind looks up each child by id and fails on the first one that is absent. Otherwise it
 * stores all of them in a new holder whose root is a LinearLayout.
 */
package com.quaritra.tvsepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaritra.tvsepay.R;

public final class ActivityPrintCmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendInstruction;

  @NonNull
  public final EditText editTextCustomInstruction;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView textView1;

  private ActivityPrintCmdBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendInstruction, @NonNull EditText editTextCustomInstruction,
      @NonNull ListView list, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonSendInstruction = buttonSendInstruction;
    this.editTextCustomInstruction = editTextCustomInstruction;
    this.list = list;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintCmdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintCmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so parent must be non-null
    // whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_print_cmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintCmdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even when several views are absent.
    missingId: {
      id = R.id.button_send_instruction;
      Button buttonSendInstruction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendInstruction == null) {
        break missingId;
      }

      id = R.id.editText_custom_instruction;
      EditText editTextCustomInstruction = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomInstruction == null) {
        break missingId;
      }

      // This id is read from the app's own R class, not the platform's android.R.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new ActivityPrintCmdBinding((LinearLayout) rootView, buttonSendInstruction,
          editTextCustomInstruction, list, textView1);
    }
    // The id left in id by the failed step is turned into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
