/*
 * Lets any thread hand a code, two ints and an object to a Handler through one static call.
 */
package com.sdk.camera.util;

import android.os.Handler;
import android.os.Message;

public class HandlerUtil {

    /**
     * Posts one message to the handler, from any thread; a null handler is ignored.
     */
    public static void sendMessageToUI(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            // obtainMessage takes a Message from the shared pool and sets its target to this
            // handler.
            Message message = handler.obtainMessage(what, arg1, arg2, obj);
            handler.sendMessage(message);
        }
    }
}
