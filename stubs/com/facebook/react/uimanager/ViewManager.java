// Stand-in for React Native's ViewManager (see README).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
