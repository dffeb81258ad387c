/*
 * Part of the stand-in server for the app's servers: the endpoints of the com.talrivel app family (jobs T1-T5, com.talrivel.utils.Address).
 */
package standin.server;

class TalrivelEndpoints {

    static void register(final StandInServer server) {
    }
}
