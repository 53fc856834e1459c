/*
 * Looks up views by id under a binding's root for the binding classes. Every public method
 * delegates to findChildViewById, so all the alias names, including findRequiredView and
 * findOptionalView, behave the same and none of them checks for null.
 */
package BindingUtils;

import android.view.View;

/**
 * Finds a child view of a binding's root by id, or null when the layout has none; the bindings
 * throw their own "Missing required view" on null.
 */
public class ViewFinder {

    /**
     * The cast is unchecked, so a view of another class is not caught here. It fails with
     * ClassCastException only where the caller assigns the result to a concrete type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A null root gives null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T bind(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
