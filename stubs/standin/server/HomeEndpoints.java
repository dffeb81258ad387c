/*
 * Part of the stand-in server for the app's servers: the endpoints of the home tab and its pages (jobs 9-14, 44).
 */
package standin.server;

class HomeEndpoints {

    static void register(final StandInServer server) {
    }
}
