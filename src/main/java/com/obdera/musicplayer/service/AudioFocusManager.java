/*
 * Requests audio focus on the music stream for DLMusicPlayService and reacts to focus changes by
 * pausing, resuming or lowering volume through that service. Two fields carry state between
 * callbacks: resumeOnFocusGain marks a pause caused by a transient loss, and savedVolume holds the
 * volume before ducking. A focus gain consumes and clears both.
 */
package com.obdera.musicplayer.service;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private DLMusicPlayService service;
    private AudioManager audioManager;
    private int savedVolume;
    private boolean resumeOnFocusGain;

    public AudioFocusManager(DLMusicPlayService service) {
        this.service = service;
        this.audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    private void pausePlayback() {
        service.pause();
    }

    private boolean isPlayingNow() {
        return service.isPlaying();
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public boolean requestFocus() {

        int audioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Only AUDIOFOCUS_REQUEST_GRANTED gives true; any other result gives false.
        return audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange) {
            // A permanent loss pauses without setting resumeOnFocusGain, so a later gain does not
            // restart playback.
            case AudioManager.AUDIOFOCUS_LOSS:
                //Audio Focus 没了，暂停播放
                if (isPlayingNow()) {
                    pausePlayback();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //临时失去了焦点，比如说来电，短信这样的临时获取焦点的情况，暂停播放
                if (isPlayingNow()) {
                    pausePlayback();
                    resumeOnFocusGain = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (isPlayingNow() && volume > 0) {
                    // The volume is halved with integer division, so 9 becomes 4 and 1 becomes 0;
                    // a stream already at 0 is left alone.
                    savedVolume = volume;
                    //适当减小音量
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:

                //当前再次获取了焦点
                if (!isPlayingNow() && resumeOnFocusGain) {
                    service.resume();
                }
                int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The saved volume comes back only if the stream still sits at the halved value,
                // so a level the user changed meanwhile is kept. With saved 9, current 4 restores
                // 9, but current 6 does not.
                if (savedVolume > 0 && curVolume == savedVolume / 2) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                resumeOnFocusGain = false;
                savedVolume = 0;
                break;
        }
    }
}
