/*
 * Plain holder for one data callback's handle, type, byte buffer, size and frame extra data.
 */
package com.sdk.camera.camera;

import ipc.android.sdk.com.FRAME_EXTDATA;

public class RealData {
    public long handle;
    public long type;
    public byte[] buffer;
    public long size;
    public FRAME_EXTDATA extData;
}
