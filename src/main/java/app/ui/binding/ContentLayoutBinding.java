/*
 * Holds typed references to every required view of one inflated layout: a LinearLayout root with
 * an icon, a nested toolbar header binding, title and subtitle text, twenty-one row containers, a
 * scroll view, seven labels and a footer. Callers either inflate the layout through inflate, which
 * builds the view tree and then delegates to bind, or pass an existing tree straight to bind. bind
 * looks up each view by id in a fixed order and stops at the first one that is absent, reporting
 * its id in a NullPointerException. Only when all views are found does it build the binding
 * through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

/**
 * Every field is public final and assigned once in the constructor, so a binding stays tied to the
 * view tree it was built from, and a re-inflated layout needs a new binding.
 */
public final class ContentLayoutBinding {
    /**
     * Also returned by getRoot. bind casts the given view to LinearLayout only when it builds the
     * binding, so a root of another type fails with ClassCastException after every child lookup
     * has already succeeded.
     */
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    /**
     * The row fields are declared in no numeric order. bind and the constructor handle them from
     * first to twenty-first, so that order, not this declaration order, decides which missing row
     * gets reported.
     */
    public final LinearLayout eighteenthRow;

    public final LinearLayout eighthRow;

    public final LinearLayout eleventhRow;

    public final LinearLayout fifteenthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout fourteenthRow;

    public final LinearLayout fourthRow;

    /**
     * The seven labels are looked up after the scroll view and all the rows, in number order from
     * one to seven.
     */
    public final TextView label1Text;

    public final TextView label2Text;

    public final TextView label3Text;

    public final TextView label4Text;

    public final TextView label5Text;

    public final TextView label6Text;

    public final TextView label7Text;

    public final ScrollView scrollView;

    /**
     * Holds the nested binding that ToolbarHeaderBinding.bind builds from the header view, not a
     * View, so the header's children are reached through this object.
     */
    public final ToolbarHeaderBinding headerLayout;

    public final LinearLayout firstRow;

    public final LinearLayout tenthRow;

    public final LinearLayout thirdRow;

    public final LinearLayout thirteenthRow;

    public final LinearLayout sixteenthRow;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final LinearLayout ninthRow;

    public final LinearLayout footerLayout;

    public final LinearLayout seventeenthRow;

    public final LinearLayout secondRow;

    public final LinearLayout twentiethRow;

    public final LinearLayout twentyFirstRow;

    public final LinearLayout nineteenthRow;

    public final LinearLayout seventhRow;

    public final LinearLayout sixthRow;

    public final TextView titleText;

    public final LinearLayout twelfthRow;

