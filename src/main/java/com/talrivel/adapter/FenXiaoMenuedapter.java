/*
 * Binds EntityCourse items to RecyclerView rows that show a title and an image, and reports taps
 * through an optional OnclicListener supplied by setListener.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.entity.EntityCourse;
import com.talrivel.talvivel.R;

import java.util.List;

public class FenXiaoMenuedapter extends RecyclerView.Adapter<FenXiaoMenuedapter.ViewHolder> {
    private List<EntityCourse> menuEntities;
    private Context context;
    private OnclicListener listener;

    public interface OnclicListener {
        void onItemClick(View view,int postion);
    }

    public void setListener(OnclicListener listener){
        this.listener = listener;
    }
    //声明列表Item布局
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title_tv;
        private ImageView fenxiao_img;
        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.second_item);
            fenxiao_img = (ImageView) itemView.findViewById(R.id.fenxiao_img);
        }
    }

    public FenXiaoMenuedapter(List<EntityCourse> menuEntities, Context context) {
        this.menuEntities = menuEntities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return menuEntities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder v, final int i) {
        v.title_tv.setText(menuEntities.get(i).getName());
        // The course id is parsed as an Integer and handed to Glide, which treats an Integer as a
        // drawable resource id; an id that is not numeric throws NumberFormatException.
        Glide.with(context).load(Integer.valueOf(menuEntities.get(i).getId())).into(v.fenxiao_img);
        // A new click listener is set on each bind and captures i, so it reports the position the
        // row had when it was last bound.
        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(view, i);
                }
            }
        });
    }

    @Override
    public FenXiaoMenuedapter.ViewHolder onCreateViewHolder(ViewGroup v,final int postion) {
        // Inflating with the parent but with attachToRoot false applies the layout's parameters
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fenxiao_item, v, false);
        return new ViewHolder(view);
    }




}
