/*
 * Keeps one shared TimerTask, whose run() is empty, scheduled every five seconds on its own Timer.
 * destroyed() cancels the timer and marks the instance stale, so the next getInstance() builds a
 * fresh one.
 */
package com.talrivel.utils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TaskUtils extends TimerTask {
	 
	 
	private static TaskUtils  mybTimeTask = null;
	private Timer timer = null;
	private static boolean flag = false;

	private TaskUtils() {

	}

	@Override
	public void run() {
		
		
	}

	

	public static TaskUtils getInstance() {
		// A fresh instance is needed after destroyed(), because a TimerTask that was already
		// scheduled cannot be scheduled again.
		if (mybTimeTask == null || flag) {
			mybTimeTask = new TaskUtils();
			if (flag)
				flag = false;
		}
		return mybTimeTask;
	}

	/**
	 * 立即开始执行，之后按 getStartTime() 返回的间隔重复执行；flg 未使用。
	 */
	public void start(boolean flg) {		  
		long peroid = getStartTime();

		if (timer == null){
			timer = new Timer();
		}
		else {
			timer.purge();
			// This task is already scheduled on this timer and keeps repeating.
			return;
		}

		timer.scheduleAtFixedRate(this, new Date(), peroid);
	}
	 

	public void destroyed() {
		timer.cancel();
		flag = true;
	}
 

	 
	private long getStartTime() {
		return 5000L;
	}

	

}
