/*
 * Stores a play-history entry for a user and courseware by passing all four arguments straight to
 * PlayerRecordDao.saveRecord.
 */
package app.live.view;

import com.obdera.talvivel.live.model.entity.HistoryEntity;
import live.storage.PlayerRecordDao;

public class PlayHistoryReporter extends BasePlayHistoryReporter {

    public static void saveHistory(String uid,String cwareId,HistoryEntity historyEntity,String eduSubjectId){
        PlayerRecordDao.saveRecord(uid,cwareId,historyEntity,eduSubjectId);
    }

}
