// Stand-in for the TakePhoto library's CropOptions: the cropped picture's size in pixels. The stand-in
// always crops in-process, so withOwnCrop is accepted and ignored.
package com.jph.takephoto.model;

public class CropOptions {
    private int outputX, outputY;

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
