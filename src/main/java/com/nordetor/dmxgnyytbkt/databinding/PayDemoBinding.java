/*
 * Gives typed access to the main layout's views so that callers do not look each one up. inflate
 * builds the layout with a LayoutInflater, optionally adds it to a parent, and hands the root to
 * bind. bind checks each required child in turn, then either builds the binding through the
 * constructor or throws an exception naming the first missing id. getRoot then supplies the view
 * to use as content. Every field is final, so an instance never changes once it is built.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.ui.binding.ToolbarHeaderBinding;
import BindingUtils.ViewFinder;

/**
 * Holds typed references to the views of the main layout, all looked up once by bind. When built
 * through bind every field is non-null. The toolbar header is reached through its own binding
 * rather than as a raw view.
 */
public final class PayDemoBinding {
    /**
     * Same object that bind received as rootView, so getRoot returns exactly the inflated view.
     */
    public final LinearLayout root;

    /**
     * Filled from lookups that cast the result to Button explicitly.
     */
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    /**
     * Filled from lookups that take their type from the assignment, with no explicit cast.
     */
    public final LinearLayout layoutOne;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutSeven;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutTwo;
    /**
     * The only ScrollView this binding requires; it is looked up just after textOne.
     */
    public final ScrollView scrollView;
    /**
     * The text fields are declared out of numeric order, but the constructor assigns each one by
     * name, so their order here has no effect.
     */
    public final TextView textNine;
    public final TextView textOne;
    public final TextView textSeven;
    public final TextView textSix;
    public final TextView textTen;
    public final TextView textThree;
    public final TextView textTwo;
    /**
     * Wraps the included toolbar header; the header's own views are reached through this nested
     * binding, not through fields of this class.
     */
    public final ToolbarHeaderBinding includedBinding;
    public final TextView textEight;
    public final TextView textFive;
    public final TextView textFour;

    /**
     * Parameter order differs from field declaration order: includedBinding follows buttonFour,
     * and textOne sits between layoutSeven and scrollView. Most parameters share a type, so
     * swapped arguments still compile. bind passes them in exactly this order.
     */
    public PayDemoBinding(LinearLayout rootView, Button buttonOne,
                          Button buttonTwo, Button buttonThree, Button buttonFour,ToolbarHeaderBinding includedBinding,
                          LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour,
                          LinearLayout layoutFive, LinearLayout layoutSix, LinearLayout layoutSeven, TextView textOne,
                          ScrollView scrollView, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
                          TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen) {
        // No argument is checked here, so a null passed to the constructor directly ends up in a
        // final field and stays there for the life of the instance.
        this.root=rootView;
        this.buttonOne=buttonOne;
        this.buttonTwo=buttonTwo;
        this.buttonThree=buttonThree;
        this.buttonFour=buttonFour;
        // Assigned right after the buttons, in the same order as the parameter list, though its
        // field is declared near the end.
        this.includedBinding=includedBinding;

        this.layoutOne=layoutOne;
        this.layoutTwo=layoutTwo;
        this.layoutThree=layoutThree;
        this.layoutFour=layoutFour;
        this.layoutFive=layoutFive;
        this.layoutSix=layoutSix;
        this.layoutSeven=layoutSeven;
        this.textOne=textOne;
        this.scrollView=scrollView;
        this.textTwo=textTwo;
        this.textThree=textThree;
        this.textFour=textFour;
        this.textFive=textFive;
        this.textSix=textSix;
        this.textSeven=textSeven;
        this.textEight=textEight;
        this.textNine=textNine;
        this.textTen=textTen;
    }


    /**
     * Returns the top-level view passed in as rootView, for use as a content view or for adding to
     * a parent.
     */
    public LinearLayout getRoot() {
        // Returns the stored field rather than doing a fresh lookup, so repeated calls always give
        // the same view.
        return root;
    }

