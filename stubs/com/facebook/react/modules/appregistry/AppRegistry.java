// Stand-in for React Native's AppRegistry JS module (see README).
package com.facebook.react.modules.appregistry;

import android.os.Bundle;

public interface AppRegistry {
    void runApplication(String appKey, Bundle launchOptions);
}
