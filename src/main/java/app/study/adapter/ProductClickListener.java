/*
 * Opens course details for the product bound to a list row. On click, it starts
 * StudyCourseDetailsActivity with the row view's context and the product's cware id, course id,
 * course title and course stage, all captured when the row was bound.
 */
package app.study.adapter;

import android.view.View;

import com.obdera.talvivel.estudy.activity.StudyCourseDetailsActivity;
import com.obdera.talvivel.estudy.model.entity.ProductList;

/**
 * 点击商品进入课程详情
 */
 class ProductClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final ProductListAdapter.ProductViewHolder holder;
	final ProductList.ResultBean.ProductListBean product;

	ProductClickListener(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder, ProductList.ResultBean.ProductListBean product)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.product = product;
	}

	@Override
	public void onClick(View view)
	{
		// The holder's itemView supplies the context, so the activity starts from whatever context
		// inflated the row.
		StudyCourseDetailsActivity.start(holder.itemView.getContext(), product.getCwareID(), product.getCourseid(), product.getSelCourseTitle(), product.getCourseStage());
	}
}
