package com.sdk.camera.ui.activity;

/**
 * 主界面
 */
public class SDKDemoUI extends MainActivity {


}
