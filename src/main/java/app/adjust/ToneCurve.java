/*
 * Maps a seek position between lowerBound and upperBound onto a filter value between minValue and
 * maxValue. The mapping is linear on each side of a center of 0 and passes through defaultValue
 * there. The curve remembers its last input and output, plus a snapshot that reset returns to.
 */
package app.adjust;

public final class ToneCurve {
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    public final float centerValue;
    public final float lowerBound;
    public final float upperBound;
    /**
     * currentValue and inputValue hold mapValue's last output and input. savedValue and
     * savedDefault hold the snapshot that reset restores.
     */
    public float currentValue;
    public float inputValue;
    public float savedValue;
    public float savedDefault;

    public ToneCurve(float minValue, float defaultValue, float maxValue, float lowerBound, float upperBound) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
        this.savedDefault = defaultValue;
        // The center is always 0, so defaultValue sits at seek position 0.
        this.centerValue = 0.0f;
        this.inputValue = 0.0f;
        this.savedValue = 0.0f;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    // Maps a seek bar position to a filter value: below the center towards minValue, above it towards maxValue.
    public final float mapValue(float inputVal) {
        this.inputValue = inputVal;
        // Within 0.08 of either bound the result snaps exactly to minValue or maxValue.
        if (inputVal <= this.lowerBound + 0.08) {
            this.currentValue = this.minValue;
        } else if (inputVal >= this.upperBound - 0.08) {
            this.currentValue = this.maxValue;
        } else {
            float center = this.centerValue;
            if (inputVal <= center) {
                // With bounds -100 and 100, min 0, default 1 and max 2, an input of -50 gives
                // fraction 0.5 and a value of 0.5.
                float fraction = (inputVal - this.lowerBound) / (center - this.lowerBound);
                this.currentValue = (this.defaultValue - this.minValue) * fraction + this.minValue;
            } else {
                // With the same curve, an input of 50 gives fraction 0.5 and a value of 1.5.
                float fraction = (inputVal - center) / (this.upperBound - center);
                float max = this.maxValue;
                this.currentValue = (max - this.defaultValue) * fraction + this.defaultValue;
            }
        }
        return this.currentValue;
    }

    public final void reset() {
        // Before AdjustFragment takes a snapshot, this returns the input to 0 and the value to the
        // default.
        this.inputValue = this.savedValue;
        this.currentValue = this.savedDefault;
    }
}
