/*
 * Stand-in for com.yancy:imageselector (an image picker no registry serves): the picker's options.
 * Only the members this app calls.
 */
package com.yancy.imageselector;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    public final ImageLoader loader;
    public final boolean multiSelect;
    public final int maxSize;
    public final boolean crop;
    public final String filePath;
    public final int steepToolBarColor;
    public final int titleBgColor;
    public final int titleSubmitTextColor;
    public final int titleTextColor;

    private ImageConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        maxSize = b.maxSize;
        crop = b.crop;
        filePath = b.filePath;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect;
        private int maxSize = 9;
        private boolean crop;
        private String filePath = "/ImageSelector/Pictures";
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            multiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int size) {
            maxSize = size;
            return this;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder filePath(String path) {
            filePath = path;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
