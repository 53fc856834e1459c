/*
 * Binds the views of the LayoutIds.expandableMenu layout to typed, final fields so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which pass the new view to bind, or hands an already inflated view straight
 * to bind. bind looks up twenty-two required children by ID through ViewFinder.findChildView and
 * wraps the nav bar child in a ToolbarHeaderBinding. The binding is constructed only when every
 * lookup succeeded; the first missing view stops the chain and is reported by its resource name.
 * An instance holds only view references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.LayoutIds;
import app.ui.binding.ViewIds;
import BindingUtils.ViewFinder;

/**
 * All fields are final and set once by the constructor; bind never passes null for any of them,
 * but the public constructor itself does not check its arguments.
 */
public final class ExpandableMenuBinding {
    /**
     * The root view that bind received, cast to LinearLayout; getRoot returns this same object.
     */
    public final LinearLayout rootView;
    public final TextView textC;
    public final Button fifthButton;
    public final ImageView imageB;
    public final ImageView imageA;
    public final LinearLayout footerLayout;
    public final ImageView imageC;
    public final Button secondButton;
    public final ImageView imageD;
    public final Button firstButton;
    public final TextView textA;
    public final ImageView imageE;
    public final ImageView imageF;
    public final LinearLayout contentLayout;
    public final ExpandableListView expandableList;
    public final ImageView imageG;
    public final TextView textB;
    public final LinearLayout bodyLayout;
    public final Button fourthButton;
    public final ImageView imageH;
    /**
     * Holds a ToolbarHeaderBinding built from the child under ViewIds.navBar, not the raw child
     * view.
     */
    public final ToolbarHeaderBinding navInclude;
    public final LinearLayout panelLayout;
    public final Button thirdButton;

