/*
 * Holds a UserAccount given through a setter that returns the builder for chaining.
 */
package login.event;

import lib.core.user.data.UserAccount;

/**
 * @description 登录实体对象 Builder
 */
public class LoginUserBuilder {

    private UserAccount user;

    public LoginUserBuilder setUser(UserAccount user) {
        this.user = user;
        return this;
    }
}
