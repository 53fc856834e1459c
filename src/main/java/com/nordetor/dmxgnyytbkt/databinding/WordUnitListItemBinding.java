/*
 * Wraps one inflated list-item layout and holds typed references to its image view, two linear
 * layouts and text view, so callers do not look them up again. A caller either inflates the layout
 * with inflate, which hands the new view to bind, or calls bind on a view it already has. bind
 * finds the four children by id under the root and builds the instance only when every one is
 * found; otherwise it throws with the name of the first missing id. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.nordetor.dmxgnyytbkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewutil.ViewFinder;

import app.res2.LayoutRes;
import res.ResourceIds;

public final class WordUnitListItemBinding {
    private final LinearLayout rootView;

    public final ImageView iv;

    public final LinearLayout ll;

    public final LinearLayout lockLl;

    public final TextView tv;

    private WordUnitListItemBinding(LinearLayout rootView, ImageView iv, LinearLayout ll,
            LinearLayout lockLl, TextView tv) {
        this.rootView = rootView;
        this.iv = iv;
        this.ll = ll;
        this.lockLl = lockLl;
        this.tv = tv;
    }

    /**
     * Lookups run in the order iv, ll, lockLl, tv and stop at the first null, so a layout missing
     * both ll and tv reports ll.
     */
    public static WordUnitListItemBinding bind(View rootView) {
        // 记录当前查找的控件 id，查找失败时用于报错
        int id = ResourceIds.iv;
        ImageView iv = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (iv != null) {
            id = ResourceIds.ll;
            LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (ll != null) {
                id = ResourceIds.lockLl;
                LinearLayout lockLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (lockLl != null) {
                    id = ResourceIds.tv;
                    TextView tv = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (tv != null) {
                        return new WordUnitListItemBinding((LinearLayout) rootView, iv, ll, lockLl, tv);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's id, which
        // is turned into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WordUnitListItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's root layout params are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static WordUnitListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent for layout params without
        // adding the view; it is added below only when attachToParent asks for it.
        View view = inflater.inflate(LayoutRes.wordUnitListItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
