/*
 * Supplies BaseAdapter's count and item lookups from datas, leaving getItemId and getView to
 * subclasses.
 */
package com.nordetor.dmxgnyytbkt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of rows; subclasses inflate their rows with layoutInflater and read
 * them from datas.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public LayoutInflater layoutInflater;
    /**
     * Held by reference and must not be null, since getCount calls size on it; changes to it show
     * only after notifyDataSetChanged.
     */
    public List<T> datas;

    public BaseListAdapter(Context context, List<T> datas) {
        this.layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }
}
