/*
 * Empty package-private class; it declares no state or behavior.
 */
package user.api.request;

class EmptyUserRequest {

}
