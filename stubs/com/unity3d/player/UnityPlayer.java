package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: a message to the game's scripts is printed and logged
 * (tag "UnityPlayer"), so that a run or a test can see it.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(\"" + message + "\")";
        System.out.println("UnitySendMessage " + line);
        Log.i("UnityPlayer", line);
    }
}
