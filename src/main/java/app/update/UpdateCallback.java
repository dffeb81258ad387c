/*
 * Receives the parsed result of an update check, or a failure that carries no details.
 */
package app.update;

public interface UpdateCallback {

	void onFailure();
	void onSuccess(UpdateInfo updateInfo);
}
