/*
 * Toggles one video's download selection and keeps the part checkbox and selectedCount in step
 * with it. The video is located in videoParts by its id before its flags are read. Selection only
 * changes for videos with download status 0; others stay as they are.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.util.VideoPositionUtil;

import java.util.List;

class VideoCheckCallback implements ResultListener<Video>
{
	VideoCheckCallback(CourseDownLoadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Video value)
	{
		Video video =  value;
		// 获取视频Part与视频的索引
		int videoParts_index = VideoPositionUtil.findPartIndex(activity.videoParts, video.getVideoID());
		int videos_index = VideoPositionUtil.findVideoIndex(activity.videoParts, video.getVideoID());
		VideoPart part = activity.videoParts.get(videoParts_index);
		List<Video> videos = part.getVideos();
		Video item = videos.get(videos_index);
		int status = item.getDownloadStatus();
		if (item.isChecked())
		{
			// Unchecking clears the part checkbox as well, since the part can no longer be fully
			// selected.
			if (status == 0)
			{
				item.setChecked(false);
				activity.selectedCount--;
				part.setChecked(false);
			}
		}else{
			// Operator precedence groups this as (mediaType 0 with neither an HD nor a normal
			// video URL) or (mediaType 1 with no audio URL). Such videos cannot be selected.
			if (activity.mediaType == 0 && StringUtils.isEmpty(item.getVideoHDUrl())
					&& StringUtils.isEmpty(item.getVideoUrl()) || activity.mediaType == 1
					&& StringUtils.isEmpty(item.getAudioUrl()))
				return;
			if (status == 0)
			{
				item.setChecked(true);
				activity.selectedCount++;
				part.setChecked(true);
				// The part stays checked only if every video in it is now checked. For example,
				// with three videos of which two were already checked, checking the third keeps
				// the part checked. Checking the first of three unchecked videos clears it.
				boolean isAllVideoSelected = true;
				for (Video partVideo : videos)
				{
					isAllVideoSelected = partVideo.isChecked();
					if (!isAllVideoSelected) {
						break;
					}
				}
				if(!isAllVideoSelected)
				{
					part.setChecked(false);
				}
			}
		}
		activity.dataChanged();
	}

	private final CourseDownLoadActivity activity;
}
