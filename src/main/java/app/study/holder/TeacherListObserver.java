/*
 * Receives the teacher-list response for a TeacherViewHolder and updates that holder's fields
 * directly. It shows the holder's loading view on subscribe and hides it on completion or error.
 * On each result it either fills the adapter and shows the section, or hides the section.
 */
package app.study.holder;

import android.text.TextUtils;

import com.obdera.talvivel.estudy.model.entity.TeacherList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TeacherListObserver implements Observer<TeacherList> {
    final TeacherViewHolder  holder;
TeacherListObserver(TeacherViewHolder holder){
    this.holder=holder;
}
    @Override
    public void onSubscribe(Disposable value) {
        holder.loader.getLoadingView().show();
    }
    @Override
    public void onNext(TeacherList teacherList) {
        if(teacherList==null){
            holder.setRootVisible(false);
            return;
        }
        // Only a code equal to the string "1" is accepted. TextUtils.equals is null-safe, so a
        // null code also hides the section.
        if(!TextUtils.equals(teacherList.getCode(),"1")){
            holder.setRootVisible(false);
            return;
        }
        TeacherList.ResultBean result=teacherList.getResult();
        if(result==null){
            holder.setRootVisible(false);
            return;
        }
        // The list is stored on the holder before the empty check, so a null or empty list is kept
        // there while the section is hidden.
        holder.teacherList =result.getTeacherList();
        if(holder.teacherList ==null||holder.teacherList.size()==0){
            holder.setRootVisible(false);
            return;
        }
        holder.adapter.setTeacherList(holder.teacherList);
        holder.setRootVisible(true);
    }
    @Override
    public void onComplete() {
        holder.loader.getLoadingView().hide();
    }
    @Override
    public void onError(Throwable e) {
        // An error only hides the loader; the section keeps whatever visibility it had.
        holder.loader.getLoadingView().hide();
    }
}
