package lib.core.base.app.config;

/**
 * The domain the gateway requests name, the one the public-key and server-time requests send.
 */
public final class DomainConfig {

    static final String DOMAIN = "cdel";

    private DomainConfig() {
    }

    public static String getDomain() {
        return DOMAIN;
    }
}
