/*
 * RxJava observer that receives study package authorization data and stores the resolved result in
 * fragment.studyPackageAuth, where the objective and subjective PDF click handlers read it. It
 * then shows the study plan row when the jurisdiction is 1, 2 or 3 and hides it when the value is
 * 0.
 */
package com.obdera.talvivel.user.fragment;

import android.util.Log;
import android.view.View;

import com.obdera.talvivel.user.response.StudyPackgeAuthData;
import questionbank.data.request.RequestFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StudyPackageAuthObserver implements Observer<StudyPackgeAuthData> {
    final UserFragment fragment;

    StudyPackageAuthObserver(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, and the row's visibility is left as it was; String.valueOf turns
        // a null message into the text "null".
        Log.e(fragment.TAG, String.valueOf(e.getMessage()));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is handed to the fragment through addDisposable, so the fragment owns the
        // subscription's lifetime.
        fragment.addDisposable(d);
    }

    @Override
    public void onNext(StudyPackgeAuthData studyPackgeAuthData) {
        fragment.studyPackageAuth = RequestFactory.resolveJurisdiction(studyPackgeAuthData);
        int studyAuthJurisdiction = fragment.studyPackageAuth.getJurisdiction();
        switch (studyAuthJurisdiction) {
            case 0:
                fragment.studyPlanLayout.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                fragment.studyPlanLayout.setVisibility(View.VISIBLE);
                break;
            // Values outside 0 to 3 leave the row's visibility unchanged.
            default:
                break;
        }
    }

    @Override
    public void onComplete() {

    }
}