    /**
     * Parameter order matches the lookup order in bind and differs from the field declaration
     * order. bind passes its arguments by position, so swapping two parameters of the same type,
     * such as two LinearLayout rows, still compiles but wires the wrong view into a field.
     */
    public ContentLayoutBinding(
            LinearLayout rootView,
            ImageView iconImage,
            ToolbarHeaderBinding headerLayout,
            TextView titleText,
            LinearLayout contentLayout,
            TextView subtitleText,
            LinearLayout firstRow,
            LinearLayout secondRow,
            LinearLayout thirdRow,
            LinearLayout fourthRow,
            LinearLayout fifthRow,
            LinearLayout sixthRow,
            LinearLayout seventhRow,
            LinearLayout eighthRow,
            LinearLayout ninthRow,
            LinearLayout tenthRow,
            LinearLayout eleventhRow,
            LinearLayout twelfthRow,
            LinearLayout thirteenthRow,
            LinearLayout fourteenthRow,
            LinearLayout fifteenthRow,
            LinearLayout sixteenthRow,
            LinearLayout seventeenthRow,
            LinearLayout eighteenthRow,
            LinearLayout nineteenthRow,
            LinearLayout twentiethRow,
            LinearLayout twentyFirstRow,
            ScrollView scrollView,
            TextView label1Text,
            TextView label2Text,
            TextView label3Text,
            TextView label4Text,
            TextView label5Text,
            TextView label6Text,
            TextView label7Text,
            LinearLayout footerLayout) {
        // Values are stored as given, with no null checks. bind calls this only after every lookup
        // has returned non-null, but a direct caller may pass null and the field will keep it.
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.twelfthRow = twelfthRow;
        this.thirteenthRow = thirteenthRow;
        this.fourteenthRow = fourteenthRow;
        this.fifteenthRow = fifteenthRow;
        this.sixteenthRow = sixteenthRow;
        this.seventeenthRow = seventeenthRow;
        this.eighteenthRow = eighteenthRow;
        this.nineteenthRow = nineteenthRow;
        this.twentiethRow = twentiethRow;
        this.twentyFirstRow = twentyFirstRow;
        this.scrollView = scrollView;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.label4Text = label4Text;
        this.label5Text = label5Text;
        this.label6Text = label6Text;
        this.label7Text = label7Text;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the same LinearLayout held in rootView, for a caller to pass to setContentView or
     * add to a container.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and is not
     * attached anywhere.
     */
    public static ContentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, the root is added to parent
     * here rather than by the inflater.
     */
    public static ContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater can still build layout params from parent, but
        // it returns the inflated root itself rather than parent. bind therefore always receives
        // the layout's own root.
        View root = inflater.inflate(LayoutIds.contentLayout, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException before
        // any binding happens. When attachToParent is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw, so inflate never returns a partly filled binding.
        // With attachToParent true, the root has already been added to parent by the time that
        // exception is thrown.
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous non-null check, so the method returns only from the
     * innermost branch. Any null makes control fall out through every enclosing branch to the
     * throw at the end.
     */
    public static ContentLayoutBinding bind(View rootView) {
        // Holds the id of the most recent lookup. It is overwritten just before each lookup, so
        // after a failure it names exactly the view that was missing.
        int id;

        // The icon is checked first. If it is absent, no other view is looked up and the error
        // names the icon's id.
        id = ViewIds.iconImage;
        // Each cast is checked only at run time: a view with this id but of another class throws
        // ClassCastException instead of the missing-view error.
        ImageView iconImage = (ImageView) ViewFinder.findView(rootView, id);
        if (iconImage != null) {
            // The header is found as a plain View and handed to ToolbarHeaderBinding.bind. A failure
            // inside that nested bind propagates from here, before any later view in this layout
            // is checked.
            id = ViewIds.headerLayout;
            View headerLayoutView = ViewFinder.findView(rootView, id);
            if (headerLayoutView != null) {
                ToolbarHeaderBinding headerLayout = ToolbarHeaderBinding.bind(headerLayoutView);
                // The title is looked up only after the header binding has succeeded, so a broken
                // header hides any problem with the title or later views.
                id = ViewIds.titleText;
                TextView titleText = (TextView) ViewFinder.findView(rootView, id);
                if (titleText != null) {
                    id = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                    if (contentLayout != null) {
                        id = ViewIds.subtitleText;
                        TextView subtitleText = (TextView) ViewFinder.findView(rootView, id);
                        if (subtitleText != null) {
                            // The rows are checked from first to twenty-first. For example, if the
                            // fourth and ninth rows were both absent, id would hold
                            // ViewIds.fourthRow when the chain falls through, so only the fourth
                            // row is reported and the ninth is never looked up.
                            id = ViewIds.firstRow;
                            LinearLayout firstRow = (LinearLayout) ViewFinder.findView(rootView, id);
                            if (firstRow != null) {
                                id = ViewIds.secondRow;
                                LinearLayout secondRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                if (secondRow != null) {
                                    id = ViewIds.thirdRow;
                                    LinearLayout thirdRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                    if (thirdRow != null) {
                                        id = ViewIds.fourthRow;
                                        LinearLayout fourthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                        if (fourthRow != null) {
                                            id = ViewIds.fifthRow;
                                            LinearLayout fifthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                            if (fifthRow != null) {
                                                id = ViewIds.sixthRow;
                                                LinearLayout sixthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                if (sixthRow != null) {
                                                    id = ViewIds.seventhRow;
                                                    LinearLayout seventhRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                    if (seventhRow != null) {
                                                        id = ViewIds.eighthRow;
                                                        LinearLayout eighthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                        if (eighthRow != null) {
                                                            id = ViewIds.ninthRow;
                                                            LinearLayout ninthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                            if (ninthRow != null) {
                                                                id = ViewIds.tenthRow;
                                                                LinearLayout tenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                if (tenthRow != null) {
                                                                    id = ViewIds.eleventhRow;
                                                                    LinearLayout eleventhRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                    if (eleventhRow != null) {
                                                                        id = ViewIds.twelfthRow;
                                                                        LinearLayout twelfthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                        if (twelfthRow != null) {
                                                                            id = ViewIds.thirteenthRow;
                                                                            LinearLayout thirteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                            if (thirteenthRow != null) {
                                                                                id = ViewIds.fourteenthRow;
                                                                                LinearLayout fourteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                if (fourteenthRow != null) {
                                                                                    id = ViewIds.fifteenthRow;
                                                                                    LinearLayout fifteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                    if (fifteenthRow != null) {
                                                                                        id = ViewIds.sixteenthRow;
                                                                                        LinearLayout sixteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                        if (sixteenthRow != null) {
                                                                                            id = ViewIds.seventeenthRow;
                                                                                            LinearLayout seventeenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                            if (seventeenthRow != null) {
                                                                                                id = ViewIds.eighteenthRow;
                                                                                                LinearLayout eighteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                if (eighteenthRow != null) {
                                                                                                    id = ViewIds.nineteenthRow;
                                                                                                    LinearLayout nineteenthRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                    if (nineteenthRow != null) {
                                                                                                        id = ViewIds.twentiethRow;
                                                                                                        LinearLayout twentiethRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                        if (twentiethRow != null) {
                                                                                                            id = ViewIds.twentyFirstRow;
                                                                                                            LinearLayout twentyFirstRow = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                            if (twentyFirstRow != null) {
                                                                                                                // The scroll view is looked up after all twenty-one
                                                                                                                // rows and before the labels, so its absence is
                                                                                                                // reported only when every row is present.
                                                                                                                id = ViewIds.scrollView;
                                                                                                                ScrollView scrollView = (ScrollView) ViewFinder.findView(rootView, id);
                                                                                                                if (scrollView != null) {
                                                                                                                    id = ViewIds.label1Text;
                                                                                                                    TextView label1Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                    if (label1Text != null) {
                                                                                                                        id = ViewIds.label2Text;
                                                                                                                        TextView label2Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                        if (label2Text != null) {
                                                                                                                            id = ViewIds.label3Text;
                                                                                                                            TextView label3Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                            if (label3Text != null) {
                                                                                                                                id = ViewIds.label4Text;
                                                                                                                                TextView label4Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                                if (label4Text != null) {
                                                                                                                                    id = ViewIds.label5Text;
                                                                                                                                    TextView label5Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                                    if (label5Text != null) {
                                                                                                                                        id = ViewIds.label6Text;
                                                                                                                                        TextView label6Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                                        if (label6Text != null) {
                                                                                                                                            id = ViewIds.label7Text;
                                                                                                                                            TextView label7Text = (TextView) ViewFinder.findView(rootView, id);
                                                                                                                                            if (label7Text != null) {
                                                                                                                                                // The footer is the last required view. Once it is
                                                                                                                                                // found, every local holds a non-null view.
                                                                                                                                                id = ViewIds.footerLayout;
                                                                                                                                                LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(rootView, id);
                                                                                                                                                if (footerLayout != null) {
                                                                                                                                                    // Arguments follow the constructor's parameter order
                                                                                                                                                    // exactly. rootView is cast here, the only point
                                                                                                                                                    // where the root's type is checked.
                                                                                                                                                    return new ContentLayoutBinding((LinearLayout) rootView, iconImage, headerLayout, titleText, contentLayout, subtitleText, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, tenthRow, eleventhRow, twelfthRow, thirteenthRow, fourteenthRow, fifteenthRow, sixteenthRow, seventeenthRow, eighteenthRow, nineteenthRow, twentiethRow, twentyFirstRow, scrollView, label1Text, label2Text, label3Text, label4Text, label5Text, label6Text, label7Text, footerLayout);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message, and throws Resources.NotFoundException instead if the
        // id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, so callers of bind and
        // inflate never receive a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
