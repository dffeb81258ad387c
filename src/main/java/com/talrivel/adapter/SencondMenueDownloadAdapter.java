/*
 * Lists menu entries in a RecyclerView using the download item layout, showing each entry's
 * Chinese name with no prefix. Taps on the name text go to an optional listener that callers
 * register with setListener, along with the row position. Until a listener is set, taps do
 * nothing.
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

public class SencondMenueDownloadAdapter extends RecyclerView.Adapter<SencondMenueDownloadAdapter.ViewHolder> {

    private int postion;
    private Context context;
    private List<MenueEntity> menuEntities;
    /**
     * Receives the tapped TextView and the adapter position its row was bound with.
     */
    public static interface OnclicListener{
        void onItemClick(View view, int position);
    }
    private OnclicListener listener;
    public void setListener(OnclicListener listener){
        this.listener=listener;
    }
    public SencondMenueDownloadAdapter(List<MenueEntity> menuEntities, Context context){
        this.menuEntities=menuEntities;
        this.context=context;
    } @Override public int getItemCount() {
        return menuEntities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.title_tv.setText(menuEntities.get(position).getChineseName());
        // Each bind installs a new click handler, replacing the one from an earlier bind, so a
        // recycled row reports the position it was most recently bound to.
        viewHolder.title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be bound and tapped before setListener is called, or
                // when it is never called.
                if (listener!=null){
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        ViewHolder  holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_second_mennue_download,viewGroup,false) );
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
