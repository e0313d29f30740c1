public final class Session {
    /** When set, the marks beside list rows are not drawn. */
    public static boolean hideMarks;
}
