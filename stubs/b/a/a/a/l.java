package b.a.a.a;

/** Stand-in for the crash-reporting service: its default init callback (unused). */
public class l {
    public static final l d = new l();
}
