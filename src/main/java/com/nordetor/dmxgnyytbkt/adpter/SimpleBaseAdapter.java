/*
 * Subclasses inherit all behaviour from BaseListAdapter; the constructor only passes the context
 * and data list through to it.
 */
package com.nordetor.dmxgnyytbkt.adpter;

import android.content.Context;

import com.nordetor.dmxgnyytbkt.view.BaseListAdapter;

import java.util.List;

/**
 * BaseListAdapter under the name the old screens use.
 */
public abstract class SimpleBaseAdapter<T> extends BaseListAdapter<T> {
    public SimpleBaseAdapter(Context context, List<T> datas) {
        super(context, datas);
    }
}
