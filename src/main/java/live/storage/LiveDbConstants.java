/*
 * Table names for live.db. PlayerRecordDao also spells study_cc_action and video_history literally
 * in its SQL, so a rename must update both.
 */
package live.storage;

/**
 * 数据库常量类
 */
class LiveDbConstants {

    // TABLE
    protected static final String TABLE_STUDY_CC_ACTION          = "study_cc_action";
    protected static final String TABLE_VIDEO_HISTORY            = "video_history";
    protected static final String TABLE_DOWNLOAD_AFTER_CONCLUSION= "download_conclusion_after_class";

}
