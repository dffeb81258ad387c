/*
 * Handles the category-entrance response for a ChoicenessHolder. The loading view is shown on
 * subscribe and hidden on error or completion. onNext either fills the holder's adapter and shows
 * its root layout, or hides that layout.
 */
package app.study.holder;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.StudyMainEntrance;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChoicenessEntranceObserver implements Observer<StudyMainEntrance> {
    final ChoicenessHolder holder;

    ChoicenessEntranceObserver(ChoicenessHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        holder.loadingHelper.getLoadingView().showLoading();
    }

    @Override
    public void onNext(StudyMainEntrance entrance) {
        if (entrance == null) {
            holder.setRootVisible(false);
            return;
        }
        // The code here is a string. TextUtils.equals treats a null code as unequal to "1", so a
        // null code also hides the section.
        if (!TextUtils.equals(entrance.getCode(), "1")) {
            holder.setRootVisible(false);
            return;
        }
        StudyMainEntrance.ResultBean result = entrance.getResult();
        if (result == null) {
            holder.setRootVisible(false);
            return;
        }
        // The list is stored on the holder before the empty check. The click listener's bounds
        // test reads this field, so it sees this list even when it is null or empty.
        holder.categories = result.getCategoryList();
        if (holder.categories == null || holder.categories.size() == 0) {
            holder.setRootVisible(false);
            return;
        }
        holder.adapter.setCategoryList(holder.categories);
        holder.setRootVisible(true);
    }

    @Override
    public void onError(Throwable e) {
        holder.loadingHelper.getLoadingView().hideLoading();
    }

    @Override
    public void onComplete() {
        holder.loadingHelper.getLoadingView().hideLoading();
    }
}
