package com.sdk.camera.ui.activity;

import com.sdk.camera.base.BaseActivity;

/**
 * Base of the screens that show the camera's data.
 */
public abstract class BaseDataUI extends BaseActivity {
}
