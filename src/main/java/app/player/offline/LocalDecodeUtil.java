/*
 * Prepares a locally stored encrypted video for playback. decode builds the videofile.mp4 path
 * inside the given directory, points the VideoItem at it, decrypts it through VideoDecryptor, and
 * reports through the PlayInfoCallback given to the constructor. Success calls onPlayInfoReady,
 * and each caught exception calls onError(DECODE_ERROR). After each success, a
 * DECODE_READY_TIMEOUT message is scheduled on DecodeTimeoutHandler for three seconds later.
 */
package app.player.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileEncodeUtil;
import com.obdera.framework.util.KeyUtils;
import app.common.ui.ToastUtils;

import java.io.File;
import java.io.IOException;

import javax.crypto.BadPaddingException;

import player.model.VideoItem;

public class LocalDecodeUtil {

    private Context context;
    private String logTag = "PlayerLocalDecodeUtil";
    private PlayInfoCallback resultListener;
    private String videoFilePath;
    private String decryptKey;
    private VideoItem playInfo;

    /**
     * Passed to onError for every exception that decode catches.
     */
    static final int DECODE_ERROR = 103;
    /**
     * Used both as the Handler message code and as the PlayerEvents code when the timeout fires.
     */
    static final int DECODE_READY_TIMEOUT = 104;

    /**
     * 加密后资源超时处理
     */
    private Handler timeoutHandler = new DecodeTimeoutHandler(this);

    /**
     * @param encodeFilesDir 加密资源所在目录
     */
    public void decode(String encodeFilesDir, VideoItem playInfo){
        this.playInfo = playInfo;

        videoFilePath = encodeFilesDir + File.separator + "videofile.mp4";

        // 文件已加密时不做处理
        if (LocalVideoFiles.isFileEncrypted(videoFilePath)){
            // Returning here produces no callback at all; isFileEncrypted also answers true when
            // the file cannot be opened, for example when it is missing.
            return;
        }

        // 需要进行解密操作
        decryptKey = KeyUtils.getKey(context);
        try {

            // 重新设置下地址
            playInfo.setUrl(videoFilePath);
            playInfo.setSelected(true);
            resetEncodedFile(videoFilePath);
            // 视频文件不存在时切换存储卡路径
            File file = new File(videoFilePath);
            // encodeFilesDir is swapped, then videoFilePath and the URL set above follow it.
            if (!file.exists()) {
                if (encodeFilesDir.contains("sdcard0")) {
                    encodeFilesDir = encodeFilesDir.replace("sdcard0", "sdcard1");
                } else if (encodeFilesDir.contains("sdcard1")) {
                    encodeFilesDir = encodeFilesDir.replace("sdcard1", "sdcard0");
                }
                videoFilePath = encodeFilesDir + File.separator + "videofile.mp4";
                playInfo.setUrl(videoFilePath);
            }
            // decryptVideo returns false without throwing when the key or the directory is empty,
            // and in that case neither callback is invoked.
            if (VideoDecryptor.decryptVideo(encodeFilesDir, decryptKey)) {
                // 解密成功后通知
                notifyDecodeReady();
            }

        } catch (BadPaddingException e){
            e.printStackTrace();
            // VideoDecryptor also throws BadPaddingException when videofile.dat is missing, so
            // that case is logged with this key message as well.
            Logger.error(logTag, "获取本地秘钥失败！" + e.toString());
            notifyError();
        } catch (IOException e) {
            Logger.error(logTag, e.toString());
            notifyError();
            ToastUtils.showMessage(context, "获取加密文件失败");
        } catch (Exception e){
            notifyError();
            e.printStackTrace();
        }
    }

    /**
     * 当解密完成后需要通知
     */
    private void notifyDecodeReady() {
        // Clearing the pending message first leaves at most one timeout queued when decode
        // succeeds repeatedly; timeoutHandler is private, so only this method touches its queue.
        try {
            // 移除未处理的超时消息
            timeoutHandler.removeMessages(DECODE_READY_TIMEOUT);
            Message msg = new Message();
            msg.what = DECODE_READY_TIMEOUT;

            // Set before the callback so the listener sees it; M3u8ResponseListener sets 6
            // instead.
            playInfo.setIndex(4);
            if (resultListener != null) {
                resultListener.onPlayInfoReady(playInfo);
            }
            // Posted after the listener returns, so the timeout fires 3000 ms later unless another
            // success clears it first.
            timeoutHandler.sendMessageDelayed(msg, 3000);
        } catch (Exception e){
            Logger.error(logTag, e.toString());
            e.printStackTrace();
        }
    }

    public void resetEncodedFile(String path) {
        Logger.info(logTag, "reset file to encode");
        FileEncodeUtil.resetToEncoded(path);
    }

    private void notifyError(){

        // With a null listener, errors are dropped silently.
        if (resultListener != null) {
            resultListener.onError(DECODE_ERROR);
        }
    }

    /**
     * The listener may be null; both notify methods check it before calling it.
     */
    public LocalDecodeUtil(Context context, PlayInfoCallback resultListener) {

        this.context = context;
        this.resultListener = resultListener;
    }
}
