/*
 * Shows a list of sale products. Each row has a title, an optional offer deadline, a price, a
 * struck-through original price, teacher info, recommendation text, a cover image and an optional
 * heat value. A tap on a row opens its course details through ProductClickListener. setProducts
 * replaces the list by reference and redraws, and a null list shows no rows.
 */
package app.study.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.estudy.model.entity.ProductList;
import com.talrivel.talvivel.R;

import java.util.List;

import app.common.util.AppUtils;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>
{
	private List<ProductList.ResultBean.ProductListBean> products;

	public ProductListAdapter()
	{
	}

	@Override
	public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflating against the parent with attachToRoot false keeps the row root's layout params
		// from XML.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_flash_sale_recycler_adapter_item_layout, parent, false);
		return new ProductViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ProductViewHolder holder, int position)
	{
		ProductList.ResultBean.ProductListBean bean = products.get(position);

		// A null product skips binding and attaches no new click listener, so the recycled row
		// keeps its previous content and click target.
		if (null != bean)
		{
			holder.title.setText(bean.getSelCourseTitle());

			// A missing or empty offer date hides the view. Otherwise, the date is shown under a
			// fixed heading on a second line, and the view is made visible again in case a
			// recycled row had hidden it.
			if (TextUtils.isEmpty(bean.getOfferDate()))
			{
				holder.offerDate.setVisibility(View.GONE);
			}
			else
			{
				holder.offerDate.setText("优惠截止日期\n" + bean.getOfferDate());
				holder.offerDate.setVisibility(View.VISIBLE);
			}

			// Both prices are shown exactly as returned, with no currency sign added.
			holder.price.setText(bean.getPrice());
			holder.originalPrice.setText(bean.getInitPrice());
			// Paint.setFlags replaces all paint flags with strike-through alone. Anti-aliasing is
			// therefore switched back on right after.
			holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.originalPrice.getPaint().setAntiAlias(true);
			holder.teacher.setText(bean.getAdditionInfo());
			holder.recommend.setText(bean.getContext());

			GlideUtil.loadImageWithPlaceholder(holder.cover.getContext(), holder.cover, bean.getLogo(), R.drawable.bg_default);

			// Heat appears only when AppUtils.isNumeric accepts the value and it parses above 0.
			// For example, "15" shows "热度: 15", while "0" or a non-numeric value hides the view
			// and clears its text.
			if (AppUtils.isNumeric(bean.getHotValue()))
			{
				int hotvalue = Integer.parseInt(bean.getHotValue());
				if(hotvalue > 0)
				{
					holder.heat.setVisibility(View.VISIBLE);
					holder.heat.setText("热度: " + hotvalue);
				}
				else
				{
					holder.heat.setVisibility(View.GONE);
					holder.heat.setText("");
				}
			}
			else
			{
				holder.heat.setVisibility(View.GONE);
				holder.heat.setText("");
			}

			// A new listener is attached on every bind with the current product, so a recycled row
			// opens the product it now shows rather than an earlier one.
			holder.itemView.setOnClickListener(new ProductClickListener(this, holder, bean));
		}
	}

	@Override
	public int getItemCount()
	{

		return products == null ? 0 : products.size();
	}

	public void setProducts(List<ProductList.ResultBean.ProductListBean> products)
	{
		this.products = products;
		notifyDataSetChanged();
	}

	public class ProductViewHolder extends RecyclerView.ViewHolder
	{

		private final TextView title;
		private final TextView offerDate;
		private final TextView price;
		private final TextView originalPrice;
		private final TextView heat;
		private final TextView teacher;
		private final TextView recommend;
		private final ImageView cover;

		public ProductViewHolder(View itemView)
		{
			super(itemView);
			title = itemView.findViewById(R.id.study_flash_sale_item_title_tv);

			offerDate = itemView.findViewById(R.id.study_flash_sale_item_time_tv);
			price = itemView.findViewById(R.id.study_flash_sale_item_discounts_price_tv);
			originalPrice = itemView.findViewById(R.id.study_flash_sale_item_original_price_tv);
			heat = itemView.findViewById(R.id.study_flash_sale_item_course_heat_tv);
			teacher = itemView.findViewById(R.id.study_flash_sale_item_course_teacher_name_tv);
			recommend = itemView.findViewById(R.id.study_flash_sale_item_course_recommend_tv);
			cover = itemView.findViewById(R.id.study_flash_sale_item_course_pic_iv);
		}
	}
}