    /**
     * Arguments are positional and many share a type, so a caller must follow this exact order,
     * which differs from the field declaration order: five Buttons, contentLayout, the header
     * binding, the list, imageA to imageG, panelLayout, bodyLayout, imageH, textA, footerLayout,
     * textB, textC. Swapping two arguments of the same type still compiles and silently wires the
     * wrong view to a field.
     */
    public ExpandableMenuBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, 
            Button button4, Button button5, LinearLayout linearLayout2, ToolbarHeaderBinding navInclude, 
            ExpandableListView expandableListView, ImageView imageView, ImageView imageView2, ImageView imageView3, 
            ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, 
            LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView8, TextView textView, 
            LinearLayout linearLayout5, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
        this.contentLayout = linearLayout2;
        this.navInclude = navInclude;
        this.expandableList = expandableListView;
        this.imageA = imageView;
        this.imageB = imageView2;
        this.imageC = imageView3;
        this.imageD = imageView4;
        this.imageE = imageView5;
        this.imageF = imageView6;
        this.imageG = imageView7;
        this.panelLayout = linearLayout3;
        this.bodyLayout = linearLayout4;
        this.imageH = imageView8;
        this.textA = textView;
        this.footerLayout = linearLayout5;
        this.textB = textView2;
        this.textC = textView3;
    }

    /**
     * Returns the same LinearLayout that bind received, so the caller can place it in a window or
     * container.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root's XML layout parameters are not
     * resolved against any container.
     */
    public static ExpandableMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpandableMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type while leaving the attach step to the code below.
        View view = inflater.inflate(LayoutIds.expandableMenu, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException before bind ever runs.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Never returns null: it throws a NullPointerException naming the missing ID when any required
     * child is absent, and a ClassCastException if the root or a child is not of the expected
     * widget type.
     */
    public static ExpandableMenuBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it still holds the ID whose lookup
        // returned null; the firstButton field comes from the view under ViewIds.primaryButton.
        int id = ViewIds.primaryButton;
        Button firstButton = (Button) ViewFinder.findChildView(view, id);
        if (firstButton != null) {
            id = ViewIds.secondButton;
            Button secondButton = (Button) ViewFinder.findChildView(view, id);
            if (secondButton != null) {
                id = ViewIds.thirdButton;
                Button thirdButton = (Button) ViewFinder.findChildView(view, id);
                if (thirdButton != null) {
                    id = ViewIds.fourthButton;
                    Button fourthButton = (Button) ViewFinder.findChildView(view, id);
                    if (fourthButton != null) {
                        id = ViewIds.fifthButton;
                        Button fifthButton = (Button) ViewFinder.findChildView(view, id);
                        if (fifthButton != null) {
                            id = ViewIds.contentLayout;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(view, id);
                            if (contentLayout != null) {
                                id = ViewIds.navBar;
                                View navInclude = ViewFinder.findChildView(view, id);
                                if (navInclude != null) {
                                    // Any exception from ToolbarHeaderBinding.bind propagates from
                                    // here, before the list and the later views are looked up.
                                    ToolbarHeaderBinding navBinding = ToolbarHeaderBinding.bind(navInclude);
                                    id = ViewIds.expandableList;
                                    ExpandableListView expandableList = (ExpandableListView) ViewFinder.findChildView(view, id);
                                    if (expandableList != null) {
                                        id = ViewIds.imageA;
                                        ImageView imageA = (ImageView) ViewFinder.findChildView(view, id);
                                        if (imageA != null) {
                                            id = ViewIds.imageB;
                                            ImageView imageB = (ImageView) ViewFinder.findChildView(view, id);
                                            if (imageB != null) {
                                                id = ViewIds.imageC;
                                                ImageView imageC = (ImageView) ViewFinder.findChildView(view, id);
                                                if (imageC != null) {
                                                    id = ViewIds.imageD;
                                                    ImageView imageD = (ImageView) ViewFinder.findChildView(view, id);
                                                    if (imageD != null) {
                                                        id = ViewIds.imageE;
                                                        ImageView imageE = (ImageView) ViewFinder.findChildView(view, id);
                                                        if (imageE != null) {
                                                            id = ViewIds.imageF;
                                                            ImageView imageF = (ImageView) ViewFinder.findChildView(view, id);
                                                            if (imageF != null) {
                                                                id = ViewIds.imageG;
                                                                ImageView imageG = (ImageView) ViewFinder.findChildView(view, id);
                                                                if (imageG != null) {
                                                                    id = ViewIds.panelLayout;
                                                                    LinearLayout panelLayout = (LinearLayout) ViewFinder.findChildView(view, id);
                                                                    if (panelLayout != null) {
                                                                        id = ViewIds.bodyLayout;
                                                                        LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildView(view, id);
                                                                        if (bodyLayout != null) {
                                                                            id = ViewIds.imageH;
                                                                            ImageView imageH = (ImageView) ViewFinder.findChildView(view, id);
                                                                            if (imageH != null) {
                                                                                id = ViewIds.textA;
                                                                                TextView textA = (TextView) ViewFinder.findChildView(view, id);
                                                                                if (textA != null) {
                                                                                    id = ViewIds.footerLayout;
                                                                                    LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildView(view, id);
                                                                                    if (footerLayout != null) {
                                                                                        id = ViewIds.textB;
                                                                                        TextView textB = (TextView) ViewFinder.findChildView(view, id);
                                                                                        if (textB != null) {
                                                                                            id = ViewIds.textC;
                                                                                            TextView textC = (TextView) ViewFinder.findChildView(view, id);
                                                                                            if (textC != null) {
                                                                                                // Reached only when all twenty-two lookups returned
                                                                                                // non-null; the root cast requires the layout's
                                                                                                // top-level view to be a LinearLayout.
                                                                                                return new ExpandableMenuBinding((LinearLayout) view, firstButton, 
                                                                                                        secondButton, thirdButton, fourthButton, fifthButton, 
                                                                                                        contentLayout, navBinding, expandableList, imageA, 
                                                                                                        imageB, imageC, imageD, imageE, imageF, imageG, 
                                                                                                        panelLayout, bodyLayout, imageH, textA, 
                                                                                                        footerLayout, textB, textC);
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
        // Reached only after some lookup returned null, and id then names that view. Example: with
        // all five buttons present but no contentLayout, id equals ViewIds.contentLayout here, and
        // the message reads Missing required view with ID: followed by that ID's full resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
