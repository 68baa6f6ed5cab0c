// Stand-in for React Native's ReactMethod (see README).
package com.facebook.react.bridge;

public @interface ReactMethod {
}
