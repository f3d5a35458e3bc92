/*
 * Base for list adapters that show one inflated layout per item and fill it through bind.
 * Subclasses set TextViews through setText. The adapter works on its own list, so the caller's
 * list can change later without changing the rows.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows, kept in the adapter's own list: setData replaces them, addData appends.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * Filled by copying element references, so adding to or clearing the caller's list later does
     * not change the rows.
     */
    private final List<T> rows = new ArrayList<>();

    RowAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        rows.addAll(data);
    }

    /**
     * Neither setData nor addData calls notifyDataSetChanged; the caller must, or the ListView
     * keeps showing the old rows.
     */
    public void setData(List<T> data) {
        rows.clear();
        rows.addAll(data);
    }

    public void addData(List<T> data) {
        rows.addAll(data);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; bind must set every field, or values from the previous
        // item stay visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        bind(convertView, getItem(position));
        return convertView;
    }

    abstract void bind(View row, T item);

    /**
     * The view with this id must be a TextView in the row layout, or the cast throws.
     */
    static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
