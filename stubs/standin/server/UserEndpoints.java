/*
 * Part of the stand-in server for the app's servers: the endpoints of the user centre (jobs 39-43, 45-47).
 */
package standin.server;

class UserEndpoints {

    static void register(final StandInServer server) {
    }
}
