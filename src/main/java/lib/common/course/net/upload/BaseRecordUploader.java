package lib.common.course.net.upload;

import app.live.view.PlayerRecordUtil;

/**
 * Base of the study record uploaders: the batch size, the online and live-type flags and the
 * JSON forms of the records (app.live.view.PlayerRecordUtil).
 */
public class BaseRecordUploader extends PlayerRecordUtil {
}
