package com.obdera.talvivel.user.fragment;

import android.text.format.Formatter;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;

import java.util.List;

/**
 * Shows the sizes of the downloaded videos and audio, the two items UserDataManager measures, on
 * the cache entries of the "me" page.
 */
class CacheSizeCallback implements ResultCallback<Long> {

    final UserFragment fragment;

    CacheSizeCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult<Long> result) {
        List<Long> sizes = result == null ? null : result.getList();
        if (sizes == null || sizes.size() < 2 || fragment.getAppContext() == null) {
            return;
        }
        fragment.movieCacheView.setText("视频缓存 " + Formatter.formatFileSize(fragment.getAppContext(), sizes.get(0)));
        fragment.voiceCacheView.setText("音频缓存 " + Formatter.formatFileSize(fragment.getAppContext(), sizes.get(1)));
    }
}
