package testsupport;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import lib.core.framework.module.CorePreferences;

/** Stores the stand-in gateway's public key where the app keeps the one its first gateway call fetches (+/key/public). */
public final class GatewayKey {

    private GatewayKey() {
    }

    public static void install() throws IOException {
        Properties settings = new Properties();
        FileInputStream in = new FileInputStream("stubs/standin/server/standin.properties");
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        CorePreferences.getInstance().putString("public_key_sp", settings.getProperty("gateway.rsa.public"));
    }
}
