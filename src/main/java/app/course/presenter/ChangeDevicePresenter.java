/*
 * Presenter that sends an SMS code for a phone number, runs the resend countdown, and asks the
 * server to remove a device when the code matches. requestVerifyCode checks the number and starts
 * a Volley request whose callbacks go to SendCodeResponseListener and SendCodeErrorListener.
 * verifyAndChangeDevice compares the digest of the typed code with the digest from that response,
 * then calls removeEquipmentRequest through requestService.
 */
package app.course.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;
import app.net.request.ApiRequests;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.request.params.RequestParams;
import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;
import lib.common.mvp.BasePresenter;
import io.reactivex.Observer;
import study.contract.CountDownView;
import study.network.StudyApiClient;

public class ChangeDevicePresenter extends BasePresenter<StudyApiClient, CountDownView>
{
    /**
     * Kept so cancelTimer can stop the countdown started last; it is null until startTimer runs.
     */
    private CountDownTimer countDownTimer;

    public void cancelTimer()
    {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void startTimer()
    {
        // Uses 60500 ms in 1000 ms steps, so the countdown lasts about 60.5 s with a tick each
        // second.
        countDownTimer = new CountDownHelper(this, 60500, 1000);
        countDownTimer.start();
    }

    @Override
    public StudyApiClient createModel()
    {
        return StudyApiClient.getInstance();
    }

    public void requestVerifyCode(String mobile)
    {
        // An empty or null number stops here with a tip and no loading dialog; no other format
        // check is made.
        if (TextUtils.isEmpty(mobile)) {
            view.showTips("手机号为空或有误");
            return;
        }
        view.showDialogLoadingView();
        sendLoginMessage(mobile);
    }

    public void sendLoginMessage(String mobile)
    {
        RequestParams params = LoginType.SEND_LOGIN_MESSAGE;
        params.putParam("phone", mobile);
        String url = LoginRequestBuilder.getInstance().getUrl(params);
        Request<String> request = new StringRequest(url, new SendCodeResponseListener(this), new SendCodeErrorListener(this));
        // Volley DefaultRetryPolicy with a 10000 ms timeout, 0 retries and backoff multiplier 1.0,
        // so a slow send fails once after 10 s and is not resent.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    private String getSalt()
    {
        // the key of the SMS code digest, the same one PhoneLoginView checks the login message with
        return "PRIVATE_KEY_PLACEHOLDER";
    }

    public void verifyAndChangeDevice(String code, String md5String, String address)
    {
        // The entered code is checked against the digest received with the SMS response
        String tmpMD5String = DigestUtils.digest(code + getSalt());
        // An empty received digest fails before any comparison, so nothing is removed until a send
        // has succeeded. TextUtils.equals also handles null.
        if (TextUtils.isEmpty(md5String) || !TextUtils.equals(tmpMD5String, md5String)) {
            view.showTips("请输入正确的验证码");
            return;
        }
        requestService.request(ApiRequests.removeEquipmentRequest(address)).subscribe(createRemoveEquipmentObserver());
    }

    private Observer<UpdateShippingAddressInfo> createRemoveEquipmentObserver()
    {
        return new RemoveEquipmentObserver(this);
    }
}
