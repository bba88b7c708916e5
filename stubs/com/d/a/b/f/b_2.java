/* Small working replacement for the image loader's progress listener, written from the project's callers. */
package com.d.a.b.f;

/** Told on the main thread how many bytes of a download have arrived, of a known total. */
public interface b_2 {
    void a(int current, int total);
}