    /**
     * Inflates without attaching, then attaches by hand, so the value handed to bind is always the
     * layout's own root. Passing viewgroup still lets the inflater build layout params for that
     * parent. viewgroup may be null only when attachToRoot is false, since addView is called on it
     * otherwise.
     */
    public static PayDemoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToRoot){
        // With attachToRoot false, LayoutInflater.inflate returns the inflated root itself; with
        // true it would return viewgroup instead.
        View rootView=layoutInflater.inflate(LayoutRes.mainLayout,viewgroup,false);
        // When attachToRoot is false, the view comes back unattached and the caller decides where
        // it goes, as an activity does with setContentView.
        if (attachToRoot) {
            // addView reuses the layout params the inflater built for viewgroup, since viewgroup
            // was passed to inflate as the parent.
            viewgroup.addView(rootView);
        }
        // Binding runs after attaching, so if a view is missing, the exception is thrown with the
        // view already added to viewgroup.
        return bind(rootView);
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * unattached.
     */
    public static PayDemoBinding inflate(LayoutInflater layoutInflater){
        // Suits callers that have no parent at hand, such as an activity passing the root to
        // setContentView; code that has a parent can use the three-argument form so the layout
        // params match it.
        return inflate(layoutInflater,null,false);
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static PayDemoBinding bind(View rootView){
        // id always holds the id currently being looked up, so when any check fails, control falls
        // out of the nest with id naming the first missing view. Lookups run in a fixed order.
        // Reordering them changes which id is reported when several views are missing.
        int id=ResourceIds.resId2131230822;
        // If the view under this id is not a Button, the cast throws ClassCastException before the
        // null check is reached.
        Button buttonOne= (Button) ViewFinder.bind(rootView, id);
        // Each nested block runs only when the lookup before it succeeded, so one null skips every
        // later lookup and falls straight through to the throw at the end.
        if (buttonOne!=null){
            id=ResourceIds.resId2131230825;
            Button buttonTwo= (Button) ViewFinder.bind(rootView, id);
            if (buttonTwo!=null){
                id=ResourceIds.resId2131230826;
                Button buttonThree= (Button) ViewFinder.bind(rootView, id);
                if (buttonThree!=null){
                    id=ResourceIds.resId2131230827;
                    Button buttonFour= (Button) ViewFinder.bind(rootView, id);
                    if (buttonFour!=null){
                        // This id is for the included header; it is checked for presence before
                        // anything inside the header is bound.
                        id=ResourceIds.resId2131230871;
                        // Fetched as a plain View and handed to ToolbarHeaderBinding.bind; only
                        // its presence is checked at this level.
                        View includedView=ViewFinder.bind(rootView, id);
                        if (includedView!=null){
                            // Runs as soon as the header view exists, before the layouts and texts
                            // are checked, so any failure inside the header binding surfaces ahead
                            // of a later missing view.
                            ToolbarHeaderBinding includedBinding=ToolbarHeaderBinding.bind(includedView);
                            // includedBinding is created before the remaining checks, so it is
                            // discarded if a later view turns out to be missing.
                            id=ResourceIds.resId2131231134;
                            // The assignment target fixes the type that ViewFinder.bind returns,
                            // so a view of another type fails with ClassCastException at this
                            // assignment rather than at a null check.
                            LinearLayout layoutOne=ViewFinder.bind(rootView, id);
                            if (layoutOne!=null){
                                id=ResourceIds.resId2131231135;
                                LinearLayout layoutTwo=ViewFinder.bind(rootView, id);
                                if (layoutTwo!=null){
                                    // Example: if only layoutThree is missing, id is set to
                                    // resId2131231136 before its lookup, the null skips every
                                    // later check, and the message names that id. If buttonOne is
                                    // also missing, id never moves past resId2131230822, so that
                                    // id is reported instead.
                                    id=ResourceIds.resId2131231136;
                                    LinearLayout layoutThree=ViewFinder.bind(rootView, id);
                                    if (layoutThree!=null){
                                        id=ResourceIds.resId2131231137;
                                        LinearLayout layoutFour=ViewFinder.bind(rootView, id);
                                        if (layoutFour!=null){
                                            id=ResourceIds.resId2131231138;
                                            LinearLayout layoutFive=ViewFinder.bind(rootView, id);
                                            if (layoutFive!=null){
                                                id=ResourceIds.resId2131231139;
                                                LinearLayout layoutSix=ViewFinder.bind(rootView, id);
                                                if (layoutSix!=null){
                                                    id=ResourceIds.resId2131231252;
                                                    LinearLayout layoutSeven=ViewFinder.bind(rootView, id);
                                                    if (layoutSeven!=null){
                                                        // textOne is looked up here, after layoutSeven and
                                                        // before scrollView, following the constructor's
                                                        // parameter order rather than the field order.
                                                        id=ResourceIds.resId2131231305;
                                                        TextView textOne=ViewFinder.bind(rootView, id);
                                                        if (textOne!=null){
                                                            id=ResourceIds.resId2131231354;
                                                            // Looked up only after every layout and textOne have
                                                            // been found, so a missing ScrollView is reported
                                                            // only when those are all present.
                                                            ScrollView scrollView=ViewFinder.bind(rootView, id);
                                                            if (scrollView!=null){
                                                                id=ResourceIds.resId2131231473;
                                                                TextView textTwo=ViewFinder.bind(rootView, id);
                                                                if (textTwo!=null){
                                                                    id=ResourceIds.resId2131231475;
                                                                    TextView textThree=ViewFinder.bind(rootView, id);
                                                                    if (textThree!=null){
                                                                        id=ResourceIds.resId2131231476;
                                                                        TextView textFour=ViewFinder.bind(rootView, id);
                                                                        if (textFour!=null){
                                                                            id=ResourceIds.resId2131231501;
                                                                            TextView textFive=ViewFinder.bind(rootView, id);
                                                                            if (textFive!=null){
                                                                                id=ResourceIds.resId2131231502;
                                                                                TextView textSix=ViewFinder.bind(rootView, id);
                                                                                if (textSix!=null){
                                                                                    id=ResourceIds.resId2131231503;
                                                                                    TextView textSeven=ViewFinder.bind(rootView, id);
                                                                                    if (textSeven!=null){
                                                                                        id=ResourceIds.resId2131231504;
                                                                                        TextView textEight=ViewFinder.bind(rootView, id);
                                                                                        if (textEight!=null){
                                                                                            id=ResourceIds.resId2131231505;
                                                                                            TextView textNine=ViewFinder.bind(rootView, id);
                                                                                            if (textNine!=null){
                                                                                                id=ResourceIds.resId2131231506;
                                                                                                TextView textTen=ViewFinder.bind(rootView, id);
                                                                                                // Last check; reaching its body means all
                                                                                                // twenty-three child lookups succeeded, including
                                                                                                // the header.
                                                                                                if (textTen!=null){
                                                                                                    // rootView is cast without a check. A layout whose
                                                                                                    // root is not a LinearLayout throws
                                                                                                    // ClassCastException here even when every child was
                                                                                                    // found.
                                                                                                    return new PayDemoBinding((LinearLayout) rootView, buttonOne, buttonTwo, buttonThree,
                                                                                                            buttonFour, includedBinding, layoutOne, layoutTwo, layoutThree, layoutFour,
                                                                                                            layoutFive, layoutSix, layoutSeven, textOne, scrollView, textTwo, textThree,
                                                                                                            textFour, textFive, textSix, textSeven, textEight, textNine, textTen);

                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the
        // "package:type/entry" form, so the message names the view rather than a bare number.
        String missingId=rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
