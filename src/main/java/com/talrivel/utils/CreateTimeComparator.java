/*
 * Orders DownloadInfo objects by creation time, earliest first, for sorting raw collections.
 */
package com.talrivel.utils;

import com.talrivel.entity.DownloadInfo;

import java.util.Comparator;

/**
 * 按创建时间对 DownloadInfo 排序
 */

public class CreateTimeComparator implements Comparator
{
	DownloadInfo first;
	DownloadInfo second;
	int timeCompare;

	@Override
	public int compare(Object firstArg, Object secondArg)
	{
		first = (DownloadInfo) firstArg;
		second = (DownloadInfo) secondArg;
		 
		 
		 // Compares millisecond timestamps, so equal times give 0; arguments of other types fail
		 // the cast.
		 timeCompare =new Long(first.getCreateTime().getTime()).compareTo(new Long(second.getCreateTime().getTime())); 

		return timeCompare;
		 
	}
}
