/*
 * Part of the stand-in server for the app's servers: the endpoints of live classes and replays (jobs 25, 26).
 */
package standin.server;

class LiveEndpoints {

    static void register(final StandInServer server) {
    }
}
