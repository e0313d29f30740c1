public final class Timers {
    private static final int[] remaining = new int[32];
    private static int active;

    public static void start(int id, int ms) {
        remaining[id] = ms;
        active |= Bits.masks[id];
    }

    public static boolean isActive() {
        return active != 0;
    }

    /** Counts elapsed ms off timer id; once it reaches zero the timer is no longer active. */
    public static boolean hasExpired(int id, int elapsed) {
        remaining[id] -= elapsed;
        if (remaining[id] > 0) {
            return false;
        }
        active &= ~Bits.masks[id];
        return true;
    }
}
