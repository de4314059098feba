/*
 * Shows a fixed product catalogue: onCreate binds an empty list to a ProductListAdapter, then
 * getProductData fills that same list from three parallel resource arrays (names, descriptions,
 * icons) and tells the adapter to redraw.
 */
package com.sdk.camera.ui.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.camera.R;
import com.sdk.camera.adapter.ProductListAdapter;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;

    private List<ProductInfo> mProductList = new ArrayList<>();
    private ProductListAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        setTopTitle(R.string.more_product);
        ButterKnife.bind(this);
        // mAdapter must exist before getProductData runs, because that method ends by notifying
        // it.
        mAdapter = new ProductListAdapter(mProductList);
        mListView.setAdapter(mAdapter);
        getProductData();
    }

    private void getProductData() {
        String[] names = getResources().getStringArray(R.array.array_product_name);
        String[] description = getResources().getStringArray(R.array.array_product_description);
        // Icon ids are read from the typed array, with 0 for an entry that is not a resource, and
        // the array is recycled before the items are built.
        TypedArray ar = getResources().obtainTypedArray(R.array.array_product_img);
        int len = ar.length();
        int[] iconIds = new int[len];

        for (int i = 0; i < len; i++) {
            iconIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();

        // The arrays are matched by index and names sets the count, so description and the icon
        // array each need at least as many entries as names.
        for (int i = 0; i < names.length; i++) {
            ProductInfo info = new ProductInfo();
            info.setName(names[i]);
            info.setIconId(iconIds[i]);
            info.setDescription(description[i]);
            mProductList.add(info);
        }
        mAdapter.notifyDataSetChanged();
    }

}
