package com.obdera.framework.crypto;

import java.security.Provider;

/**
 * The security provider DesCipherHelper installs before it asks for "DES". The platform's own
 * providers already serve DES, so this one adds no algorithms of its own.
 */
public class DesProvider extends Provider {

    public DesProvider() {
        super("DesProvider", 1.0, "DES cipher provider of the framework");
    }
}
