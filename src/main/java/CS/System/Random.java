package CS.System;

public class Random extends java.util.Random {

    /**
     * A number from 0 to maxValue - 1.
     */
    public int Next(int maxValue) {
        return nextInt(maxValue);
    }
}
