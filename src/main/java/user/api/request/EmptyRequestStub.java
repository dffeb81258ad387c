/*
 * Package-private class that declares no fields or methods.
 */
package user.api.request;

class  EmptyRequestStub{

}
