// Stand-in for the camera SDK's frame extra data (the real SDK is a device library with native code).
package ipc.android.sdk.com;

public class FRAME_EXTDATA {
    private int bIsKey;
    private int timestamp;

    public FRAME_EXTDATA(int bIsKey, int timestamp) {
        this.bIsKey = bIsKey;
        this.timestamp = timestamp;
    }

    public int getbIsKey() {
        return bIsKey;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
