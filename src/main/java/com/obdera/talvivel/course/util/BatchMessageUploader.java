/*
 * Saves playback records locally and pushes unsynced courseware records to the server in one
 * request, choosing between two endpoints by list size. uploadCourseWares reads the unsynced list
 * from PlayerRecordUtil, builds the request parameters, and subscribes an observer whose callbacks
 * update the local sync state once the server answers. The short path is answered with
 * UpLoadRecord and the batch path with PlayerUpLoadRecord, so each path needs its own observer
 * type.
 */
package com.obdera.talvivel.course.util;

import com.obdera.talvivel.course.entity.PlayerUpLoadRecord;
import com.obdera.talvivel.live.model.entity.RecordCware;
import com.obdera.talvivel.live.model.entity.UpLoadRecord;

import io.reactivex.Observer;
import app.record.PlayerRecordUtil;
import live.replay.upload.ReplayRequestFactory;
import live.request.LiveRequestFactory;
import lib.common.course.net.upload.BaseRecordUploader;
import player.model.PlayHistory;

import java.util.List;
import java.util.WeakHashMap;

public class BatchMessageUploader extends BaseRecordUploader {
    /**
     * 创建记录上传记录
     *  @param cwareId     - 课件id
     * @param videoId     - 视频id
     * @param record      - 播放记录
     * @param zbType      - 直播类型
     */
    public static void uploadRecord(String cwareId, String videoId, PlayHistory record,
                                    String zbType) {
        // Only stores the record through PlayerRecordUtil; no network call happens here, the
        // upload comes later through uploadCourseWares.
        PlayerRecordUtil.saveRecord(cwareId, videoId, record, zbType);
    }

    /**
     * 观察者
     */

    private static Observer<UpLoadRecord> createUploadRecordObserver() {
        return new UpLoadRecordObserver();
    }

    public static void uploadCourseWares(boolean isOnline) {
        List<RecordCware> unsyncedList = PlayerRecordUtil.getUnsyncedCwares();
        // A null list ends the call with no request; an empty list is not filtered here and still
        // goes on to build a request.
        if (unsyncedList == null) {
            return;
        }

        String url;
        int loadType;
        WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
        // At least BATCH_SIZE records switch to the batch endpoint, which is sent the record GUIDs
        // under guidList; fewer records go as full study-video JSON under studyVideoJson.
        if (unsyncedList.size() >= BATCH_SIZE) {
            loadType = 8;
            url = "/mapi/course/saveBatchMessageB";
            params.put("guidList", toGuidJson(unsyncedList));
        } else {
            loadType = 7;
            url = "/mapi/course/saveBatchMessage";
            params.put("studyVideoJson", toVideoJson(unsyncedList));
        }
        params.put("zbType", NO_ZB_TYPE);

        params.put("type", "cwareNew");

        params.put("online", isOnline ? ONLINE : OFFLINE);
        // The request type also picks the observer: the short path's reply is parsed as
        // UpLoadRecord, the batch path's as PlayerUpLoadRecord.
        if (loadType == 7) {
            LiveRequestFactory.getInstance()
                    .createObservable(ReplayRequestFactory.buildRequest(loadType,
                            url, params)
                    )
                    .subscribe(createUploadRecordObserver());
        } else {
            LiveRequestFactory.getInstance()
                    .createObservable(ReplayRequestFactory.buildRequest(loadType,
                            url, params)
                    )
                    .subscribe(createPlayerRecordObserver());
        }

    }

    private static Observer<PlayerUpLoadRecord> createPlayerRecordObserver() {
        return new PlayerUpLoadRecordObserver();
    }
}
