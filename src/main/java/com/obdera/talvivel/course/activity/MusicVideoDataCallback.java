/*
 * Handles refreshed video data for the music player. Only the first returned item is read, as a
 * CoursePlayerInfo. If it carries at least one video part, the activity's video is reloaded from
 * VideoDao by its own ids and reloadDat() is called. A null or empty list, or an item with no
 * parts, shows "更新视频数据失败" (failed to update video data).
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.course.entity.CoursePlayerInfo;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.VideoDao;

import java.util.List;

class MusicVideoDataCallback implements ResultCallback
{
	MusicVideoDataCallback(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(DataResult response)
	{
		List data = response.getData();
		if (data != null && data.size() > 0)
		{
			CoursePlayerInfo playerInfo = (CoursePlayerInfo) data.get(0);
			List<VideoPart> videoParts = playerInfo.getVideoParts();
			if (videoParts != null && videoParts.size() > 0)
			{
				// The lookup reads the old video's ids, so activity.video must be non-null at this
				// point.
				activity.video = VideoDao.findVideo(activity.video.getVideoID(), activity.video.getCwID(), "1");
				activity.reloadDat();
			}else{
				activity.showToast("更新视频数据失败");
			}
		}else{
			activity.showToast("更新视频数据失败");
		}
	}

	private final MusicPlayerActivity activity;
}
