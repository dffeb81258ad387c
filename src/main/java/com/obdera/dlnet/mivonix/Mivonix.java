package com.obdera.dlnet.mivonix;

/**
 * Entry to the gateway: each call gives a fresh request with its own AES key.
 */
public class Mivonix {

    public static MivonixRequest newRequest() {
        return new MivonixRequest();
    }
}
