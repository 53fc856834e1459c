/*
 * Shows dialogs whose clicks and cancels come back through one DialogButtonListener, together with
 * the data object the caller passed in. The wait dialog wraps a ProgressDialog. show and its alias
 * showButtonDialog build an AlertDialog whose buttons are reported by their index in the caller's
 * array.
 */
package com.nordetor.app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Wait and button dialogs. Each one is shown here; the caller only keeps it to dismiss it.
 */
public abstract class DialogFactory {

    /**
     * which is an index into the buttons array, 0 to 2, not a DialogInterface BUTTON_ constant.
     * dialog is the same object the factory returned.
     */
    public interface DialogButtonListener {
        void onButtonClicked(Dialog dialog, int which, Object data);

        void onCancelDialog(Dialog dialog, Object data);
    }

    /**
     * A spinner with the message. Back closes it only when cancelable; the listener then gets
     * onCancelDialog.
     */
    public static Dialog createWaitDialog(Context context, String message, final DialogButtonListener listener, boolean cancelable, final Object data) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touching outside never cancels this dialog, even when cancelable is true. Calling
        // dismiss() in code does not trigger the cancel listener either, so onCancelDialog means
        // Back was pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancelDialog(dialog, data);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Up to three buttons; a click closes the dialog and reports the button's index in buttons.
     */
    public static Dialog show(Context context, String title, String message, String[] buttons, final DialogButtonListener listener, boolean cancelable, boolean cancelOnTouchOutside, final Object data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A one-element array lets the click and cancel listeners, which are built before the
        // dialog exists, reach it later. The array is filled just before show(), so it is set
        // before any click can happen.
        final Dialog[] shown = new Dialog[1];
        // Labels after the third are dropped. With four labels, index 0 is negative, 1 positive
        // and 2 neutral, and 3 never appears. A null array throws NullPointerException.
        for (int i = 0; i < buttons.length && i < 3; i++) {
            final int which = i;
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    if (listener != null) listener.onButtonClicked(shown[0], which, data);
                }
            };
            // The platform decides where the negative, positive and neutral buttons sit, so their
            // order on screen may differ from the array order; which still reports the array
            // index.
            if (i == 0) builder.setNegativeButton(buttons[i], click);
            else if (i == 1) builder.setPositiveButton(buttons[i], click);
            else builder.setNeutralButton(buttons[i], click);
        }
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancelDialog(shown[0], data);
            }
        });
        AlertDialog dialog = builder.create();
        // This is set on the built dialog, because AlertDialog.Builder has setCancelable but no
        // touch-outside setting.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        shown[0] = dialog;
        dialog.show();
        return dialog;
    }

    public static Dialog showButtonDialog(Context context, String title, String message, String[] buttons, DialogButtonListener listener, boolean cancelable, boolean cancelOnTouchOutside, Object data) {
        return show(context, title, message, buttons, listener, cancelable, cancelOnTouchOutside, data);
    }
}
