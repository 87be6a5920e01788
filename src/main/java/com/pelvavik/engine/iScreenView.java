package com.pelvavik.engine;

/**
 * What a screen needs of the view that shows it.
 */
public interface iScreenView {
    /**
     * Redraws the view; may be called from any thread.
     */
    void invalidate();
}
