/*
 * Part of the stand-in server for the app's servers: the endpoints of course lists, playback and downloads (jobs 15-19).
 */
package standin.server;

class CourseEndpoints {

    static void register(final StandInServer server) {
    }
}
