/*
 * Toggles the download selection of a whole chapter. The part's checked flag is flipped first.
 * Then, in every part with the same chapter id, each video with download status 0 takes the new
 * state, and selectedCount moves by one for each such video. Videos with any other status keep
 * their state and are not counted.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import com.obdera.talvivel.course.service.ResultListener;

import java.util.List;

class PartCheckCallback implements ResultListener<VideoPart>
{
	PartCheckCallback(CourseDownLoadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(VideoPart value)
	{
		VideoPart part =  value;
		if(part.isChecked())
		{
			part.setChecked(false);
			// For example, unchecking a chapter of three videos, two of them with status 0, lowers
			// selectedCount by 2.
			for (VideoPart videoPart : activity.videoParts)
			{
				if (videoPart.getChapterId().equals(part.getChapterId()))
				{
					List<Video> videos = videoPart.getVideos();
					for (Video video : videos)
					{
						if (video.getDownloadStatus() == 0)
						{
							video.setChecked(false);
							activity.selectedCount--;
						}
					}
				}
			}
		}else{
			part.setChecked(true);
			for (VideoPart videoPart : activity.videoParts)
			{
				if (videoPart.getChapterId().equals(part.getChapterId()))
				{
					List<Video> videos = videoPart.getVideos();
					for (Video video : videos)
					{
						if (video.getDownloadStatus() == 0)
						{
							video.setChecked(true);
							activity.selectedCount++;
						}
					}
				}
			}
		}

		activity.dataChanged();
	}

	private final CourseDownLoadActivity activity;
}
