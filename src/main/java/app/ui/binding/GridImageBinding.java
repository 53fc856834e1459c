/*
 * Holds typed references to a grid layout whose root is a LinearLayout. The layout has twelve
 * LinearLayout rows, twelve ImageViews and an included header wrapped in its own
 * ToolbarHeaderBinding. Both inflate overloads create the layout from
 * ResourceIds.LayoutIds.gridImage and pass the new view to bind. bind resolves the toolbar first,
 * then the rows and images in one fixed order, and calls the constructor only when every lookup
 * succeeded. Otherwise it throws an exception naming the first absent id. The resulting object is
 * immutable, and callers read views through the public fields or getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GridImageBinding {
    /**
     * The inflated view itself, cast from the View passed to bind.
     */
    public final LinearLayout root;
    /**
     * A nested binding built from the child found under ViewIds.toolbar, not a raw view.
     */
    public final ToolbarHeaderBinding toolbar;
    /**
     * The rows are numbered by field name only. bind looks up rows 1 to 5 first, then images 1 to
     * 10, then rows 6 to 10, images 11 and 12, and rows 11 and 12 last.
     */
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    /**
     * Each image is looked up by its own ViewIds.imageN id, with the number in the id matching the
     * number in the field.
     */
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    public final ImageView image10;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final LinearLayout row10;
    public final ImageView image11;
    public final ImageView image12;
    public final LinearLayout row11;
    public final LinearLayout row12;

    /**
     * The parameter order matches the lookup order in bind, which keeps the long argument list at
     * the call site aligned. Swapping two arguments of the same type would still compile but mix
     * up the fields. No nulls are checked here.
     */
    public GridImageBinding(LinearLayout root, ToolbarHeaderBinding toolbar, LinearLayout row1, LinearLayout row2, LinearLayout row3,
            LinearLayout row4, LinearLayout row5, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
            ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image9, ImageView image10,
            LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9, LinearLayout row10,
            ImageView image11, ImageView image12, LinearLayout row11, LinearLayout row12) {
        this.root = root;
        this.toolbar = toolbar;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.row10 = row10;
        this.image11 = image11;
        this.image12 = image12;
        this.row11 = row11;
        this.row12 = row12;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, so adding it to a window or parent is
     * the caller's job unless inflate already attached it.
     */
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The inflater receives parent for layout params but never attaches to it, so the returned
     * view is the grid root rather than the parent. With attachToParent true, addView places the
     * root as the parent's last child, and parent must not be null.
     */
    public static GridImageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.LayoutIds.gridImage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * A chain of 25 nested null checks, one per child, in a fixed order. The variable resId is
     * reassigned before every lookup, so on any failure it holds the id that failed. Control then
     * falls out of all the nesting to the shared throw at the end. Nothing is partially returned,
     * so a caller gets either a complete binding or an exception.
     */
    public static GridImageBinding bind(View view) {
        // The toolbar is resolved first, so a layout without it fails before any row or image is
        // looked up.
        int resId = ResourceIds.ViewIds.toolbar;
        View toolbarView = BindingUtils.ViewFinder.findRequiredView(view, resId);
        if (toolbarView != null) {
            // The toolbar child is handed to ToolbarHeaderBinding.bind right away, before any row
            // or image lookup runs.
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
            // From here on, each step follows the same pattern: set resId, look up and cast the
            // child, then go one level deeper only if the result is non-null.
            resId = ResourceIds.ViewIds.row1;
            LinearLayout row1 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
            if (row1 != null) {
                resId = ResourceIds.ViewIds.row2;
                LinearLayout row2 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                if (row2 != null) {
                    resId = ResourceIds.ViewIds.row3;
                    LinearLayout row3 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                    if (row3 != null) {
                        resId = ResourceIds.ViewIds.row4;
                        LinearLayout row4 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                        if (row4 != null) {
                            resId = ResourceIds.ViewIds.row5;
                            LinearLayout row5 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                            if (row5 != null) {
                                // The images start only after all five leading rows were found. If
                                // row3 is missing, the chain stops there and no image is looked
                                // up.
                                resId = ResourceIds.ViewIds.image1;
                                ImageView image1 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                if (image1 != null) {
                                    resId = ResourceIds.ViewIds.image2;
                                    ImageView image2 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                    if (image2 != null) {
                                        resId = ResourceIds.ViewIds.image3;
                                        ImageView image3 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                        if (image3 != null) {
                                            resId = ResourceIds.ViewIds.image4;
                                            ImageView image4 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                            if (image4 != null) {
                                                resId = ResourceIds.ViewIds.image5;
                                                ImageView image5 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                if (image5 != null) {
                                                    resId = ResourceIds.ViewIds.image6;
                                                    ImageView image6 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                    if (image6 != null) {
                                                        resId = ResourceIds.ViewIds.image7;
                                                        // Worked case: if images 1 to 6 exist and image7
                                                        // does not, this lookup gives null. resId still
                                                        // equals ViewIds.image7, so the exception names
                                                        // image7, and row6 through row12 are never looked
                                                        // up.
                                                        ImageView image7 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                        if (image7 != null) {
                                                            resId = ResourceIds.ViewIds.image8;
                                                            ImageView image8 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                            if (image8 != null) {
                                                                resId = ResourceIds.ViewIds.image9;
                                                                ImageView image9 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                if (image9 != null) {
                                                                    resId = ResourceIds.ViewIds.image10;
                                                                    ImageView image10 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                    if (image10 != null) {
                                                                        // Rows 6 to 10 are checked only after all ten
                                                                        // leading images, so a missing row6 is reported only
                                                                        // when images 1 to 10 are present.
                                                                        resId = ResourceIds.ViewIds.row6;
                                                                        LinearLayout row6 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                        if (row6 != null) {
                                                                            resId = ResourceIds.ViewIds.row7;
                                                                            LinearLayout row7 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                            if (row7 != null) {
                                                                                resId = ResourceIds.ViewIds.row8;
                                                                                LinearLayout row8 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                if (row8 != null) {
                                                                                    resId = ResourceIds.ViewIds.row9;
                                                                                    LinearLayout row9 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                    if (row9 != null) {
                                                                                        resId = ResourceIds.ViewIds.row10;
                                                                                        LinearLayout row10 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                        if (row10 != null) {
                                                                                            // The last two images come after row10 and before
                                                                                            // rows 11 and 12, matching the constructor's
                                                                                            // parameter order.
                                                                                            resId = ResourceIds.ViewIds.image11;
                                                                                            ImageView image11 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                            if (image11 != null) {
                                                                                                resId = ResourceIds.ViewIds.image12;
                                                                                                ImageView image12 = (ImageView) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                                if (image12 != null) {
                                                                                                    resId = ResourceIds.ViewIds.row11;
                                                                                                    LinearLayout row11 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                                    if (row11 != null) {
                                                                                                        resId = ResourceIds.ViewIds.row12;
                                                                                                        LinearLayout row12 = (LinearLayout) BindingUtils.ViewFinder.findRequiredView(view, resId);
                                                                                                        // The last check. Only when row12 is non-null have
                                                                                                        // all 25 lookups passed, and the constructor runs
                                                                                                        // with the view cast to LinearLayout.
                                                                                                        if (row12 != null) {
                                                                                                            return new GridImageBinding((LinearLayout) view, toolbarBinding, row1, row2, row3, row4, row5, image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, row6, row7, row8, row9, row10, image11, image12, row11, row12);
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

        // Reached only when one of the lookups returned null. getResourceName converts the numeric
        // id in resId into its resource name for the message.
        String missingId = view.getResources().getResourceName(resId);
        String message = "Missing required view with ID: ".concat(missingId);
        // A NullPointerException is thrown with the message, rather than a null being returned, so
        // callers never get a binding with missing fields.
        throw new NullPointerException(message);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a container.
     */
    public static GridImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }
}
