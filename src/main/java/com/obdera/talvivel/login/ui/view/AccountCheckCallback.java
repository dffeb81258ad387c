/*
 * Checks the server's reply to the username lookup that UsernameFocusListener starts when the
 * username field loses focus, and shows a toast when the account is flagged. A failed response or
 * a null first entity ends the check without any message.
 */
package com.obdera.talvivel.login.ui.view;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.model.BaseEntity;
import com.obdera.talvivel.app.model.SimpleEntity;
import com.talrivel.talvivel.R;

/**
 * # 账号检查
 *
 */
class AccountCheckCallback implements ResultCallback {
    
    final AccountLoginView owner;

    AccountCheckCallback(AccountLoginView owner) {
        this.owner=owner;
    }

    @Override
    public void buildDataCallBack(DataResult reposeData) {
        if (!reposeData.isSuccess()) {
            return;
        }
        // Only the first element of the result list is read, and it is cast to SimpleEntity.
        BaseEntity simpleEntity = (SimpleEntity) reposeData.getResult().get(0);
        if (simpleEntity == null) {
            return;
        }
        // A position of -5 is the only value that triggers the login_er_username toast; every
        // other position passes silently.
        if (simpleEntity.getPosition() == -5) {
            new LoginToast(owner.context, R.string.login_er_username).show();
        }
    }

}
