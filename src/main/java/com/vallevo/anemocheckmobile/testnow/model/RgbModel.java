package com.vallevo.anemocheckmobile.testnow.model;

/**
 * The mean colour of an image area, each channel 0..255.
 */
public class RgbModel {

    private final int r;
    private final int g;
    private final int b;

    public RgbModel(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }
}
