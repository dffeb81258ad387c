/*
 * Part of the stand-in server for the app's servers: the endpoints of login and account (jobs 2-8).
 */
package standin.server;

class LoginEndpoints {

    static void register(final StandInServer server) {
    }
}
