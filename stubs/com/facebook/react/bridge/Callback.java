// Stand-in for React Native's Callback (see README).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
