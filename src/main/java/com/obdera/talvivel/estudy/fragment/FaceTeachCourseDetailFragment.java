/*
 * Displays one face-teach course's details from a FaceInfoBean handed in through setFaceInfo: the
 * title and subtitle, an objective and a subjective section each with a name, discount title,
 * discount text and class list, the payment options, and the contact details. initData inflates
 * the layout, finds every view and binds at once. bindData dereferences faceInfo, so setFaceInfo
 * has to be called before initData runs.
 */
package com.obdera.talvivel.estudy.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.obdera.talvivel.estudy.view.FuKuanLayout;
import com.talrivel.talvivel.R;

import app.study.adapter.ObjectiveClassAdapter;
import app.study.adapter.SubjectiveClassAdapter;

import java.util.List;

public class FaceTeachCourseDetailFragment extends BaseFragment {

    private RecyclerView objectiveRecyclerView;
    private RecyclerView subjectiveRecyclerView;
    private TextView titleView;//课程名称
    private TextView inductView;//课程引导
    private TextView addressView;
    private TextView offerTitleView;//优惠信息标题
    private TextView offerTextView;//优惠内容
    private TextView youhuiTitleView;//优惠标题
    private TextView subjectiveAddressView;
    private TextView youhuiContentView;//优惠内容
    private TextView fukuanTitleView;//付款
    private TextView contactTitleView;//联系方式
    private TextView phoneContentView;//联系电话
    private LinearLayout fukuanLayout;//付款
    /**
     * Supplied through setFaceInfo, not through the arguments bundle; bindData reads it as given.
     */
    private CourseFaceBean.DataBean.FaceInfoBean faceInfo;


    /**
     * All three module factories return null, so this fragment supplies no header, loading or
     * error module of its own.
     */
    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    @Override
    public LoadingView createBottomModule() {
        return null;
    }

    @Override
    public ErrorView createTopModule() {
        return null;
    }

    private void bindData() {
        titleView.setText(faceInfo.getTitle());
        inductView.setText(faceInfo.getSecondTitle());
        // The objective fields come from getObjectiveMap here; the matching subjective fields are
        // set below from getSubjectiveMap.
        addressView.setText(faceInfo.getObjectiveMap().getTypeName());
        offerTitleView.setText(faceInfo.getObjectiveMap().getTypeDiscountName());
        offerTextView.setText(faceInfo.getObjectiveMap().getTypeDiscountInfo());
        // Each list gets its own layout manager built with this fragment and its context, and its
        // adapter receives the class list after being attached.
        objectiveRecyclerView.setLayoutManager(new ObjectiveClassLayoutManager(this, getContext()));
        ObjectiveClassAdapter faceObjectiveAdapter = new ObjectiveClassAdapter();
        objectiveRecyclerView.setAdapter(faceObjectiveAdapter);
        faceObjectiveAdapter.setClasses(faceInfo.getObjectiveMap().getClassList());
        subjectiveRecyclerView.setLayoutManager(new SubjectiveClassLayoutManager(this, getContext()));
        SubjectiveClassAdapter facetSubjectiveAdapter = new SubjectiveClassAdapter();
        subjectiveRecyclerView.setAdapter(facetSubjectiveAdapter);
        facetSubjectiveAdapter.setClasses(faceInfo.getSubjectiveMap().getClassList());
        // A null pay list adds no rows; otherwise one FuKuanLayout per entry is appended in list
        // order, so three entries give three child views.
        List<CourseFaceBean.DataBean.FaceInfoBean.PayListBean> payList = faceInfo.getPayList();//付款方式
        if (payList != null) {
            for (int i = 0; i < payList.size(); i++) {
                CourseFaceBean.DataBean.FaceInfoBean.PayListBean payListBean = payList.get(i);
                FuKuanLayout fuKuanLayout = new FuKuanLayout(getActivity());
                fuKuanLayout.setDataNotify(payListBean);
                fukuanLayout.addView(fuKuanLayout);
            }
        }
        subjectiveAddressView.setText(faceInfo.getSubjectiveMap().getTypeName());
        youhuiTitleView.setText(faceInfo.getSubjectiveMap().getTypeDiscountName());
        youhuiContentView.setText(faceInfo.getSubjectiveMap().getTypeDiscountInfo());
        contactTitleView.setText(faceInfo.getContactName());
        phoneContentView.setText(faceInfo.getContactInfo());

    }

    public void setFaceInfo(CourseFaceBean.DataBean.FaceInfoBean faceInfo) {
        this.faceInfo = faceInfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.face_teach_detail);
        objectiveRecyclerView = findViewById(R.id.rv_face_course);
        subjectiveRecyclerView = findViewById(R.id.rv_face_suj_course);
        titleView = findViewById(R.id.tv_face_course_title);
        inductView = findViewById(R.id.tv_face_course_induct);
        addressView = findViewById(R.id.tv_study_address);
        offerTitleView = findViewById(R.id.tv_offer_information_title);
        offerTextView = findViewById(R.id.tv_offer_information_text);
        subjectiveAddressView = findViewById(R.id.tv_subjectivity_address);
        youhuiTitleView = findViewById(R.id.course_face_title_youhui_tv);
        youhuiContentView = findViewById(R.id.course_face_youhui_content_tv);
        fukuanTitleView = findViewById(R.id.course_face_title_fukuan_tv);
        contactTitleView = findViewById(R.id.course_face_title_phone_tv);
        phoneContentView = findViewById(R.id.course_face_phone_content_tv);
        fukuanLayout = findViewById(R.id.course_face_fukuan_layout);

        // Binding runs last, once every view above is found, and needs faceInfo already set.
        bindData();
    }
}
