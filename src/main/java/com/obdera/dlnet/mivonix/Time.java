package com.obdera.dlnet.mivonix;

/**
 * The "params" object of the key and time requests: the device time in milliseconds as text.
 */
public class Time {

    private String time;

    public void setTime(String time) {
        this.time = time;
    }
}
