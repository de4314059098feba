/*
 * Shows the installed version name and opens UserProtocolActivity or ContactUsActivity from two
 * views whose clicks are bound by ButterKnife.
 */
package com.sdk.camera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.util.VersionUtil;

public class VersionUpdateActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionView;

    @OnClick(R.id.user_protocol)
    void userProtocol() {
        startActivity(new Intent(VersionUpdateActivity.this, UserProtocolActivity.class));
    }

    @OnClick(R.id.home_like)
    void likeUs(){
        startActivity(new Intent(VersionUpdateActivity.this, ContactUsActivity.class));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        // ButterKnife.bind must come after setContentView, since it looks up the fields and click
        // targets in that layout.
        ButterKnife.bind(this);
        setTopTitle(R.string.version_update);
        setStatusBarColorId(R.color.base_color);

        // The version name comes from VersionUtil, after a fixed label.
        mVersionView.setText("当前版本：" + VersionUtil.getVersionName(this));
    }
}
