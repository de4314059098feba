/*
 * Runs startup setup on an IntentService worker thread instead of the main thread.
 * startActionAsyncInit sends an intent carrying this app's package and the init action.
 * onHandleIntent acts only when both match, then configures Bugly Beta upgrade options,
 * initialises Bugly, and sets up the image controller with a Glide displayer. Intents with any
 * other package or action are ignored.
 */
package com.sdk.camera.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.sdk.camera.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.vincent.module.image.ImageController;
import com.vincent.module.image.impl.ImageDisplayerImpl_Glide;

/**
 * 部分初始化操作放在子线程中执行
 * @see IntentService
 */
public class InitService extends IntentService {
    /**
     * 初始化异步SDK
     */
    private static final String ACTION_INIT_SDK = "com.sdk.camera.action.initsdk";
    public InitService() {
        super("InitService");
    }

    public static void startActionAsyncInit(Context context) {
        Intent intent = new Intent(context, InitService.class);
        // The package is set so that the package check in onHandleIntent passes; an intent without
        // it does nothing.
        intent.setPackage(context.getPackageName());
        intent.setAction(ACTION_INIT_SDK);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may hand over a null intent, which is skipped.
        if(intent != null){
            final String pkg = intent.getPackage();
            if (!TextUtils.isEmpty(pkg) && pkg.equals(getPackageName())) {
                final String action = intent.getAction();
                if (ACTION_INIT_SDK.equals(action)) {
                    // Beta options are assigned before Bugly.init below. They turn off the
                    // automatic upgrade check, remove the init delay, use the launcher icon for
                    // notifications and download into the public Downloads directory.
                    Beta.autoCheckUpgrade = false;
                    Beta.initDelay = 0;
                    Beta.largeIconId = R.mipmap.ic_launcher;
                    Beta.smallIconId = R.mipmap.ic_launcher;
                    Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    Beta.showInterruptedStrategy = true;

                    // bugly 渠道
                    Bugly.init(this, "YOUR_BUGLY_APP_ID", false);

                    // 图片加载展示
                    ImageController imgController=ImageController.getInstance();
                    // The Glide displayer is set before init so the controller starts with it.
                    imgController.setDisplayer(new ImageDisplayerImpl_Glide());
                    imgController.init();
                }
            }
        }

    }
}
