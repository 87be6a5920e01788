/*
 * A callback that takes one value and returns nothing.
 */
package com.pelvavik.engine;

public interface Action<T> {
    void Invoke(T arg);
}
