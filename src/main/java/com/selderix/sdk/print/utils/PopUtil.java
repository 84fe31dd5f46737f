/*
 * Shows one modal popup at a time, built from a one-button layout, and keeps it in a shared static
 * field so any caller can close it. showOneButtonDialog fills the title, message and optional
 * success icon, wires the confirm button, then hands the view to showDialog. showDialog closes any
 * earlier popup before creating the new non-cancelable dialog, so a second call replaces the
 * first. dialogDismiss closes the current popup and clears the field.
 */
package com.selderix.sdk.print.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderix.urovosdklibs.R;

public class PopUtil {




    /**
     * Holds the one popup that is currently open, or null; showDialog sets it and dialogDismiss
     * clears it.
     */
    public static Dialog popupWindow;

    public interface PopClickListener {
        boolean onClick();
    }

    public interface MsgPopClickListener {
        boolean onClick(String tittle);
    }



    public static void showOneButtonDialog(String title, String msg, boolean isUpdate, Context mContext, final PopClickListener confrimListener) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popu_dialog_button_one_yellow, null);
         TextView  dialog_tittle =       inflate.findViewById(R.id.tittle);
        dialog_tittle.setText(title);
        // A null or empty title hides the title view, so only the message shows.
        if(TextUtils.isEmpty(title)){
            dialog_tittle.setVisibility(View.GONE);
        }
        TextView message =       inflate.findViewById(R.id.message);
        message.setText(msg);
        if(isUpdate){
            ImageView  image_error =       inflate.findViewById(R.id.image_error);
            image_error.setImageResource(R.drawable.ic_succ_blue);
        }

        inflate.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener, or one that returns false, closes the dialog; returning true
                // keeps it open.
                if (confrimListener == null || !confrimListener.onClick()) {
                    dialogDismiss();
                }
            }
        });
        showDialog(mContext, inflate);
        return;
    }



    protected static void showDialog(Context mContext, View view) {
        // A null context or a destroyed Activity returns early without touching any popup already
        // open.
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed()) {
                return;
            }
        }
        // Closes the previous popup first so the static field never loses track of an open dialog.
        dialogDismiss();
        popupWindow = new AlertDialog.Builder(mContext, R.style.DialogTheme).create();
        popupWindow.setCancelable(false);
        popupWindow.show();
        WindowManager.LayoutParams attributes = popupWindow.getWindow().getAttributes();
        // Sizes the popup to three quarters of the screen width, e.g. 1080 px wide gives 810 px.
        attributes.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75);
        attributes.height = -2;
        popupWindow.getWindow().setAttributes(attributes);
        popupWindow.getWindow().setContentView(view);
        popupWindow.getWindow().clearFlags(131072);
    }




    public static void dialogDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
