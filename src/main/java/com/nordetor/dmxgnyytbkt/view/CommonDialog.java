/*
 * Builds a themed dialog from one fixed layout that holds an optional title, three message lines
 * or a caller-supplied view, and up to three buttons. The constructor inflates the layout, looks
 * up each view and sends all three button clicks to onClick. onClick forwards each click to
 * whichever listener the matching setter stored. buildDialog creates a dialog, stores it in the
 * static instance field, fills only the parts whose arguments are non-null and then applies the
 * cancel flags. createDialog is a variant with no negative button that cannot be cancelled by back
 * or by an outside touch. A part is shown only when its text, and for buttons also its listener,
 * is non-null.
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
import res.ResourceIds;

public class CommonDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    /**
     * The last dialog made by buildDialog; onClick passes the clicked dialog to the listeners.
     */
    public static CommonDialog instance;


    /************************ views ****************************/

    public LinearLayout titleLayout;
    public TextView titleView;

    /**
     * Assigned in initViews; each dialog keeps its own content area.
     */
    public LinearLayout contentLayout;
    public TextView message1View;
    public TextView message2View;
    public TextView message3View;

    public LinearLayout buttonLayout;

    public Button positiveButton;
    /**
     * Assigned only by setPositiveButton when both text and listener are non-null; onClick skips
     * the call while it is null.
     */
    public DialogInterface.OnClickListener positiveListener;

    public Button negativeButton;
    public View negativeDivider;
    public DialogInterface.OnClickListener negativeListener;

    public Button neutralButton;
    public View neutralDivider;
    public DialogInterface.OnClickListener neutralListener;
    /************************ views end ****************************/

    public CommonDialog(Context context) {
        super(context, ResIntegers.theme);
        this.context = context;
        // The layout must be set before initViews, since every findViewById there searches inside
        // it and would find nothing without it.
        setContentView(LayoutRes.dialogCommon);
        initViews();
        setListeners();
        // Both defaults are true here; buildDialog and createDialog overwrite them with their own
        // arguments.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public final void setListeners() {
        // One listener serves all three buttons, and onClick tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
    }

    public final void initViews() {
        LinearLayout displayLayout = (LinearLayout) findViewById(ResourceIds.dialogLayout);
        titleLayout = (LinearLayout) findViewById(ResourceIds.dialogTitleLayout);
        titleView = (TextView) findViewById(ResourceIds.dialogTitle);

        // The content layout and message views use the generic findViewById, so their types come
        // from the fields without a cast.
        contentLayout =  findViewById(ResourceIds.dialogContentLayout);
        message1View =  findViewById(ResourceIds.dialogMessage1);
        message2View =  findViewById(ResourceIds.dialogMessage2);
        message3View =  findViewById(ResourceIds.dialogMessage3);

        buttonLayout = (LinearLayout) findViewById(ResourceIds.dialogButtonLayout);

        positiveButton = (Button) findViewById(ResourceIds.dialogPositiveButton);
        negativeButton = (Button) findViewById(ResourceIds.dialogNegativeButton);
        neutralButton = (Button) findViewById(ResourceIds.dialogNeutralButton);

        negativeDivider = findViewById(ResourceIds.dialogNegativeDivider);
        neutralDivider = (View) findViewById(ResourceIds.dialogNeutralDivider);

        // The outer layout is forced visible, whatever visibility the layout file gives it.
        displayLayout.setVisibility(View.VISIBLE);
    }

    public static CommonDialog buildDialog(Context context, CharSequence title, CharSequence message1, CharSequence message2, CharSequence message3,
                                           View contentView, CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                           CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                           CharSequence neutralText, DialogInterface.OnClickListener neutralListener,
                                           Boolean isCancel, Boolean isCancelLostTouch) {
        // Must run before any contentLayout access below, since construction is what assigns the
        // dialog's content area.
        instance = new CommonDialog(context);
        LinearLayout contentLayout = instance.contentLayout;

        // Each non-null message shows the content area and fills its own text view; a null message
        // leaves its view as inflated, unlike setMessage1 called directly.
        if (null != message1) {
            contentLayout.setVisibility(View.VISIBLE);
            instance.setMessage1(message1);
        }

        if (null != message2) {
            contentLayout.setVisibility(View.VISIBLE);
            instance.setMessage2(message2);
        }

        if (null != message3) {
            contentLayout.setVisibility(View.VISIBLE);
            instance.setMessage3(message3);
        }

        // A custom view replaces the content area's children, so the message views filled above
        // are removed with them; for example, message1 "Hi" plus a contentView shows only the
        // contentView.
        if (null != contentView) {
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.addView(contentView);
        }

        // hasButton also shows or hides the whole button bar; the three setters then each show or
        // hide their own button, so a text with no listener gives a hidden button.
        boolean hasButton = instance.hasButton(positiveText, positiveListener, negativeText, negativeListener, neutralText, neutralListener);
        if (hasButton) {
            instance.setPositiveButton(positiveText, positiveListener);
            instance.setNegativeButton(negativeText, negativeListener);
            instance.setNeutralButton(neutralText, neutralListener);
        }
        // Both flags are Boolean and unbox here, so passing null throws NullPointerException.
        instance.setCancelable(isCancel);
        instance.setCanceledOnTouchOutside(isCancelLostTouch);
        return instance;
    }

    public static CommonDialog createDialog(Context context, CharSequence title, CharSequence message1, CharSequence message2, CharSequence message3,
                                            View contentView, CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                            CharSequence neutralText, DialogInterface.OnClickListener neutralListener) {
        // The negative pair is passed as null, so that button stays hidden, and both cancel flags
        // are false; the returned value is the dialog that buildDialog just stored in instance.
        CommonDialog.buildDialog(context, title, message1, message2, message3, contentView, positiveText, positiveListener,
                null, null, neutralText, neutralListener, false, false);
        return instance;
    }

    /**
     * A null message hides the whole content area, including the other two message views and any
     * custom view in it; the same holds for setMessage2 and setMessage3.
     */
    public void setMessage1(CharSequence message) {
        if (null != message) {
            contentLayout.setVisibility(View.VISIBLE);
            message1View.setText(message);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void setMessage2(CharSequence message) {
        if (null != message) {
            contentLayout.setVisibility(View.VISIBLE);
            message2View.setText(message);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void setMessage3(CharSequence message) {
        if (null != message) {
            contentLayout.setVisibility(View.VISIBLE);
            message3View.setText(message);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The which argument is 0 for positive, 1 for negative and 2 for neutral; a click is
        // ignored when the matching listener is null.
        int id = v.getId();
        if (id == ResourceIds.dialogPositiveButton) {
            if (positiveListener != null) {
                positiveListener.onClick(this, 0);
            }
        } else if (id == ResourceIds.dialogNegativeButton) {
            if (negativeListener != null) {
                negativeListener.onClick(this, 1);
            }
        } else if (id == ResourceIds.dialogNeutralButton) {
            if (neutralListener != null) {
                neutralListener.onClick(this, 2);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title hides the title bar instead of showing empty text.
        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }


    public void setPositiveButton(CharSequence title, DialogInterface.OnClickListener positiveListener) {
        // A button appears only when both text and listener are given; otherwise it is hidden, and
        // any listener stored by an earlier call stays in the field.
        if (title != null && positiveListener != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(title);
            this.positiveListener = positiveListener;
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }


    public void setNegativeButton(CharSequence title, DialogInterface.OnClickListener negativeListener) {
        if (title != null && negativeListener != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            // The divider next to the negative button is made visible together with it, and is not
            // hidden again in the else branch.
            negativeDivider.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(title);
            this.negativeListener = negativeListener;
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }


    public boolean hasButton(CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                             CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                             CharSequence neutralText, DialogInterface.OnClickListener neutralListener) {

        // A button counts only as a text plus listener pair: positive "OK" with a null listener
        // and everything else null returns false and hides the bar.
        if ((positiveText != null && positiveListener != null) ||
                (negativeText != null && negativeListener != null) ||
                (neutralText != null && neutralListener != null)) {
            buttonLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        return false;
    }


    public void setNeutralButton(CharSequence title, DialogInterface.OnClickListener neutralListener) {
        if (title != null && neutralListener != null) {
            buttonLayout.setVisibility(View.VISIBLE);
            // As with the negative button, its divider is shown together with the button.
            neutralDivider.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(title);
            this.neutralListener = neutralListener;

        } else {
            neutralButton.setVisibility(View.GONE);
        }
    }
}
