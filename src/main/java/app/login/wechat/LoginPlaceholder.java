/*
 * Declares an empty package-private class with no members or behaviour.
 */
package app.login.wechat;

class LoginPlaceholder {
}
