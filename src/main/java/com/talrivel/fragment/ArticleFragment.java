/*
 * Hosts the NewestDynamicFragment, IndustryInformationFragment and PlatformNoticeFragment children
 * in the articleLayout container and switches between them when a tab is clicked. initView stores
 * the activity's support FragmentManager and adds the dynamic child. Each click then builds one
 * transaction that hides every child already added and then adds or shows the chosen one, and it
 * recolors the tab texts and underline views. The fristInformation and fristNotice flags record
 * whether the other two children have been added yet, and onDestroy sets both back to true.
 */
package com.talrivel.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.application.BaseFragment;
import com.talrivel.talvivel.R;

/**
 * 
 * 
 * 资讯fragment
 * 
 */
public class ArticleFragment extends BaseFragment {
	/**
	 * Created lazily by getInstance and then handed back on every later call, so one object serves
	 * every caller.
	 */
	private static ArticleFragment articleFragment;
	private TextView dynamicText, informationText, noticeText;
	private LinearLayout dynamicLayout, informationLayout, noticeLayout;
	private View line_one, line_two, line_three;
	
	private NewestDynamicFragment newestDynamicFragment;
	private IndustryInformationFragment informationFragment;
	private PlatformNoticeFragment noticeFragment;
	private FragmentManager fragmentManager;
	
	private View inflate;
	
	/**
	 * Each flag stays true until its tab is first clicked. While it is true, hideFragments skips
	 * that child and onClick takes the add path.
	 */
	private boolean fristInformation = true,fristNotice = true;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because initView looks up every tab view through it, so this method must
		// run before initView.
		inflate = inflater.inflate(R.layout.fragment_article, container,false);
		return inflate;
	}
	
	/**
	 * The first call creates the fragment and later calls return that same object. There is no
	 * locking.
	 */
	public static ArticleFragment getInstance() {
		if (articleFragment == null) {
			articleFragment = new ArticleFragment();
		}
		return articleFragment;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		line_one = inflate.findViewById(R.id.line_one);
		line_two = inflate.findViewById(R.id.line_two);
		line_three = inflate.findViewById(R.id.line_three);
		
		dynamicLayout = (LinearLayout) inflate.findViewById(R.id.dynamicLayout);
		informationLayout = (LinearLayout) inflate.findViewById(R.id.informationLayout);
		noticeLayout = (LinearLayout) inflate.findViewById(R.id.noticeLayout);
		
		dynamicText = (TextView) inflate.findViewById(R.id.dynamicText);
		informationText = (TextView) inflate.findViewById(R.id.informationText);
		noticeText = (TextView) inflate.findViewById(R.id.noticeText);
		
		newestDynamicFragment = new NewestDynamicFragment();
		// This is the activity's manager, not a child manager, so the children join the activity's
		// fragment list with articleLayout as their container.
		fragmentManager = getActivity().getSupportFragmentManager();
		// The dynamic child is the default and is added here. The first click on another tab
		// therefore finds it non-null and hides it.
		fragmentManager.beginTransaction().add(R.id.articleLayout, newestDynamicFragment).show(newestDynamicFragment).commit();
	}

	@Override
	public void addOnClick() {
		dynamicLayout.setOnClickListener(this);
		informationLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		
	}
	
	//显示fragment时先判断fragment有没有为空如果不为空就隐藏起来,防止fragment重叠问题
	private void hideFragments(FragmentTransaction transaction) {
		if (newestDynamicFragment != null) {
			transaction.hide(newestDynamicFragment);
		}
		// The flag check keeps a child that was never added out of hide. Once its tab has been
		// clicked, the flag is false and the field is set.
		if (!fristInformation && informationFragment != null) {
			transaction.hide(informationFragment);
		}
		if (!fristNotice && noticeFragment!=null) {
			transaction.hide(noticeFragment);
		}
	}
	
	//改变下方点击线的颜色
	private void changeLineView() {
		// Sets all three labels back to tabText and all three underlines to White. Each click case
		// calls this first and then paints only its own tab Blue.
		dynamicText.setTextColor(getResources().getColor(R.color.tabText));
		informationText.setTextColor(getResources().getColor(R.color.tabText));
		noticeText.setTextColor(getResources().getColor(R.color.tabText));
		
		line_one.setBackgroundResource(R.color.White);
		line_two.setBackgroundResource(R.color.White);
		line_three.setBackgroundResource(R.color.White);
	}

	@Override
	public void onNetChange(String ConectionNetType, String message) {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each click uses one transaction, with the hides queued before the add or show. For
		// example, clicking notice while information is visible hides information and the dynamic
		// child, then shows notice.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//隐藏fragment
		hideFragments(transaction);
		switch (v.getId()) {
		case R.id.dynamicLayout:
			changeLineView();
			dynamicText.setTextColor(getResources().getColor(R.color.Blue));
			line_one.setBackgroundResource(R.color.Blue);
			// initView already set this field, so the add branch runs only if it is null. Normally
			// the existing instance is shown.
			if (newestDynamicFragment == null) {
				newestDynamicFragment = NewestDynamicFragment.getInstance();
				transaction.add(R.id.articleLayout, newestDynamicFragment);
			}else{
				transaction.show(newestDynamicFragment);
			}
			break;
		case R.id.informationLayout:
			changeLineView();
			informationText.setTextColor(getResources().getColor(R.color.Blue));
			line_two.setBackgroundResource(R.color.Blue);
			// On the first click the shared instance comes from getInstance and is added to the
			// container. Clearing the flag makes later clicks take the show path.
			if(fristInformation){
				informationFragment = IndustryInformationFragment.getInstance();
				transaction.add(R.id.articleLayout, informationFragment);
				fristInformation = false;
			}else{
				// On later clicks the child is re-added only if the field is null. Otherwise the
				// already-added instance is shown.
				if(informationFragment == null){
					informationFragment = IndustryInformationFragment.getInstance();
					transaction.add(R.id.articleLayout, informationFragment);
				}else{
					transaction.show(informationFragment);
				}
			}
			break;
		case R.id.noticeLayout:
			changeLineView();
			noticeText.setTextColor(getResources().getColor(R.color.Blue));
			line_three.setBackgroundResource(R.color.Blue);
			if (fristNotice) {
				noticeFragment = PlatformNoticeFragment.getInstance();
				transaction.add(R.id.articleLayout, noticeFragment);
				fristNotice = false;
			}else{
				if (noticeFragment == null) {
					noticeFragment = PlatformNoticeFragment.getInstance();
					transaction.add(R.id.articleLayout, noticeFragment);
				}else{
					transaction.show(noticeFragment);
				}
			}
			break;
		}
		// The transaction is committed even when the id matches no case, and then it holds only
		// the hides.
		transaction.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting the flags means that if this same singleton object is used again after
		// destroy, the next click on either tab adds its child again.
		this.fristInformation = true;
		this.fristNotice = true;
	}

}
