/*
 * Receives a network status code; SystemNetworkListener handles codes 1, 2 and 3.
 */
package player.callback;

public interface NetworkStateListener {

    void onNetworkChanged(int netStatus);
}
