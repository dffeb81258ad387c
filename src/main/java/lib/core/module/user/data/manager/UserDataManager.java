package lib.core.module.user.data.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Environment;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.AppConfig;

import java.io.File;

/**
 * Measures what the user keeps on the device for the "me" page: the bytes of downloaded videos
 * (the config's "downloadpath") and of audio ("downloadnomediapath") under the external storage
 * root, counted off the main thread and handed back as the two items of a DataResult, in that
 * order.
 */
public final class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public void load(final ResultCallback<Long> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataResult<Long> result = new DataResult<>();
                result.getList().add(sizeOf(folder("downloadpath")));
                result.getList().add(sizeOf(folder("downloadnomediapath")));
                result.setSuccess(true);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.buildDataCallBack(result);
                    }
                });
            }
        }, "user-cache-size").start();
    }

    static File folder(String key) {
        return new File(Environment.getExternalStorageDirectory(), AppConfig.getInstance().getProperty(key) + "");
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
