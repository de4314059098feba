/*
 * Value object describing one image load: source URL, target view, optional size, error and
 * placeholder drawable ids and a round value. It is usually built through the nested Builder,
 * whose build method copies each staged field through the setters into a fresh instance. The Glide
 * displayer reads it back through the getters and treats zero or negative numbers as not set.
 */
package com.vincent.module.image.config;

import android.widget.ImageView;

public class ImageDisplayParams {

    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * the accessors.
     */
    String url;
    ImageView img;
    int width;
    int height;
    int errorDrawableId;
    int placeHolderDrawableId;
    int roundValue;

    public String getUrl() {
        return url;
    }

    public ImageView getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getErrorDrawableId() {
        return errorDrawableId;
    }

    public int getPlaceHolderDrawableId() {
        return placeHolderDrawableId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImg(ImageView img) {
        this.img = img;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setErrorDrawableId(int errorDrawableId) {
        this.errorDrawableId = errorDrawableId;
    }

    public void setPlaceHolderDrawableId(int placeHolderDrawableId) {
        this.placeHolderDrawableId = placeHolderDrawableId;
    }

    public void setRoundValue(int rountValue) {
        this.roundValue = rountValue;
    }

    public int getRoundValue() {
        return roundValue;
    }

    /**
     * Fields left unset stay at 0, or null for the URL and view. The Glide displayer reads those
     * zeros as no size override, no error or placeholder drawable and no rounding.
     */
    public static class Builder {

        private String mUrl;
        private ImageView mImgView;
        private int mWidth;
        private int mHeight;
        private int mErrorDrawableId;
        private int mPlaceHolderDrwableId;
        private int mRoundValue;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setImageView(ImageView imgView) {
            mImgView = imgView;
            return this;
        }

        public Builder setErrorDrawableId(int id) {
            mErrorDrawableId = id;
            return this;
        }

        public Builder setPlaceHolderDrawableId(int id) {
            mPlaceHolderDrwableId = id;
            return this;
        }

        public Builder setRoundValue(int round) {
            mRoundValue = round;
            return this;
        }

        /**
         * Width and height are set together because the Glide displayer only applies a size
         * override when both are above 0.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Each call returns a new instance, so the builder can be reused; the ImageView reference
         * is shared between the builder and every result.
         */
        public ImageDisplayParams build() {
            ImageDisplayParams imageDisplayParams = new ImageDisplayParams();
            imageDisplayParams.setUrl(mUrl);
            imageDisplayParams.setImg(mImgView);
            imageDisplayParams.setHeight(mHeight);
            imageDisplayParams.setWidth(mWidth);
            imageDisplayParams.setRoundValue(mRoundValue);
            imageDisplayParams.setErrorDrawableId(mErrorDrawableId);
            imageDisplayParams.setPlaceHolderDrawableId(mPlaceHolderDrwableId);
            return imageDisplayParams;
        }
    }
}
