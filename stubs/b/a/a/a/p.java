package b.a.a.a;

/** Stand-in for the crash-reporting service: a kit (one reporting module). */
public abstract class p {
}
