/*
 * Uploads stored playback data through the LiveRequestFactory model: the History kept for
 * PageExtra.getUid(), and the pending play records. ReplayRequestFactory builds each request, and
 * a separate observer handles each response. Depending on the returned code, the observer clears
 * or resets the stored records. uploadPlayRecords picks a single or a batch format based on the
 * record count.
 */
package live.replay.upload;

import android.text.TextUtils;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.PlayerUpLoadRecord;
import com.obdera.talvivel.live.model.entity.History;
import com.obdera.talvivel.live.model.entity.NextBeginTimeSucceed;
import com.obdera.talvivel.live.model.entity.RecordCware;
import com.obdera.talvivel.live.model.entity.UpLoadRecord;

import cache.CacheEntry;
import app.core.framework.json.GsonHelper;
import com.obdera.framework.log.Logger;
import live.request.LiveRequestFactory;
import live.storage.PlayerRecordDao;
import app.live.view.PlayerRecordUtil;
import player.view.LiveUploadView;
import lib.common.mvp.BasePresenter;

import io.reactivex.Observer;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 录播上传，最后播放记录
 */
public class LiveReplayPresenter extends BasePresenter<LiveRequestFactory, LiveUploadView> {

    private final String tag;

    public LiveReplayPresenter() {
        this.tag = "LiveReplayPresenter";
    }

    @Override
    public LiveRequestFactory createModel() {
        return LiveRequestFactory.getInstance();
    }

    //上传最后播放位置
    public void uploadLastPlayPosition() {
        // If no History is stored for this uid, nothing is sent.
        History history = PlayerRecordDao.getHistory(PageExtra.getUid());
        if (history == null) {
            Logger.error(tag, "开始上传最后播放位置,history == null");
            return;
        }
        String historyStr = "";
        try {
            historyStr = GsonHelper.getInstance().toJson(history);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(tag, "上传最后播放位置,Gson解析异常");
        }

        // A Gson failure leaves the string empty, so the upload is skipped instead of sending an
        // empty history.
        if (TextUtils.isEmpty(historyStr)) {
            return;
        }
        CacheEntry entry = ReplayRequestFactory.buildSaveNextBeginTimeRequest(historyStr);
        model.getObservable(entry).subscribe(nextBeginTimeObserver());
    }

    private Observer<NextBeginTimeSucceed> nextBeginTimeObserver() {
        return new NextBeginTimeObserver(this);
    }


    //上传播放记录
    public void uploadPlayRecords(boolean online, boolean live) {
        List<RecordCware> recordList = null;

        // Records are read only when live is true. With live false the list stays null and the
        // method returns.
        if (live) {
            recordList = PlayerRecordDao.getPendingRecords();
        }
        if (recordList == null) {
            Logger.debug(tag, "没有历史记录");
            return;
        }

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // This local shadows the presenter's model field, which is why the requests below go
        // through this.model.
        int model = 1;
        String api = "/mapi/course/saveBatchMessage";
        // With BATCH_SIZE 2, one record goes as studyVideoJson to saveBatchMessage with request
        // model 1. Two or more go as guidList to saveBatchMessageB with model 2. An empty list
        // takes the single-record branch.
        if (recordList.size() >= PlayerRecordUtil.BATCH_SIZE) {
            model = 2;
            params.put("guidList", PlayerRecordUtil.toGuidJson(recordList));
            api = "/mapi/course/saveBatchMessageB";
        } else {
            params.put("studyVideoJson", PlayerRecordUtil.toVideoJson(recordList));
        }
        if (live) {
            params.put("zbType", PlayerRecordUtil.ZB_TYPE);
        }

        params.put("type", "cwareNew");
        params.put("online", online ? PlayerRecordUtil.ONLINE : PlayerRecordUtil.OFFLINE);

        // Each endpoint returns a different response type, so each format has its own observer.
        if (model == 1) {
            this.model.getObservable(ReplayRequestFactory.buildRequest(model, api, params)).subscribe(uploadRecordObserver());
        } else {
            this.model.getObservable(ReplayRequestFactory.buildRequest(model, api, params)).subscribe(playerUploadObserver());
        }

    }

    private Observer<PlayerUpLoadRecord> playerUploadObserver() {
        return new PlayerUploadObserver(this);
    }

    private Observer<UpLoadRecord> uploadRecordObserver() {
        return new UpLoadRecordObserver(this);
    }

}
