package b.a.a.a;

/** Stand-in for the crash-reporting service: its logger settings (unused). */
public class e {
    public e() {
    }

    public e(int level) {
    }
}
