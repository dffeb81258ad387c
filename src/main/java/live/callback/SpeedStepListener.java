package live.callback;

public interface SpeedStepListener {

    /**
     * Reports a step of the replay speed: onSpeedUp for the advance arrow, onSpeedDown for the retreat arrow.
     */
    void onSpeedUp();

    void onSpeedDown();
}
