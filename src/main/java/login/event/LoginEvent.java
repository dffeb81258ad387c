/*
 * Event bus payload holding a logged-in flag; the setter returns this so calls can be chained.
 */
package login.event;

/**
 * @description 登录事件
 */

public class LoginEvent {

    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public LoginEvent setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

}
