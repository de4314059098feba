/*
 * Feeds a ListView one row per ProductInfo, in list order. getView inflates item_product only when
 * no recycled row is offered, then overwrites the icon, name and description from the entry at
 * that position, so a reused row never keeps values from an earlier product.
 */
package com.sdk.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.entity.ProductInfo;

import java.util.List;

/**
 * Rows of the product list: picture, name and description.
 */
public class ProductListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference. getCount reads its size on every call, so changes the
     * caller makes show only once the list view is told to refresh.
     */
    private final List<ProductInfo> mList;

    public ProductListAdapter(List<ProductInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has all three child views, so it is reused as is. The views are
        // looked up again on every call, because no holder caches them.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        ProductInfo info = mList.get(position);
        ((ImageView) view.findViewById(R.id.iv_product)).setImageResource(info.getIconId());
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(info.getName());
        ((TextView) view.findViewById(R.id.tv_product_description)).setText(info.getDescription());
        return view;
    }
}
