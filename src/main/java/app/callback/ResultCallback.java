package app.callback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

	/**
	 * 返回结果
	 *
	 * @param result 结果
	 */
	void onResult(T result);

	/**
	 * 处理结束
	 */
	void onFinish();
}
