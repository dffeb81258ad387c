/*
 * Builds its view in code, giving each view the id that the injector looks up, then fills the
 * fields through ButterKnife.inject. initView sets the title and requests the subject list. A
 * successful answer creates the adapter, and later taps mark a row through that adapter. Both
 * click handlers route through the activity itself, so BaseActivity has to implement the click and
 * item-click listener interfaces.
 */
package com.talrivel.talvivel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.adapter.SujectMenueAdapter;
import com.talrivel.application.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.HttpUtils;

import org.apache.http.Header;

import butterknife.ButterKnife;

/**
 * Book sale: the book subjects (GET_BOOK_TYPE_LIST) in the subjectId list; a tap marks the
 * subject. The views are bound by BookSellActivity$$ViewInjector.
 */
public class BookSellActivity extends BaseActivity {

    /**
     * These fields are filled by the injector from the ids set in buildLayout; they stay null
     * until inject has run.
     */
    LinearLayout backLayout;
    TextView titleText;
    TextView emailText;
    LinearLayout emailRegist;
    RelativeLayout titleLayout;
    LinearLayout topLayout;
    ListView subjectId;

    /**
     * Stays null until the first successful answer; onItemClick checks it for that reason.
     */
    private SujectMenueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(buildLayout());
        // Injection looks views up by id, so it has to follow setContentView and come before
        // initView or addOnClick touch these fields.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Stacks a title bar (back on the left, title centred, email_regist on the right) above the
     * subject list.
     */
    private View buildLayout() {
        LinearLayout top = new LinearLayout(this);
        top.setId(R.id.top_layout);
        top.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout title = new RelativeLayout(this);
        title.setId(R.id.title_layout);
        LinearLayout back = new LinearLayout(this);
        back.setId(R.id.back_layout);
        TextView backText = new TextView(this);
        backText.setText("返回");
        backText.setPadding(24, 24, 24, 24);
        back.addView(backText);
        title.addView(back);
        TextView titleView = new TextView(this);
        titleView.setId(R.id.title_text);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.addView(titleView, center);
        LinearLayout right = new LinearLayout(this);
        right.setId(R.id.email_regist);
        TextView rightText = new TextView(this);
        rightText.setId(R.id.email_text);
        right.addView(rightText);
        RelativeLayout.LayoutParams end = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        end.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        end.addRule(RelativeLayout.CENTER_VERTICAL);
        title.addView(right, end);
        top.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(this);
        list.setId(R.id.subjectId);
        // Height 0 with weight 1 gives the list all the space left below the title bar.
        top.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return top;
    }

    @Override
    public void initView() {
        titleText.setText("图书");
        // The right-hand button of the title bar is not used on this page.
        emailRegist.setVisibility(View.GONE);
        getBookTypes();
    }

    @Override
    public void addOnClick() {
        // The activity itself is passed as listener, which compiles only because BaseActivity
        // implements both listener interfaces.
        backLayout.setOnClickListener(this);
        subjectId.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button reacts; other clicks go no further than the base class.
        if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (adapter != null) {
            // Marks the tapped row and redraws the list so the mark shows.
            adapter.setSelectPostion(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void getBookTypes() {
        // A plain POST with no parameters, made on a new client for each call.
        new AsyncHttpClient().post(Address.GET_BOOK_TYPE_LIST, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens here, and both onSuccess and onFailure close it.
                HttpUtils.showProgressDialog(BookSellActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String data) {
                HttpUtils.exitProgressDialog();
                // An empty body, or an activity that is already closing, leaves the screen
                // untouched.
                if (TextUtils.isEmpty(data) || isFinishing()) {
                    return;
                }
                try {
                    PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                    // All three must hold; any other answer leaves the list as it was, with no
                    // message.
                    if (publicEntity.isSuccess() && publicEntity.getEntity() != null
                            && publicEntity.getEntity().getSubjectList() != null) {
                        // Each successful answer makes a new adapter, so a mark set earlier is
                        // lost.
                        adapter = new SujectMenueAdapter(publicEntity.getEntity(), BookSellActivity.this);
                        subjectId.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // A parse error only shows the "加载失败" toast; the list keeps its old content.
                    e.printStackTrace();
                    Toast.makeText(BookSellActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure closes the dialog without any message, and the list stays as
                // it was.
                HttpUtils.exitProgressDialog();
            }
        });
    }
}
