/*
 * Part of the stand-in server for the app's servers: the endpoints of the e-study shop, cart, orders, addresses and my courses (jobs 20-24, 27, 28).
 */
package standin.server;

class ShopEndpoints {

    static void register(final StandInServer server) {
    }
}
