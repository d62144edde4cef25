/*
 * Stand-in for Unity's player, the engine that hosts this code; no registry serves it.
 * Each message to the game is printed as one line on standard output, so the game's side can be read.
 */
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
