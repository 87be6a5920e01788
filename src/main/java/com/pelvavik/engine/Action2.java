/*
 * A callback that takes two values and returns nothing.
 */
package com.pelvavik.engine;

public interface Action2<T1, T2> {
    void Invoke(T1 arg1, T2 arg2);
}
