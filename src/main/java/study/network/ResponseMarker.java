/*
 * Package-private class with no members and no behaviour.
 */
package study.network;

class ResponseMarker {
}
