/*
 * Shows an available upgrade taken from Beta.getUpgradeInfo: installed and latest version names,
 * title and feature notes. Its upgrade button starts Beta's download and opens the package URL in
 * a browser.
 */
package com.sdk.camera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.util.VersionUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class VersionUpdateActivityNewVersion extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionView;

    @BindView(R.id.tv_update_title)
    TextView mTitleView;

    @BindView(R.id.tv_update_message)
    TextView mMessageView;




    /**
     * Read once in onCreate and used again by upgrade for apkUrl.
     */
    private UpgradeInfo upgradeInfo;

    public static void openBrowser(Context context, String downloadUrl) {
        // 1、创建Intent，设置为Action_VIEW
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // 2、设置intent的Data属性
        Uri data = Uri.parse(downloadUrl);
        intent.setData(data);

        // 3、判断是否有可打开链接的浏览器
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_upgrade)
    void upgrade() {
        Beta.startDownload();
        // Each click does both: starts the download through Beta and opens apkUrl in a browser.
        openBrowser(VersionUpdateActivityNewVersion.this, upgradeInfo.apkUrl);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update_new_version);
        ButterKnife.bind(this);
        setTopTitle(R.string.version_update);
        setStatusBarColorId(R.color.base_color);

        upgradeInfo = Beta.getUpgradeInfo();

        if (mVersionView != null)
         mVersionView.setText("当前版本：" + VersionUtil.getVersionName(this)+
                 "   最新版本:"+upgradeInfo.versionName);
        mTitleView.setText(upgradeInfo.title);
        mMessageView.setText(upgradeInfo.newFeature);
    }
}
