/*
 * Single-method contract for reporting whether a network connection is present.
 */
package com.sdk.camera.listen.network;

/**
 * des:网络监听
 */
public interface NetWorkMonitor {
    boolean isConnected();
}
