package common.module.auth.platform.callback;

/**
 * Marks the listener that the account binding view keeps for the result of a third-party
 * account binding.
 */
public interface BindResultCallback {
}
