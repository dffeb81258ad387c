/*
 * Binds the answer part of a non-choice question. In exam mode 1 the text is editable and pictures
 * can be added; in any other mode the saved answer is shown read-only. A stored answer is text
 * followed by IMG tags. Both display paths split it into text and URLs, and they put the URLs into
 * the bean's URL and LocalMedia lists, which the picture grid uses directly. Adding a picture goes
 * from the add button to a popup and then to the picture selector, keyed by the question's serial
 * number. The update_pic_tag event with that number brings the result back, and uploadPics passes
 * it to PicUploadCallback.
 */
package newexam.subjective.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.DensityUtil;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamSubjectiveTagBean;
import com.obdera.talvivel.newexam.widget.NewExamFullyGridLayoutManager;
import com.obdera.talvivel.newexam.widget.PicPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.talrivel.talvivel.R;

import java.util.List;

import app.exam.adapter2.ImageGridAdapter;
import app.net.request.NetRequestManager;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 答题卡 -> 非选择题 -> 答案的ViewHolder
 */
public class SubjectiveAnswerHolder extends BaseViewHolder implements ImageGridAdapter.OnAddClickListener,
        ImageGridAdapter.OnItemClickListener, PicPopupWindow.PicPopupCallback {

    private LinearLayout answerRootLayout; //答案部分的根布局
    private EditText answerEditText; //作答模式的答题框
    private TextView myAnswerView; //我的答案
    private TextView answerContentView; //答案的文本框
    private RecyclerView picList;       //图片列表
    /**
     * Built by initPicList on the first bind and again whenever the bound bean brings different
     * lists.
     */
    ImageGridAdapter picAdapter; //图片列表的Adapter
    private PicPopupWindow picPopup; //弹出的popup，可以选择拍照或者图库选择

    /**
     * 保存NewExamQuesShowBean的局部变量
     */
    NewExamQuesShowBean quesShowBean;

    /**
     * Used with the list identity check in bind to decide when initPicList must run again.
     */
    private boolean adapterInited; //是否初始化了Adapter

    /**
     * 本地的图片列表
     */
    List<LocalMedia> localMediaList;

    /**
     * 网络图片链接的列表
     */
    List<String> imageUrls;

    /**
     * 在uploadPics(List<LocalMedia> mediaList)方法中
     * 用到了selectedMedia作为参数列表 {@link #uploadPics(List)}
     */
    List<LocalMedia> selectedMedia;

    /**
     * Every instance registers, so each holder receives every picture event; updatePic filters
     * them by serial number.
     */
    public SubjectiveAnswerHolder(View itemView) {
        super(itemView);
        EventBus.getDefault().register(this);
    }

    /**
     * 处理从本地读取的或者userAnswer是空的情况
     */
    private void showEditableAnswer() {
        // Without a user answer bean, the done state is left as it was and nothing is shown.
        if (quesShowBean.getNewExamUserAnsBean() == null) {
            return;
        }
        // 图文xml文本
        String userAnswer = quesShowBean.getNewExamUserAnsBean().getUserAnswer();
        //处理用户答案为空的情况
        if (StringUtils.isEmpty(userAnswer)) {
            // With empty text, the question counts as done only when at least one picture is in
            // the list.
            if (!ListUtils.isEmpty(localMediaList)) {
                quesShowBean.setDone(true);
            } else {
                quesShowBean.setDone(false);
            }
            return;
        }
        quesShowBean.setDone(true); //题目被作答
        //处理本地数据中保存了图片信息的情况
        if (userAnswer.contains("<IMG src=\"")) {
            // 先读出图片部分的字符串，然后取出图片的网络地址
            String imageTags = userAnswer.substring(userAnswer.indexOf("<IMG src=\""), userAnswer.length());
            // The stored answer is text followed by back-to-back IMG tags. For abc<IMG
            // src="a.jpg"><IMG src="b.jpg">, imageTags starts at the first tag and the split gives
            // [<IMG src="a.jpg, b.jpg">].
            String[] arr = imageTags.split("\"><IMG src=\"");
            // URLs are parsed only while the bean's media list is empty, so binding the same bean
            // again does not add the same pictures twice.
            if (arr != null && arr.length > 0 && ListUtils.isEmpty(quesShowBean.getLocalMediaList())) {
                for (int i = 0; i < arr.length; i++) {
                    String imageUrl = arr[i];
                    if (i == 0) {
                        // Strips the 10 characters of the leading <IMG src=" from the first piece.
                        imageUrl = imageUrl.substring(10, imageUrl.length());
                    }
                    if (i == arr.length - 1) {
                        // Strips the closing "> from the last piece. With a single tag both trims
                        // hit one piece: <IMG src="a.jpg"> becomes a.jpg">, then a.jpg.
                        imageUrl = imageUrl.substring(0, imageUrl.length() - 2);
                    }
                    //将读取出来的userAnswer信息传递给quesShowBean保存
                    //存储到本地的网络连接
                    quesShowBean.getImageUrls().add(imageUrl);
                    // Each remote picture becomes a compressed LocalMedia that holds its URL as
                    // the compress path, so it sits in the same list as newly picked pictures.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressed(true);
                    localMedia.setCompressPath(imageUrl);
                    quesShowBean.getLocalMediaList().add(localMedia);
                }
            }
            //userAnswer字符串中，图文分开，截取文字部分
            userAnswer = userAnswer.substring(0, userAnswer.indexOf("<IMG src=\""));
        }
        //在答题框中显示文字部分
        answerEditText.setText(userAnswer);
        //刷新图片列表
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 更新答案的显示
     */
    private void updateAnswerView() {
        // Exam mode is read from Preference on every bind, so a mode change shows on the next
        // bind.
        if (Preference.getInstance().readExamMode() == 1) {
            answerEditText.setVisibility(View.VISIBLE);
            answerContentView.setVisibility(View.GONE);
            showEditableAnswer();
        } else {
            answerEditText.setVisibility(View.GONE);
            answerContentView.setVisibility(View.VISIBLE);
            showAnswerText();
        }
    }

    /**
     * Read-only display. It also marks the question right and writes the text-only answer back
     * into the bean. When there is neither text nor any picture, it collapses the item.
     */
    private void showAnswerText() {
        if (quesShowBean.getNewExamUserAnsBean() == null) {
            return;
        }
        // 图文xml文本
        String userAnswer = quesShowBean.getNewExamUserAnsBean().getUserAnswer();
        // The height is reset first because an earlier bind of this recycled item may have
        // collapsed it to 0.
        itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
        if (StringUtils.isEmpty(userAnswer)) {
            answerContentView.setVisibility(View.GONE);
            //处理用户答案为空的情况
            if (!ListUtils.isEmpty(quesShowBean.getLocalMediaList())) {
                quesShowBean.setDone(true);
                quesShowBean.setRight(true);
            } else {
                // With no text and no pictures, the item shrinks to zero height, keeps a 15dp top
                // margin, and hides the answer layout.
                itemView.getLayoutParams().height = 0;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins(0, DensityUtil.dpToPx(15), 0, 0);
                answerRootLayout.setVisibility(View.GONE);
                quesShowBean.setDone(false);
            }
            return;
        }
        answerRootLayout.setVisibility(View.VISIBLE);
        quesShowBean.setDone(true); //题目被作答
        quesShowBean.setRight(true);
        //处理本地数据中保存了图片信息的情况
        if (!ListUtils.isEmpty(quesShowBean.getLocalMediaList())) {
            if (userAnswer.contains("<IMG src=\"")) {
                //userAnswer字符串中，图文分开，截取文字部分
                userAnswer = userAnswer.substring(0, userAnswer.indexOf("<IMG src=\""));
            }
            //将读取出来的userAnswer文本传递给quesShowBean保存
            quesShowBean.getNewExamUserAnsBean().setUserAnswer(userAnswer);
            answerContentView.setText(userAnswer);
        } else {
            // This is the first read of a tagged answer. URLs are taken out as in
            // showEditableAnswer, and the stored answer is then cut to its text, so later binds
            // see no IMG tags.
            if (userAnswer.contains("<IMG src=\"")) {
                // 先读出图片部分的字符串，然后取出图片的网络地址
                String imageTags = userAnswer.substring(userAnswer.indexOf("<IMG src=\""), userAnswer.length());
                String[] arr = imageTags.split("\"><IMG src=\"");
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        String imageUrl = arr[i];
                        if (i == 0) {
                            imageUrl = imageUrl.substring(10, imageUrl.length());
                        }
                        if (i == arr.length - 1) {
                            imageUrl = imageUrl.substring(0, imageUrl.length() - 2);
                        }
                        //将读取出来的userAnswer信息传递给quesShowBean保存
                        //存储到本地的网络连接
                        quesShowBean.getImageUrls().add(imageUrl);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(imageUrl);
                        quesShowBean.getLocalMediaList().add(localMedia);
                    }
                }
                //userAnswer字符串中，图文分开，截取文字部分
                userAnswer = userAnswer.substring(0, userAnswer.indexOf("<IMG src=\""));
                //将读取出来的userAnswer文本传递给quesShowBean保存
                quesShowBean.getNewExamUserAnsBean().setUserAnswer(userAnswer);
                // An answer made only of pictures leaves empty text, so the text view is hidden.
                if (StringUtils.isEmpty(userAnswer)) {
                    answerContentView.setVisibility(View.GONE);
                }
            }
            answerContentView.setText(userAnswer);
        }
        //显示图片
        picAdapter.notifyDataSetChanged();

    }

    /**
     * Sets up a three-column vertical grid. The holder's localMediaList and imageUrls refer to the
     * bean's own lists, so anything added to the bean later appears after notifyDataSetChanged.
     */
    private void initPicList() {
        NewExamFullyGridLayoutManager manager = new NewExamFullyGridLayoutManager(context,
                3, GridLayoutManager.VERTICAL, false);
        picList.setLayoutManager(manager);
        picAdapter = new ImageGridAdapter(quesShowBean);
        localMediaList = quesShowBean.getLocalMediaList();
        imageUrls = quesShowBean.getImageUrls();
        picAdapter.setMediaList(localMediaList);
        picAdapter.setPictureUrls(imageUrls);
        picAdapter.setPictureListener(this);
        picAdapter.setItemClickListener(this);
        picList.setAdapter(picAdapter);
    }

    private void addTextWatcher() {
        // Added once per holder from initViews, so one watcher serves every question later bound
        // here.
        answerEditText.addTextChangedListener(new AnswerTextWatcher(this)); //监听文字变化时的作答状态
    }

    /**
     * 弹出选择图片的popup
     */
    private void showPicPopup() {
        // Created lazily; dismissPicPopup sets it back to null, so each show after a dismiss
        // builds a new popup.
        if (picPopup == null) {
            picPopup = new PicPopupWindow(context);
            picPopup.setPicPopupCallback(this);
        }
        // Dims the activity window to alpha 0.5 while the popup is shown at the bottom of the
        // decor view.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.5f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        picPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPicPopup() {
        // The reference is cleared only when the popup was actually showing.
        if (picPopup != null && picPopup.isShowing()) {
            picPopup.dismiss();
            picPopup = null;
        }
    }

    @Subscriber(tag = "unregister_eventbus_tag")
    public void unregisterEventBus(int action) {
        // Only action 2 deletes the picture selector's cache directory and unregisters this
        // holder; any other value is ignored.
        if (action == 2) {
            PictureFileUtils.deleteCacheDirFile(context);
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscriber(tag = "update_pic_tag")
    public void updatePic(NewExamSubjectiveTagBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getIntent() == null) {
            return;
        }
        if (quesShowBean == null) {
            return;
        }
        // Only the holder bound to the question with the matching serial number handles the
        // result; the other registered holders return here.
        if (bean.getSerialNum() != quesShowBean.getSerialNum()) {
            return;
        }
        // Reads the picked or captured media from the result intent carried by the event.
        selectedMedia = PictureSelector.obtainMultipleResult(bean.getIntent());

        uploadPics(selectedMedia);
    }

    /**
     * 绑定题目数据并显示答案
     *
     * @param quesShowBean 存储了显示答题页面时所需要的题目信息的bean
     */
    @Override
    public void bind(NewExamQuesShowBean quesShowBean) {
        // The field is set before the null check, so a null bind clears the bean and later popup
        // clicks return early.
        this.quesShowBean = quesShowBean;
        if (quesShowBean == null) {
            return;
        }
        setAnswerTextSize(quesShowBean.getTextSize());
        // The adapter is built on the first bind and rebuilt when a later bind brings a bean with
        // other lists.
        if (!adapterInited || localMediaList != quesShowBean.getLocalMediaList()) {
            adapterInited = true;
            initPicList();
        }
        //显示答案
        updateAnswerView();
    }

    /**
     * 根据字符大小计算字符的行间距，答案字体的大小和行间距
     */
    public void setAnswerTextSize(int textSize) {
        // A size of 0 means no size was given, so the current size is kept.
        if (textSize == 0) {
            return;
        }
        if (myAnswerView != null) {
            float textSizeF = textSize;
            // The extra line spacing is derived from the text size by the display helper and added
            // on top of a multiplier of 1.
            float spacing = DisplayUtils.scaleToThirtyPercent(textSizeF);
            myAnswerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeF);
            myAnswerView.setLineSpacing(spacing, 1f);
        }
    }

    /**
     * 点击了PicPopup图库
     */
    @Override
    public void onGalleryClick() {
        // The gallery allows up to 8 pictures minus those already listed; with 3 URLs present, up
        // to 5 more can be picked. The question's serial number is the request code that updatePic
        // matches against.
        if (quesShowBean == null) {
            return;
        }
        // 进入相册
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8 - imageUrls.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isGif(true)// 是否显示gif图片
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.MULTIPLE)//单选或多选
                .forResult(quesShowBean.getSerialNum());//结果回调onActivityResult code
        // The popup closes right after the selector opens; the picked images return through
        // updatePic.
        dismissPicPopup();
    }

    /**
     * 点击了PicPopup拍照
     */
    @Override
    public void onCameraClick() {
        // The camera uses the same serial-number request code and compression rules as the
        // gallery, without a count limit.
        if (quesShowBean == null) {
            return;
        }
        // 进入相机拍照
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .previewImage(true)// 是否可预览图片
                .forResult(quesShowBean.getSerialNum());//结果回调onActivityResult code
        dismissPicPopup();
    }

    /**
     * 点击了添加图片的按钮
     */
    @Override
    public void onAddClick() {
        //显示popup
        showPicPopup();
    }

    @Override
    public void initViews(View itemView) {
        answerRootLayout = itemView.findViewById(R.id.ll_subjective_root_layout);
        answerEditText = itemView.findViewById(R.id.et_answer_content);
        myAnswerView = itemView.findViewById(R.id.tv_exam_my_answer);
        answerContentView = itemView.findViewById(R.id.tv_answer_content);
        picList = itemView.findViewById(R.id.rv_answer_pic_list);
        // The watcher is added once here because views are found only once per holder.
        addTextWatcher();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Preview opens only when there are pictures; position indexes the same list the grid
        // displays.
        if (localMediaList.size() > 0) {
            PictureSelector.create((Activity) context)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, localMediaList);
        }
    }

    /**
     * 点击了PicPopup取消
     */
    @Override
    public void onPopupCancel() {
        // Cancelling only closes the popup; no selector is opened.
        dismissPicPopup();
    }

    /**
     * 上传图片到服务器
     *
     * @param mediaList 本地的图片路径列表
     */
    private void uploadPics(List<LocalMedia> mediaList) {
        //显示进度条
        ((NewExamDoQuestionActivity) context).showDialogLoading(context.getResources().getString(R.string.new_exam_uploading_pic_desc));
        // The callback keeps this holder and the picked list. The upload itself starts only after
        // the server-parameter request answers.
        NetRequestManager.getInstance().execute(new PicUploadCallback(this, mediaList));
    }
}
