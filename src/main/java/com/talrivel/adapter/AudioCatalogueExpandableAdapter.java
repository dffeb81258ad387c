/*
 * Drives a two-level expandable list of course chapters and their audio lessons, and lets the user
 * queue a lesson's audio for offline download. Group and child views both read the same
 * courseKpoints list, where each group's children come from getChildKpoints. setPostion and
 * setSelectEntity record which child and which group to highlight, so callers set them before the
 * list redraws. A child's download button counts stored downloads with status "1", then opens a
 * confirm dialog through showDiaLog. Its confirm button initialises DownloadManager and, on
 * completion, stores an OwnDownloadInfo, broadcasts, refreshes the list and starts the transfer.
 */
package com.talrivel.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvelia.sdk.DownloadManager;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.talvivel.R;
import com.talrivel.utils.HttpUtils;
import com.talrivel.utils.IToast;
import com.talrivel.utils.NumberUtils;

import java.util.List;

public class AudioCatalogueExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Chapter groups in display order; each group's getChildKpoints list supplies that group's
     * rows, so every count and lookup method indexes into this list directly.
     */
    private List<EntityCourse> courseKpoints;
    /**
     * Group chosen by setSelectEntity; getGroupView compares it by reference (==) with each group,
     * so it must be the same object held in courseKpoints, not an equal copy.
     */
    private EntityCourse entityCourse = null;
    /**
     * Selected child coordinates; -1 matches no row, so nothing is highlighted until setPostion is
     * called.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    /**
     * Starts as a ProgressDialog from the constructor and is replaced by a new Dialog on each
     * showDiaLog call, so the confirm and cancel handlers act on the dialog shown last.
     */
    private Dialog dialog;// download dialog
    private ProgressDialog dialogAudio;
    /**
     * step and img are copied unchanged into every OwnDownloadInfo built in showDiaLog, as its
     * step and its video image URL.
     */
    private String step;
    private String img;
    /**
     * Overwritten with the rendered group's children on each getChildView call and reassigned from
     * the clicked group once a download is confirmed; showDiaLog reads lesson fields from it by
     * child position.
     */
    private List<EntityCourse> childKentity;

    public AudioCatalogueExpandableAdapter(Context context, List<EntityCourse> courseKpoints,String step, String img) {
        this.context = context;
        this.courseKpoints = courseKpoints;
        this.step=step;
        this.img=img;
        dialog = new ProgressDialog(context);
        dialogAudio = new ProgressDialog(context);
    }

    /**
     * Only stores the coordinates; the highlight appears once the list redraws, for example after
     * notifyDataSetChanged.
     */
    public void setPostion(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void setSelectEntity(EntityCourse entityCourse) {
        this.entityCourse = entityCourse;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the child's position inside its group, so they repeat across groups and shift
        // when the list changes; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChild viewChild;
        // Inflates a row and caches its views in a ViewChild tag the first time; recycled rows
        // reuse the tag, so every visual property below is set on each call to overwrite the
        // previous row's state.
        if (convertView == null) {
            viewChild = new ViewChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_item_child, null);
            viewChild.chile_image = (ImageView) convertView.findViewById(R.id.chile_image);
            viewChild.child_name = (TextView) convertView.findViewById(R.id.child_name);
            viewChild.course_isfree = (ImageView) convertView.findViewById(R.id.course_isfree);//isFree
            viewChild.child_fileType = (ImageView) convertView.findViewById(R.id.child_fileType);//fileType
            viewChild.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            viewChild.audio_download = (LinearLayout) convertView.findViewById(R.id.audio_download);
            viewChild.audio_download_tv = (ImageView) convertView.findViewById(R.id.audio_download_tv);
            convertView.setTag(viewChild);
        } else {
            viewChild = (ViewChild) convertView.getTag();
        }
        final EntityCourse courseEntity = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
        childKentity=courseKpoints.get(groupPosition).getChildKpoints();
        viewChild.child_name.setText(courseEntity.getName());
        // A row is highlighted only when both its group and child positions match those from
        // setPostion; for example setPostion(1, 0) highlights only the first lesson of the second
        // group, while child 0 of every other group stays grey.
        if (this.childPosition == childPosition && this.groupPosition == groupPosition) {
            viewChild.chile_image.setVisibility(View.VISIBLE);
            viewChild.child_name.setTextColor(Color.rgb(55, 107, 251));
        } else {
            viewChild.chile_image.setVisibility(View.GONE);
            viewChild.child_name.setTextColor(Color.rgb(102, 102, 102));
        }

        // The key is the lesson id plus the suffix "96KAudio", the same form showDiaLog stores as
        // the video id, so a queued lesson shows the downloaded icon instead of the download
        // button.
        if (OwnDataSet.hasDownloadInfo(courseEntity.getId()+"96KAudio")){
            viewChild.audio_download.setVisibility(View.GONE);
            viewChild.audio_download_tv.setVisibility(View.VISIBLE);
        }else {
            viewChild.audio_download.setVisibility(View.VISIBLE);
            viewChild.audio_download_tv.setVisibility(View.GONE);
        }

        // The divider line is hidden under the last child of each group and shown under all
        // others.
        if (isLastChild) {
            convertView.findViewById(R.id.video_item_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.video_item_line).setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind so it captures this row's current positions,
        // not those of the row the view was recycled from.
        viewChild.audio_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Initialises DownloadManager with a folder under external storage; both callbacks
                // are empty, and the count below runs without waiting for them.
                DownloadManager.init(Environment.getExternalStorageDirectory().getPath() + "/96krd",
                        new DownloadManager.OnDownloaderInitCompleteListener() {

                            @Override
                            public void onError(final Exception e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // Counts stored downloads whose status is "1", the status showDiaLog gives each
                // new entry.
                int num = 0;
                List<OwnDownloadInfo> downloadInfos = OwnDataSet.getDownloadInfos();
                for (int i = 0; i < downloadInfos.size(); i++){
                    if (downloadInfos.get(i).getStatus().equals(String.valueOf("1"))){
                        num=num+1;
                    }
                }
                Log.i("wullala",""+num);
                // The dialog opens while at most two entries have status "1", so at most three get
                // queued this way; with 2 active the third is allowed, with 3 active a short toast
                // turns the request away.
                if (num<=2){
                    showDiaLog(childPosition,groupPosition);
                }else {
                    Toast.makeText(context,"下载列表已满，请稍后添加",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return courseKpoints.get(groupPosition).getChildKpoints().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseKpoints.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.courseKpoints.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewParent viewParent;
        if (convertView == null) {
            viewParent = new ViewParent();
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_item_parent, null);
            viewParent.parent_headImage = (ImageView) convertView.findViewById(R.id.parent_headImage);
            viewParent.parent_name = (TextView) convertView.findViewById(R.id.parent_name);
            viewParent.music_state = (ImageView) convertView.findViewById(R.id.music_state);
            convertView.setTag(viewParent);
        } else {
            viewParent = (ViewParent) convertView.getTag();
        }
        EntityCourse courseEntity = courseKpoints.get(groupPosition);
        // Builds the chapter heading from the chapter number, converted by
        // NumberUtils.number2Chinese, and the group name.
        String char_number = NumberUtils.number2Chinese(courseEntity.getChapterNum());
        viewParent.parent_name.setText("第" + char_number + "章  ：\t" + courseEntity.getName());

            List<EntityCourse> childKpoints = courseEntity.getChildKpoints();
            // Header styling changes only once setSelectEntity has supplied a group: the selected
            // group gets the selected drawable and Blue, the rest the plain drawable and color_67.
            if (entityCourse != null) {
                if (courseEntity == entityCourse) {
                    viewParent.parent_headImage.setBackgroundResource(R.drawable.xian_select); //*选中状态的图片
                    viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.Blue));
                } else {
                    viewParent.parent_headImage.setBackgroundResource(R.drawable.xian);
                    viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.color_67));
                }
            }
        // The indicator icon follows the expanded state the list view passes in.
        if (isExpanded) {
            viewParent.music_state.setBackgroundResource(R.mipmap.music_opten);
        } else {
            viewParent.music_state.setBackgroundResource(R.mipmap.music_close);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views as its tag so recycled rows skip findViewById.
     */
    class ViewParent {
        private ImageView music_state;
        private ImageView parent_headImage;//状态
        private TextView parent_name;
        private TextView child_number;
    }

    /**
     * Caches a child row's views as its tag so recycled rows skip findViewById.
     */
    class ViewChild {
        private ImageView chile_image;
        private TextView child_name;
        private ImageView course_isfree;
        private ImageView child_fileType;
        private RelativeLayout item_layout;
        private LinearLayout audio_download;
        private ImageView audio_download_tv;
    }
    /**
     * Shows a confirm dialog for queuing the lesson at position in group groupPosition; only the
     * confirm button starts the download work, while the cancel button just closes the dialog.
     */
    public void showDiaLog(final int position, final int groupPosition) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show, null);
        //获取屏幕宽度
        WindowManager manager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display =manager.getDefaultDisplay();
        int width=display.getWidth();
        // Content width is two thirds of the screen width with integer division first: width 1080
        // gives 1080/3 = 360, times 2 = 720; width 1000 gives 333 * 2 = 666.
        int scree=width/3*2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width=scree;
        view.setLayoutParams(layoutParams);
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        // Back-press cannot close the dialog, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        TextView texttitle = (TextView) view.findViewById(R.id.texttitles);
        texttitle.setText("是否将课件放入下载列表 ?");
        TextView view1 = (TextView) view.findViewById(R.id.dialogbtnsure);
        LinearLayout linbtnsure = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
        linbtnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The confirm dialog closes before the progress dialog opens, and
                // HttpUtils.exitProgressDialog in either init callback closes that progress dialog
                // again.
                dialog.dismiss();
                HttpUtils.showProgressDialog(context);

                DownloadManager.setDebugMode(false);
                // Unlike the init in getChildView, this one continues in its callbacks: onError
                // shows a failure toast, and onComplete builds and stores the download entry.
                DownloadManager.init( Environment.getExternalStorageDirectory().getPath()+"/96krd",
                        new DownloadManager.OnDownloaderInitCompleteListener() {

                            @Override
                            public void onError(final Exception e) {
                                HttpUtils.exitProgressDialog();
                                IToast.show(context,"初始化失败");
                            }

                            @Override
                            public void onComplete() {
                                HttpUtils.exitProgressDialog();
                                    // use the children of the group that was clicked, not the last rendered one
                                    childKentity = courseKpoints.get(groupPosition).getChildKpoints();
                                    // Fields come from the chosen lesson and its group; status "1"
                                    // makes the entry one of those the limit check counts, and
                                    // progress starts at 0.
                                    OwnDownloadInfo ownDownloadInfo1 = new OwnDownloadInfo();
                                    ownDownloadInfo1.setName(childKentity.get(position).getName());
                                    ownDownloadInfo1.setUrl(childKentity.get(position).getVideourl());
                                    ownDownloadInfo1.setProgress(0);
                                    ownDownloadInfo1.setStatus(String.valueOf(1));
                                    ownDownloadInfo1.setFileType("96K");
                                    ownDownloadInfo1.setStep(step);
                                    Log.i("lala","示例"+step+"-----------step3333");
                                    ownDownloadInfo1.setCourseName(childKentity.get(position).getName());
                                    ownDownloadInfo1.setVideoImageUrl(img);
                                    ownDownloadInfo1.setOverallprogress("");
                                    ownDownloadInfo1.setParentName(courseKpoints.get(groupPosition).getName());
                                    ownDownloadInfo1.setErreo("");
                                    ownDownloadInfo1.setTeacherName(childKentity.get(position).getTeacherName());
                                    ownDownloadInfo1.setPlaycount(childKentity.get(position).getPlaycount());
                                    ownDownloadInfo1.setParentId(childKentity.get(position).getParentId());
                                    // Same key form that getChildView passes to
                                    // OwnDataSet.hasDownloadInfo.
                                    ownDownloadInfo1.setVideoId(childKentity.get(position).getId()+"96KAudio");
                                    OwnDataSet.addDownloadInfo(ownDownloadInfo1);
                                    // Broadcasts the action "download96k" so receivers registered
                                    // for it can react to the new entry; notifyDataSetChanged then
                                    // redraws the rows so this lesson shows the downloaded icon.
                                    Intent intent=new Intent();
                                    intent.setAction("download96k");
                                    context.sendBroadcast(intent);
                                    notifyDataSetChanged();
                                    Toast.makeText(context,"离线音频添加成功",Toast.LENGTH_SHORT).show();
                                // Logs each stored entry's step; it changes no state.
                                List<OwnDownloadInfo> downloadInfos = OwnDataSet.getDownloadInfos();
                                for (int i = 0;i<downloadInfos.size();i++){
                                    Log.i("lala",downloadInfos.get(i).getStep()+"----------jia-------stop");
                                }
                                // The transfer starts with the lesson's video URL only after the
                                // entry is stored and the list is refreshed.
                                DownloadManager.start(childKentity.get(position).getVideourl(), 3, 10);
                            }
                        });
            }
        });
        TextView view2 = (TextView) view.findViewById(R.id.dialogbtncancle);
        LinearLayout linbtncancle = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
        linbtncancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the dialog without storing anything.
                dialog.cancel();
            }

        });

    }
}
