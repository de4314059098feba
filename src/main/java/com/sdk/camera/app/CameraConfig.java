/*
 * Holds app-wide flags; as an interface field the value is implicitly public, static and final.
 */
package com.sdk.camera.app;

public interface CameraConfig {
    //  是否app 切入后台时必须停止录制视频
    boolean mustStopRecordingVideo = true;
}
