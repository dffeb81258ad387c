/*
 * Shows a list of menu entries in a RecyclerView, one row per MenueEntity, each row inflated from
 * the second-menu item layout and showing the entry's Chinese name after a fixed prefix. The
 * adapter keeps the caller's list reference rather than a copy, so the row count and text follow
 * whatever the list holds when the view asks for them.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.entity.MenueEntity;
import com.talrivel.talvivel.R;

import java.util.List;

public class SencondMenueAdapter extends RecyclerView.Adapter<SencondMenueAdapter.ViewHolder> {

    private int postion;
    private Context context;
    private List<MenueEntity> menuEntities;

    public static interface OnclicListener{
        void onItemClick(View view, int position);
            }
    private OnclicListener listener;
    public void setListener(OnclicListener listener){
        this.listener=listener;
            }

    public SencondMenueAdapter(List<MenueEntity> menuEntities, Context context){
        this.menuEntities=menuEntities;
        this.context=context;
            }
    @Override
    public int getItemCount() {

        return menuEntities.size();
            }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position) {
        // Position indexes straight into the list, so if the caller shrinks the list without
        // notifying the adapter, this call gets an index that is out of range.
        viewHolder.title_tv.setText("星远"+menuEntities.get(position).getChineseName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent is
        // still passed so the item layout's layout params are applied.
        ViewHolder holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_second_mennue,viewGroup,false) );
        return holder;
            }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            title_tv=(TextView) itemView.findViewById(R.id.second_item);

        }
    }

}
