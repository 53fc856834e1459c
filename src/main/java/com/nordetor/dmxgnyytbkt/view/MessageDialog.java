/*
 * A dialog with an optional title, a message or custom content view, and up to three buttons,
 * built through the static create method or its show and showSimple shortcuts. The constructor
 * binds the layout's views and sends all three button clicks to onClick, which forwards them to
 * whatever listener the matching setter stored. Each section is hidden when its text is null, and
 * a button appears only when both its text and its listener are given. create also records the
 * newest dialog in the static instance field.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResIntegers;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by create() to the dialog it returns. onClick passes the receiving dialog, not this
     * field, to the button listeners.
     */
    public static MessageDialog instance;
    /**
     * Assigned in bindViews; each dialog keeps its own content area.
     */
    public LinearLayout contentLayout;
    public final Context context;

    public Button negativeButton;

    /**
     * Filled only by setNegativeButton when both text and listener are non-null; onClick skips it
     * while it is null.
     */
    public DialogInterface.OnClickListener negativeListener;
    public Button neutralButton;
    public DialogInterface.OnClickListener neutralListener;
    public Button positiveButton;
    public DialogInterface.OnClickListener positiveListener;
    public LinearLayout buttonBar;
    public TextView messageText;
    public LinearLayout titleLayout;
    public TextView titleText;
    public View dividerLeft;
    public View dividerRight;


    /**
     * bindViews must run before setButtonListeners because the button fields stay null until the
     * views are found.
     */
    public MessageDialog(Context context) {
        super(context, ResIntegers.Theme_InstallDialog);
        this.context = context;
        setContentView(LayoutRes.dialog_message);
        bindViews();
        setButtonListeners();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    public static MessageDialog create(Context context, CharSequence title, CharSequence message, View content, CharSequence positive, DialogInterface.OnClickListener positiveListener, CharSequence negative, DialogInterface.OnClickListener negativeListener, CharSequence neutral, DialogInterface.OnClickListener neutralListener, Boolean canCancel, Boolean canCancelOnTouch) {
        // Constructing first binds the dialog's contentLayout before it is touched below.
        instance = new MessageDialog(context);
        LinearLayout contentLayout = instance.contentLayout;
        instance.setTitle(title);
        // Only a non-null message is passed on, so a dialog with custom content but no message is
        // not hidden by setMessage's null branch.
        if (message != null) {
            contentLayout.setVisibility(View.VISIBLE);
            instance.setMessage(message);
        }
        if (content != null) {
            // Existing children of the content area are cleared before the supplied view is added.
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.addView(content);
        }
        // The three setters run only when at least one button is complete; otherwise the whole bar
        // stays hidden and the buttons keep their layout defaults.
        if (instance.showButtonBar(positive, positiveListener, negative, negativeListener, neutral, neutralListener)) {
            instance.setPositiveButton(positive, positiveListener);
            instance.setNegativeButton(negative, negativeListener);
            instance.setNeutralButton(neutral, neutralListener);
        }
        instance.setCancelable(canCancel);
        instance.setCanceledOnTouchOutside(canCancelOnTouch);
        return instance;
    }

    /**
     * Shortcut with no negative button that passes the cancel flags through.
     */
    public static MessageDialog show(Context context, CharSequence title, CharSequence message, View content, CharSequence positive, DialogInterface.OnClickListener positiveListener, CharSequence neutral, DialogInterface.OnClickListener neutralListener, Boolean canCancel, Boolean canCancelOnTouchOutside) {
        return MessageDialog.create(context, title, message, content, positive, positiveListener, null, null, neutral, neutralListener, canCancel, canCancelOnTouchOutside);
    }

    /**
     * Same as show, but always cancelable, including by a touch outside.
     */
    public static MessageDialog showSimple(Context context, CharSequence title, CharSequence message, View content, CharSequence positive, DialogInterface.OnClickListener positiveListener, CharSequence neutral, DialogInterface.OnClickListener neutralListener) {
        return MessageDialog.create(context, title, message, content, positive, positiveListener, null, null, neutral, neutralListener, true, true);
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setMessage(CharSequence message) {
        // A null message hides the whole content area, including any custom view added to it.
        if (message != null) {
            contentLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // The neutral button also reveals the right divider; missing text or a missing listener
        // hides only this button, not the bar.
        if (text != null && listener != null) {
            buttonBar.setVisibility(View.VISIBLE);
            dividerRight.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(text);
            this.neutralListener = listener;
        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null && listener != null) {
            buttonBar.setVisibility(View.VISIBLE);
            // The negative button brings the left divider in with it.
            dividerLeft.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            this.negativeListener = listener;
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Listeners receive this dialog and a fixed number: 0 for positive, 1 for negative and 2
        // for neutral.
        if (id == ResourceIds.positive_button) {
            if (positiveListener != null)
               positiveListener.onClick(this, 0);
        } else if (id == ResourceIds.negative_button) {
            if (negativeListener != null)
                negativeListener.onClick(this, 1);
        } else if (id == ResourceIds.neutral_button) {
            if (neutralListener != null)
                neutralListener.onClick(this, 2);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle so the title shows in the custom layout; a null title hides
        // the whole title row.
        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public final void setButtonListeners() {
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
    }

    public final void bindViews() {
        // The root layout is made visible here and is not kept in a field.
        LinearLayout mainLayout = findViewById(ResourceIds.dialog_root);
        titleLayout = findViewById(ResourceIds.title_layout);
        titleText = findViewById(ResourceIds.title_text);
        contentLayout = findViewById(ResourceIds.content_layout);
        messageText = findViewById(ResourceIds.message_text);
        buttonBar = findViewById(ResourceIds.button_bar);
        positiveButton = findViewById(ResourceIds.positive_button);
        negativeButton = findViewById(ResourceIds.negative_button);
        neutralButton = findViewById(ResourceIds.neutral_button);
        dividerLeft = findViewById(ResourceIds.divider_left);
        dividerRight = findViewById(ResourceIds.divider_right);
        mainLayout.setVisibility(View.VISIBLE);
    }

    public boolean showButtonBar(CharSequence positive, DialogInterface.OnClickListener positiveListener, CharSequence negative, DialogInterface.OnClickListener negativeListener, CharSequence neutral, DialogInterface.OnClickListener neutralListener) {
        // Returns true when at least one button has both text and a listener; for example positive
        // "OK" with a null listener and no other buttons gives false and hides the bar.
        if ((positive == null || positiveListener == null)
                && ((negative == null || negativeListener == null)
                && (neutral == null || neutralListener == null))) {
            buttonBar.setVisibility(View.GONE);
            return false;
        } else {
            buttonBar.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Unlike the other two buttons, the positive button reveals no divider.
        if (text != null && listener != null) {
            buttonBar.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            this.positiveListener = listener;
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }
}
