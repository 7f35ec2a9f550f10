/*
 * Decode size and shape; corners are rounded only when cornerRadius exceeds zero.
 */
package com.valtatix.tubar.manager.cache;

public class ImageConfig {

    public boolean circleCrop = false;
    public int cornerRadius = -1;
    public int width, height;
}
