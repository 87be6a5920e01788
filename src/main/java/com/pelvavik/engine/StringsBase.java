package com.pelvavik.engine;

/**
 * A handle to one Android string resource, read with AppResources.getString.
 */
public class StringsBase {
    public final int resourceId;

    protected StringsBase(int resourceId) {
        this.resourceId = resourceId;
    }
}
