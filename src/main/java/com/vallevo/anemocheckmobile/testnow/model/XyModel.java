package com.vallevo.anemocheckmobile.testnow.model;

/**
 * The centre of a marked nail box; dragging the box moves it.
 */
public class XyModel {

    private int x;
    private int y;

    public XyModel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
