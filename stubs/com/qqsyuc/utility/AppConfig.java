/*
 * Stand-in for the channel SDK's configuration: the channel type of this stand-in.
 */
package com.qqsyuc.utility;

public class AppConfig {
    private static final int CHANNEL_TYPE = 0;
    private static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
