/*
 * Callback interface that receives the Item the user clicked.
 */
package com.sdk.camera.share;

public interface OnItemClickListener {
     void click(Item item);
}
