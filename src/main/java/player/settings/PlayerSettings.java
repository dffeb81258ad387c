/*
 * Stores player preferences in a private SharedPreferences file: playback speed, definition,
 * audio-only mode, the speed-player and 4G-detection switches, and the paper colour, size and text
 * colour. One instance is created on the first getInstance call. initPreferences must run before
 * any getter or setter, since each one reads prefs. Setters write with commit, so each call writes
 * to disk synchronously on the calling thread.
 */
package player.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.util.DeviceUtils;

/**
 * 播放器相关设置，通过shareprefrence完成
 */
public class PlayerSettings {

	private SharedPreferences prefs;

	private static PlayerSettings instance;

	public static PlayerSettings getInstance() {
		if (instance == null) {
			instance = new PlayerSettings();
		}
		return instance;
	}

	public void initPreferences(Context context) {
		// The file name is a fixed prefix plus DeviceUtils.getPrefsSuffix(context), and
		// MODE_PRIVATE keeps the file to this app.
		this.prefs = context.getSharedPreferences("basePlaer"
				+ DeviceUtils.getPrefsSuffix(context), Context.MODE_PRIVATE);
	}

	public void setDetect4G(boolean detect4G) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("DETECT_4G", detect4G);
		// commit returns a success flag, which is ignored here and in the other setters.
		editor.commit();
	}

	public boolean isSpeedPlayer() {
		return this.prefs.getBoolean("SPEED_PLAYER", false);
	}

	public String getPaperColor() {
		return this.prefs.getString("paper_color", "#FFFFFF");
	}

	public int getPaperSize() {
		return this.prefs.getInt("paper_size", 30);
	}

	public String getPaperTextColor() {
		return this.prefs.getString("paper_textcolor", "#222222");
	}

	public float getPlaySpeed() {
		// Defaults to 1.0, normal speed, when nothing is stored.
		return prefs.getFloat("play_speed", 1.0f);
	}

	public int getPlayerDefinition() {
		// The default definition is 1.
		return prefs.getInt("player_definition", 1);
	}

	public boolean isDetect4G() {
		return this.prefs.getBoolean("DETECT_4G", false);
	}

	public void setPaperColor(String paper_color) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("paper_color", paper_color);
		editor.commit();
	}

	public void setSpeedPlayer(boolean isSpeed) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("SPEED_PLAYER", isSpeed);
		editor.commit();
	}

	public boolean isPlayAudio() {
		return prefs.getBoolean("is_play_audio", false);
	}

	public void setPaperSize(int paper_size) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("paper_size", paper_size);
		editor.commit();
	}

	public void setPaperTextColor(String paper_text_color) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("paper_textcolor", paper_text_color);
		editor.commit();
	}

	public int getChrominance() {
		// Defaults to -1 when unset; this class has no setter for it.
		return prefs.getInt("chrominance", -1);
	}

	/**
	 * 存入当前播放速度
	 * 
	 * @param speed
	 */
	public void setPlaySpeed(float speed) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat("play_speed", speed);
		// SystemAudioPlayer stores 1.0 here when it is constructed, and startHistory copies this
		// value into each span.
		editor.commit();
	}

	/**
	 * 存入当前播放器清晰度
	 * 
	 * @param def
	 */
	public void setPlayerDefinition(int def) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("player_definition", def);
		editor.commit();
	}

	/**
	 * 存入是否播放音频模式
	 * 
	 * @param isPlayAudio
	 */
	public void setPlayAudio(boolean isPlayAudio) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_play_audio", isPlayAudio);
		editor.commit();
	}
}
