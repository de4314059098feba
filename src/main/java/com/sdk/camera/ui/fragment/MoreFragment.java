/*
 * Sets up three rows on the more tab, each opening an activity through the open helper. The
 * version row chooses its screen at tap time, from whether Bugly's Beta reports upgrade info.
 */
package com.sdk.camera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseFragment;
import com.sdk.camera.ui.activity.ManualActivity;
import com.sdk.camera.ui.activity.ProductActivity;
import com.sdk.camera.ui.activity.VersionUpdateActivity;
import com.sdk.camera.ui.activity.VersionUpdateActivityNewVersion;
import com.tencent.bugly.beta.Beta;

/**
 * The more tab: the manual, the products and the version.
 */
public class MoreFragment extends BaseFragment {

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ((TextView) view.findViewById(R.id.top_title)).setText(R.string.tab_more);
        // Each tap starts a new activity, and no result comes back.
        view.findViewById(R.id.tv_manual).setOnClickListener(v -> open(ManualActivity.class));
        view.findViewById(R.id.tv_product).setOnClickListener(v -> open(ProductActivity.class));
        // The new-version screen only when the upgrade service knows of an upgrade.
        view.findViewById(R.id.tv_version_update).setOnClickListener(v -> open(Beta.getUpgradeInfo() != null
                ? VersionUpdateActivityNewVersion.class : VersionUpdateActivity.class));
        return view;
    }

    /**
     * getContext() must be non-null, which holds while the view is showing.
     */
    private void open(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }
}
