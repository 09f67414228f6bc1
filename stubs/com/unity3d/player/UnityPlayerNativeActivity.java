// Stand-in for Unity's native player activity: here the same plain Activity as UnityPlayerActivity.
package com.unity3d.player;

/**
 * Extends UnityPlayerActivity here; Unity's own class extends NativeActivity.
 */
public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
