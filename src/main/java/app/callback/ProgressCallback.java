package app.callback;

/**
 * 进度回调
 */
public interface ProgressCallback<T> {

	/**
	 * 任务的执行进度
	 *
	 * @param progress 进度数据
	 * @param rate     进度
	 */
	void onProgress(T progress, final int rate);
}
