/*
 * Picture file record that adds nothing to BaseFileInfo's file field and hashing.
 */
package com.sdk.camera.entity;

public class PictureInfo  extends BaseFileInfo{

}
