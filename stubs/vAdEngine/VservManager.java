package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service's VservManager, which cannot be had here. It shows no ad: it prints
 * one line with the appId and showAt it was given, and the game goes on.
 */
public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
        System.out.println("VservManager stand-in: no ad shown for appId " + config.get("appId")
                + ", showAt " + config.get("showAt"));
    }
}
