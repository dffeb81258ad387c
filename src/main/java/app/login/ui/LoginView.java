/*
 * Screen-side operations for login: warnings, errors, showing and saving a user, and hiding
 * loading.
 */
package app.login.ui;

import com.obdera.talvivel.login.model.entity.User;

public interface LoginView {

    void showWarning(String msg);

    void showUser(User user);

    void showError(String msg);

    void saveUser(User user);

    void hideLoading();

}
