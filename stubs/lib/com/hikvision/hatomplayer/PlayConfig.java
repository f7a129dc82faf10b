/*
 * Plain stand-in for Hikvision HatomPlayer's PlayConfig (com.hikvision.hatomplayer): the play
 * settings the app sets before playing.
 */
package com.hikvision.hatomplayer;

public class PlayConfig {
    public boolean hardDecode;
    public boolean privateData;
}
